/*
 * Answers the delete-record dialog: confirming asks the activity's presenter to delete the fee
 * record on the server, passing the value returned by clearAll as the caretaker tutor id, while
 * both confirm and cancel dismiss the dialog.
 */
package app.fee.installments;

import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import app.ui.dialog.controller.DialogController;
import app.home.common.dialog.listener.ConfirmationListener;

public class DeleteRecordConfirm implements ConfirmationListener {
    public final PaymentsInstallmentsActivity activity;
    public final DialogController dialog;

    public DeleteRecordConfirm(PaymentsInstallmentsActivity activity, DialogController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        FeeRecordPresenter<FeeRecordView> presenter = activity.presenter;
        presenter.deleteFeeRecord(presenter.clearAll());
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
