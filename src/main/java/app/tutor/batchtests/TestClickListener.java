/*
 * Handles a tap on a test in the list. A tutor opens the test flow with false, but only when the
 * batch is editable and the tutor has test permission, and otherwise sees a toast. Anyone else
 * opens the test directly, whatever its type.
 */
package app.tutor.batchtests;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchTestsAdapter;

public class TestClickListener implements BatchTestsAdapter.OnTestClickedListener {
    public final BatchDetailsTestsFragment fragment;

    public TestClickListener(BatchDetailsTestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTestClicked(TestBaseModel testModel) {
        if (fragment.presenter.isTutor()) {
            // A tutor's tap on a batch that cannot be edited is ignored and shows no message.
            if (fragment.getBatchDetailsActivity().isBatchEditable()) {
                if (fragment.hasTestPermission()) {
                    fragment.openTestFlow(testModel, false);
                } else {
                    fragment.showToast("Ask batch owner for permission !!");
                }
            }
        } else {
            fragment.openTest(testModel);
        }
    }
}
