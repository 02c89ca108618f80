package feerecord.paid;

import app.home.ui.MvpView;

/**
 * Presenter contract for the paid fee transactions list and its summary.
 */
public interface PaidMvpPresenter<V extends PaidMvpView> extends MvpView<V> {
    void loadTransactions(String s, String s2, int i);

    void loadSummary(String str, String str2, int i);

    void resetOffset();

    void setSearchQuery(String s);

    boolean isHasMore();

    boolean isLoading();
}
