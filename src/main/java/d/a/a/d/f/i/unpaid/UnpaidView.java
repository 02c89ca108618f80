/*
 * Callbacks the unpaid presenter drives: the summary model, one page of transactions per
 * successful fetch, and short toast messages such as the reminder confirmation.
 */
package d.a.a.d.f.i.unpaid;

import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface UnpaidView extends BaseView {
    void showSummary(UnpaidSummaryModel summary);
    void showTransactions(ArrayList<FeeTransaction> feeTransactionList);
    void showToast(String message);
}
