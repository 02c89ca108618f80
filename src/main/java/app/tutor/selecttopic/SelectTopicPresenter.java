/*
 * Fetches a chapter's topics for the select-topic view and hands them over split into tutor topics
 * and other topics. loadTopics runs the request on the io scheduler and delivers the result on the
 * ui scheduler. On failure the chapter id is packed into a Bundle under an API key, and onRetry
 * checks that key and reads the id back to repeat the same call.
 */
package app.tutor.selecttopic;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SelectTopicPresenter<V extends SelectTopicMvpView> extends BasePresenter<V>
        implements SelectTopicMvpPresenter<V> {

    @Inject
    public SelectTopicPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void loadTopics(int chapterId) {
        getMvpView().showProgressDialog();

        // The subscription is added to the CompositeDisposable passed into the constructor, and
        // the access token is read from the DataManager each time the method runs.
        getCompositeDisposable().add(getDataManager().getChapterTopics(getDataManager().getAccessToken(), chapterId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(topicWrapperModel -> {
                    // The view may have been detached while the request ran; returning here skips
                    // both the dialog dismissal and the update.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showTopics(topicWrapperModel.getTopics().getTutorTopics(),
                            topicWrapperModel.getTopics().getOtherTopics());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    Bundle bundle = new Bundle();
                    bundle.putInt("param_chapter_id", chapterId);
                    // "Get_Topics_API" and "param_chapter_id" must match the strings onRetry
                    // checks, or a retry will not reload the chapter.
                    handleError((RetrofitException) throwable, bundle, "Get_Topics_API");
                    getMvpView().dismissDialog();
                }));
    }

    @Override
    public void onRetry(Bundle bundle, String apiPathConstants) {
        if (apiPathConstants.equals("Get_Topics_API")) {
            loadTopics(bundle.getInt("param_chapter_id"));
        }
    }
}
