/*
 * Paged credit history presenter contract, with the loading and more-pages flags the scroll
 * listener checks.
 */
package credit.management.view;

import app.home.ui.MvpView;

public interface CreditManagementMvpPresenter<V extends CreditManagementMvpView> extends MvpView<V> {
    void setLoading(boolean loading);

    void fetchCreditHistory();

    String formatDate(String date);

    boolean isHasMore();

    boolean isLoading();
}
