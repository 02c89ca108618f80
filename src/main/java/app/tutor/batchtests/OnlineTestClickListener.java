/*
 * Handles a tap on a test in the list. A tutor opens the test flow, passing true where
 * TestClickListener passes false, but only when the batch is editable and the tutor has test
 * permission. A non-tutor can start only an online test, and only as a student.
 */
package app.tutor.batchtests;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchTestsAdapter;

import app.constants.AppConstants;

public class OnlineTestClickListener implements BatchTestsAdapter.OnTestClickedListener {
    public final BatchDetailsTestsFragment fragment;

    public OnlineTestClickListener(BatchDetailsTestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTestClicked(TestBaseModel testModel) {
        if(fragment.presenter.isTutor()){
            // On a batch that cannot be edited, a tutor's tap does nothing and shows no message.
            if(fragment.getBatchDetailsActivity().isBatchEditable()){
                if(fragment.hasTestPermission()){
                    fragment.openTestFlow(testModel, true);
                }else {
                    fragment.showToast("Ask batch owner for permission !!");
                }
            }
        }else if(testModel.getTestType()== AppConstants.TEST_TYPE.Online.getValue()){
            if(fragment.presenter.isStudent()){
                fragment.presenter.startTest(testModel);
            } else{
                fragment.showToast("Only Students can give a test !!");
            }
        }
    }
}
