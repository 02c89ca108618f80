/*
 * Reacts to actions on an instalment row of the activity's list. Viewing opens a receipt,
 * downloading starts a background service once storage permission is held, editing opens the
 * add/edit screen for a result, and deleting asks for confirmation through a dialog. It reaches
 * the presenter through the activity, so the presenter must already hold the fee record before
 * edit is used.
 */
package app.fee.installments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsAdapter;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit.AddEditInstallmentActivity;

import app.constants.AppConstants;
import app.ui.dialog.controller.DialogController;

public class InstalmentActionListener implements PaymentsInstallmentsAdapter.OnInstalmentActionListener {
    public final PaymentsInstallmentsActivity activity;

    public InstalmentActionListener(PaymentsInstallmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReceipt(String receiptUrl) {
        PaymentsInstallmentsActivity.openReceipt(activity, receiptUrl);
    }

    @Override
    public void onDownloadReceipt(int listPos, FeeRecordInstalment instalment) {
        if (!TextUtils.isEmpty(instalment.getReceiptUrl())) {
            if (activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The URL goes inside a bundle stored as the param_bundle extra, not directly as
                // an extra on the intent.
                Intent intent = new Intent(activity, DownloadPaymentReceiptService.class);
                Bundle bundle = new Bundle();
                bundle.putString("param_download_url", instalment.getReceiptUrl());
                intent.putExtra("param_bundle", bundle);
                activity.startService(intent);
                activity.showMessage("Receipt is being downloaded!!\nCheck notification");
            } else {
                activity.requestPermissions(3, activity.presenter.getPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
            }
        } else {
            activity.showError("Receipt not available currently !!");
        }
    }

    @Override
    public void onEditInstalment(int listPos, FeeRecordInstalment instalment) {
        Intent intent = new Intent(activity, AddEditInstallmentActivity.class);
        intent.putExtra("param_tax_amount", activity.presenter.getRating());
        intent.putExtra("param_tax_type", AppConstants.FEE_TAX.valueOfTax(activity.presenter.getFeeRecord().getTaxType()));
        intent.putExtra("param_instalment", instalment);
        intent.putExtra("param_fee_record_doj", activity.presenter.getFeeRecord().getDateOfJoining());
        intent.putExtra("param_list_pos", listPos);
        activity.startActivityForResult(intent, 3632);
    }

    @Override
    public void onDeleteInstalment(int listPos, FeeRecordInstalment instalment) {
        DialogController dialog = DialogController.newInstance("Cancel", "Delete instalment", "Delete instalment?",
                "Are you sure you want to delete this instalment ?");
        dialog.setListener(new DeleteInstalmentConfirm(InstalmentActionListener.this, dialog, listPos));
        dialog.show(activity.getSupportFragmentManager(), DialogController.TAG);
    }
}
