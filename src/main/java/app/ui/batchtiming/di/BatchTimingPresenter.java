package app.ui.batchtiming.di;

import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The batch timing screen's presenter: the timings stay on the screen until the batch is saved,
 * so it makes no requests of its own.
 */
public class BatchTimingPresenter<V extends BatchTimingMvpView> extends BasePresenter<V> implements BatchTimingMvpPresenter<V> {

    /**
     * Passes its dependencies to BasePresenter. The timings are never sent from here.
     */
    @Inject
    public BatchTimingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
