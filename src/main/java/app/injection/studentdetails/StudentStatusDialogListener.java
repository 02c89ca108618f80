/*
 * Confirmation callback for the student status dialog: confirming asks the presenter to set the
 * student's status in the current batch, and cancelling only dismisses the status dialog.
 */
package app.injection.studentdetails;

import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

import app.client.core.ui.common.dialogs.listener.ConfirmationListener;
import app.constants.AppConstants;

public class StudentStatusDialogListener implements ConfirmationListener {

    public final StudentDetailsActivity activity;

    public StudentStatusDialogListener(StudentDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * An active student is sent STATUS.NO's value and an inactive one is sent STATUS.YES's value,
     * based on the state read at the moment of confirming.
     */
    @Override
    public void onConfirm() {
        // Toggles the student's current active state.
        activity.presenter.updateStudentStatus(
                StudentDetailsActivity.getStudent(activity).getStudentId(),
                StudentDetailsActivity.getBatchCode(activity),
                StudentDetailsActivity
                        .isStudentActive(activity)
                        ? AppConstants.STATUS.NO.getValue()
                        : AppConstants.STATUS.YES.getValue());
    }

    @Override
    public void onCancel() {
        // Only the cancel path dismisses the status dialog from this listener.
        StudentDetailsActivity.getStatusDialog(activity).dismiss();
    }
}
