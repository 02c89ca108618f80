/*
 * Contract the paid fees screen uses to load transactions and a summary for a date range, reset
 * paging, set search text and read paging state.
 */
package feerecord.paid;

import app.home.ui.MvpView;

public interface PaidMvpPresenter<V extends PaidMvpView> extends MvpView<V> {
    void loadTransactions(String startDate, String endDate, int tutorId);

    void loadSummary(String startDate, String endDate, int tutorId);

    void resetOffset();

    void setSearchQuery(String query);

    boolean isHasMore();

    boolean isLoading();
}
