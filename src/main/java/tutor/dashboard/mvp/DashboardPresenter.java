/*
 * Serves the tutor dashboard: it reads the tutor's name, image URL and premium status from the
 * data manager and loads the dashboard from the server. fetchTutorDashboard shows a progress
 * dialog, makes the request on the IO scheduler and delivers the result on the UI scheduler. It
 * passes the model to the view only while the view is attached.
 */
package tutor.dashboard.mvp;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class DashboardPresenter<V extends DashboardMvpView> extends BasePresenter<V> implements DashboardMvpPresenter<V> {

    @Inject//Dependency Injection
    public DashboardPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isTutorActive(){
        // Only a premium status of exactly 1 counts as active; any other value returns false.
        return getDataManager().getTutorPremiumStatus() == 1;
    }

    @Override
    public String getTutorName() {
        return getDataManager().getCurrentUserName();
    }

    @Override
    public void retryApiCall(Bundle bundle, String tag) {
        // The bundle and tag are ignored, so any retry fetches the dashboard again; this matches
        // the null bundle and tag given to handleError below.
        fetchTutorDashboard();
    }

    @Override
    public void fetchTutorDashboard() {
        ((DashboardMvpView)getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getTutorDashboard(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    if(!isViewAttached()) return;
                    ((DashboardMvpView)getMvpView()).dismissDialog();
                    ((DashboardMvpView)getMvpView()).showDashboard(responseModel);
                }, error -> {
                    if(!isViewAttached()) return;
                    ((DashboardMvpView)getMvpView()).dismissDialog();
                    handleError((RetrofitException) error , null ,null);
                }));
    }

    @Override
    public String getTutorImageUrl() {
        return getDataManager().getCurrentUserImgUrl();
    }
}
