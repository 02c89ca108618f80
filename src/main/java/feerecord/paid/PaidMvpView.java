/*
 * Callbacks through which a paid fees presenter delivers the summary and each page of transactions
 * to the screen.
 */
package feerecord.paid;

import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface PaidMvpView extends BaseView {
    void showSummary(PaidSummaryModel paidSummaryModel);

    void showTransactions(ArrayList<FeeTransaction> arrayList);
}
