/*
 * Wraps one StudentSummary under studentPaymentSummary, which stays null until set.
 */
package co.valmera.app.data.model.payments.studentpayments;

public class StudentSummaryModel {

    public StudentSummary studentPaymentSummary;

    public StudentSummary getStudentPaymentSummary() {
        return studentPaymentSummary;
    }
}
