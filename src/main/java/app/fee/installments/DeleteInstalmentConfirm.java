/*
 * Handles the answer to the delete-instalment dialog. Confirming removes the instalment at the
 * stored position from the presenter's list, marks the record edited and refreshes the adapter,
 * unless only one instalment is left; cancelling just closes the dialog.
 */
package app.fee.installments;

import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import app.ui.dialog.controller.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class DeleteInstalmentConfirm implements ConfirmationListener {
    public final InstalmentActionListener listener;
    public final DialogController dialog;
    /**
     * Index into the presenter's instalment list, taken when the dialog opened; remove uses it
     * unchanged, so it must still point at the same row when the user confirms.
     */
    public final int position;


    public DeleteInstalmentConfirm(InstalmentActionListener listener, DialogController dialog, int position) {
        this.listener = listener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // At least one instalment has to remain in the list
        if (listener.activity.presenter.getInstalments().size() < 2) {
            dialog.dismiss();
            listener.activity.showError("Minimum 1 instalment required !!");
        } else {
            listener.activity.presenter.getInstalments().remove(position);
            listener.activity.presenter.setEdited(true);
            PaymentsInstallmentsActivity.getAdapter(listener.activity).notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
