package app.tutor.batches.allbatches;

import app.home.ui.MvpView;

/**
 * Presenter contract of the all-batches screen, paired with AllBatchesView.
 */
public interface AllBatchesPresenter<V extends AllBatchesView> extends MvpView<V> {
}
