/*
 * Callbacks the upcoming presenter drives: the summary model, one page of transactions per
 * successful fetch, and short toast messages such as the reminder confirmation.
 */
package d.a.a.d.f.i.upcoming;

import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface UpcomingView extends BaseView {
    void showSummary(UpcomingSummaryModel summary);
    void showTransactions(ArrayList<FeeTransaction> feeTransactionList);
    void showToast(String message);
}
