/*
 * Handles the two buttons of a confirmation dialog for removing a parent: confirm asks the
 * activity's presenter to delete the parent, and cancel only closes the dialog.
 */
package app.ui.tutor.editstudentparent.mvp;

import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity;

import app.client.core.ui.common.dialogs.fragment.DialogController;
import app.client.core.ui.common.dialogs.listener.ConfirmationListener;

/**
 * Callback implementation for confirmation dialog action events
 */
public class EditStudentParentCallback implements ConfirmationListener {

    public final EditStudentParentActivity activity;
    public final DialogController router;

    public EditStudentParentCallback(EditStudentParentActivity activity, DialogController router) {
        this.activity = activity;
        this.router = router;
    }

    @Override
    public void onConfirm() {
        // The student id comes from the intent extra "param_student_id", with 0 as the default.
        // The parent id comes from the presenter's user, which must have been set before this
        // runs.
        activity.presenter.deleteParent(activity.getIntent().getIntExtra("param_student_id", 0), activity.presenter.getUser().getParentId());
        router.dismiss();
    }

    @Override
    public void onCancel() {
        router.dismiss();
    }
}
