/*
 * Presenter contract for the batch timing screen, bound to a BatchTimingMvpView type.
 */
package app.ui.batchtiming.di;

import app.home.ui.MvpView;

public interface BatchTimingMvpPresenter<V extends BatchTimingMvpView> extends MvpView<V> {

}
