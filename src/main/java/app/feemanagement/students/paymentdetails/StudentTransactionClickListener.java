/*
 * Handles taps forwarded by the student payment details adapter on behalf of the activity. An
 * installments tap opens the installments screen for the transaction's fee record and passes along
 * the activity's caretaker tutor id. A plain tap is routed to the activity's paid or unpaid
 * handler, based on the transaction's paid flag.
 */
package app.feemanagement.students.paymentdetails;

import android.content.Intent;

import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsAdapter;

import app.constants.AppConstants;

public class StudentTransactionClickListener implements StudentPaymentDetailsAdapter.OnStudentTransactionClickedListener {

    public final StudentPaymentDetailsActivity activity;

    public StudentTransactionClickListener(StudentPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallmentsClicked(FeeTransaction transaction) {

        // The only FeeRecord field set here is the id, taken from the transaction's user fee id.
        FeeRecord record = new FeeRecord();
        record.setId(transaction.getUserFeeId());

        Intent intent = new Intent(activity, PaymentsInstallmentsActivity.class);
        intent.putExtra("param_fee_record", record);
        intent.putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, activity.caretakerTutorId);
        // The activity receives the installments screen's result under request code 13222.
        activity.startActivityForResult(intent, 13222);

    }

    @Override
    public void onTransactionClicked(FeeTransaction transaction) {
        // Only a paid flag equal to the YES status value counts as paid; any other value takes the
        // unpaid path.
        if (transaction.getIsPaid() == AppConstants.STATUS.YES.getValue()) {
            StudentPaymentDetailsActivity.onPaidTransactionClicked(activity, transaction);
        } else {
            StudentPaymentDetailsActivity.onUnpaidTransactionClicked(activity, transaction);
        }
    }

}
