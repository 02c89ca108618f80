/*
 * Confirmation callback for the student delete dialog: confirming asks the activity's presenter to
 * delete the current student from the current batch, while cancelling only dismisses the delete
 * dialog.
 */
package app.injection.studentdetails;

import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

import app.client.core.ui.common.dialogs.listener.ConfirmationListener;

public class StudentDeleteDialogListener implements ConfirmationListener {

    public final StudentDetailsActivity activity;

    public StudentDeleteDialogListener(StudentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The student and the batch code are read from the activity at confirm time, so both must
        // already be set.
        activity.presenter.deleteStudent(
                StudentDetailsActivity
                        .getStudent(activity).getStudentId(),
                StudentDetailsActivity.getBatchCode(activity));
    }

    @Override
    public void onCancel() {
        StudentDetailsActivity.getDeleteDialog(activity).dismiss();
    }
}
