package co.valmera.app.data.model.payments.studentpayments;

/**
 * One student's fee totals: everything billed, what was paid and what is still due.
 */
public class StudentSummary {

    /**
     * All three come from the server. Nothing here derives dueAmount from the other two.
     */
    public double totalAmount;
    public double paidAmount;
    public double dueAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getDueAmount() {
        return dueAmount;
    }
}
