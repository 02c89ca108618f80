/*
 * Handles the answer to the homework delete confirmation. Confirming first closes the dialog and
 * then asks the activity's presenter to delete the homework whose id the activity holds;
 * cancelling only closes the dialog.
 */
package app.homework.detail;

import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;

import app.common.dialogs.DialogController;
import app.common.listeners.ConfirmationListener;

public class HomeworkDeleteCallback implements ConfirmationListener {

    public final HomeworkDetailActivity activity;
    public final DialogController dialogController;

    public HomeworkDeleteCallback(HomeworkDetailActivity activity, DialogController dialogController) {
        this.activity = activity;
        this.dialogController = dialogController;
    }

    @Override
    public void onConfirm() {
        dialogController.dismiss();
        activity.presenter.deleteHomework(HomeworkDetailActivity.getHomeworkId(activity));
    }

    @Override
    public void onCancel() {
        dialogController.dismiss();
    }
}
