package co.edu.app.ui.home.explore.batch;

import app.home.ui.MvpView;

/**
 * Presenter contract of the explore batches screen.
 */
public interface BatchMvpPresenter<V extends BatchMvpView> extends MvpView<V> {
}
