/*
 * Callbacks the payment-details presenter uses to show the loaded transactions and a student's
 * payment summary, on top of BaseView.
 */
package app.feemanagement.students.paymentdetails;

import co.valmera.app.data.model.payments.studentpayments.StudentSummary;

import app.home.ui.BaseView;

public interface PaymentDetailsMvpView extends BaseView {

    void showTransactions();

    void showSummary(StudentSummary studentPaymentSummary);

}
