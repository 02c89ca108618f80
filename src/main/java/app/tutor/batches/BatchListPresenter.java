/*
 * Presenter contract: load batch totals and say whether the tutor is premium.
 */
package app.tutor.batches;

import app.home.ui.MvpView;

public interface BatchListPresenter<V extends BatchListView> extends MvpView<V> {

    void loadBatches();

    boolean isTutorPremium();
}
