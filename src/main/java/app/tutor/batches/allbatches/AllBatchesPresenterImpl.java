package app.tutor.batches.allbatches;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The all-batches screen's presenter: the screen's own requests are those of the batch list it
 * hosts, so this one only holds the view and the session.
 */
public class AllBatchesPresenterImpl<V extends AllBatchesView> extends BasePresenter<V>
        implements AllBatchesPresenter<V> {

    /**
     * Passes the data manager, schedulers and disposables on to BasePresenter and adds nothing of
     * its own.
     */
    @Inject
    public AllBatchesPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
