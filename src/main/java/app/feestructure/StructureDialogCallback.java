/*
 * Confirmation listener for a fee-structure dialog: both buttons dismiss the dialog, and only
 * confirm then calls the activity's static handleConfirmation with true.
 */
package app.feestructure;

import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

import app.ui.dialog.controller.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class StructureDialogCallback implements ConfirmationListener {

    public final FeeStructureActivity activity;
    public final DialogController callback;

    public StructureDialogCallback(FeeStructureActivity activity, DialogController callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the activity handles the confirmation.
        callback.dismiss();
        FeeStructureActivity.handleConfirmation(activity, true);
    }

    @Override
    public void onCancel() {
        callback.dismiss();
    }
}
