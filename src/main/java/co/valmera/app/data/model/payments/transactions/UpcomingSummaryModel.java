package co.valmera.app.data.model.payments.transactions;

/**
 * The totals above the list: the amount of the matching instalments and how many there are.
 */
public class UpcomingSummaryModel {

    /**
     * Both stay 0 when the answer omits them, since primitive fields cannot be null.
     */
    public double totalAmount;
    public int count;

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getCount() {
        return count;
    }
}
