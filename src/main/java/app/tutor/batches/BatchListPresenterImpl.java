/*
 * Loads the tutor's batch totals on the IO scheduler and delivers them to the view on the UI
 * scheduler. A progress dialog covers the request. Errors go to handleApiError tagged
 * "Batch_List_API", and onRetry matches that same tag to run the load again.
 */
package app.tutor.batches;

import android.os.Bundle;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BatchListPresenterImpl<V extends BatchListView> extends BasePresenter<V>
        implements BatchListPresenter<V>{

    @Inject
    public BatchListPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBatches() {
        getMvpView().showProgressDialog();
        // The second argument to getTotalBatches is null. The subscription joins the composite
        // disposable, so disposing the composite cancels an in-flight request.
        getCompositeDisposable().add(getDataManager().getTotalBatches(getDataManager().getAccessToken(), null).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        resp -> {
                            // The view can detach while the request runs, and this early return
                            // keeps the callback from touching it.
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            getMvpView().showTotalBatches(resp.getTotalBatches());
                        },
                        throwable -> {
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            // The error is cast to RetrofitException, so this path expects the
                            // stream to fail only with that type.
                            handleApiError((RetrofitException) throwable, null, "Batch_List_API");
                        }));
    }

    @Override
    public void onRetry(Bundle data, String tag) {
        // Any other tag is ignored, so only failures reported under this tag cause a reload.
        if (tag.equals("Batch_List_API"))
            loadBatches();
    }

    @Override
    public boolean isTutorPremium() {
        // Only a stored status of exactly 1 counts as premium; 0 or any other value returns false.
        return getDataManager().getTutorPremiumStatus() == 1;
    }
}
