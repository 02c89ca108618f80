/*
 * Pages counselling videos from the server ten at a time. It keeps offset, hasMore and isLoading
 * so the view can decide when to ask for the next page, and resetOffset restarts from the first
 * page. Each loadVideos call requests on the io scheduler and delivers on the ui scheduler, and
 * the paging state is updated before the view gets showVideos. Failures go to handleError tagged
 * "API_COUNSELLING_VIDEOS", and retryApiCall reloads only when it is handed back that tag.
 */
package app.counselling.mvp;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CounsellingPresenter<V extends CounsellingView> extends BasePresenter<V> implements CounsellingPresenterContract<V> {

    /**
     * Number of videos already fetched, which advances by ten only after a full page.
     */
    public int offset = 0;
    public boolean hasMore = true;
    /**
     * True from the start of a request until its success or error callback runs.
     */
    public boolean isLoading = false;

    @Inject
    public CounsellingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        if (apiTag.equals("API_COUNSELLING_VIDEOS")) {
            loadVideos();
        }
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public boolean hasMore() {
        return this.hasMore;
    }

    @Override
    public boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public void resetOffset() {
        this.offset = 0;
    }

    // loads the next page of 10 videos; a short page means there are no more
    @Override
    public void loadVideos() {
        ((CounsellingView) getMvpView()).showProgressDialog();
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getCounselling(getDataManager().getAccessToken(), 10, this.offset)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(counsellingResponse -> {
                    if (!isViewAttached())
                        return;
                    // Starting from offset 20, a page of ten videos moves the offset to 30 and
                    // keeps hasMore true, while a page of seven sets hasMore false and leaves the
                    // offset at 20.
                    if (counsellingResponse.getCounsellingData().getVideosList().size() < 10)
                        setHasMore(false);
                    else {
                        setHasMore(true);
                        this.offset += 10;
                    }
                    ((CounsellingView) getMvpView()).dismissDialog();
                    setLoading(false);
                    ((CounsellingView) getMvpView()).showVideos(counsellingResponse);
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    ((CounsellingView) getMvpView()).dismissDialog();
                    // Loading is cleared on failure too, so the view can ask again once the error
                    // is handled.
                    setLoading(false);
                    handleError((RetrofitException) throwable, null, "API_COUNSELLING_VIDEOS");
                }));
    }
}
