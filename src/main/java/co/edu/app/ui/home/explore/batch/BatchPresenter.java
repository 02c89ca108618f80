package co.edu.app.ui.home.explore.batch;

import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter of the explore batches screen: the session and data layer of every presenter, nothing more yet.
 */
public class BatchPresenter<V extends BatchMvpView> extends BasePresenter<V> implements BatchMvpPresenter<V> {

    /**
     * Dagger builds this through the constructor. All three arguments go unchanged to
     * BasePresenter, which holds the presenter's state.
     */
    @Inject
    public BatchPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
