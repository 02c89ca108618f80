/*
 * Confirmation callback for the test delete dialog. On confirm it asks the activity's presenter to
 * delete the activity's current batch test and then dismisses the dialog; on cancel it only
 * dismisses the dialog.
 */
package app.injection.testperformance;

import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import app.ui.dialog.ConfirmationListener;

public class TestPerformanceCallback implements ConfirmationListener {

    public final TestPerformanceActivity activity;

    public TestPerformanceCallback(TestPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.presenter.deleteTest(
                TestPerformanceActivity.getBatchTest(activity).getBatchTestId(),
                TestPerformanceActivity.getBatchTest(activity).getBatchCode());
        // The dismissal happens right after the asynchronous delete is started, not when its
        // response arrives.
        TestPerformanceActivity.getDeleteDialog(activity).dismiss();
    }

    @Override
    public void onCancelled() {
        TestPerformanceActivity.getDeleteDialog(activity).dismiss();
    }
}
