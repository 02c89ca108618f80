/*
 * Loads the chapters of a subject for SelectChapterView screens. loadChapters shows a progress
 * dialog, fetches through the DataManager on the io scheduler and observes on the ui scheduler. It
 * then passes the list to the view or, on failure, hands the error and a Bundle holding the
 * subject id to the base presenter's error handling so onRetry can repeat the call.
 */
package app.tutor.createtest.selectchapter.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.base.NameIdModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SelectChapterPresenter<V extends SelectChapterView> extends BasePresenter<V> implements SelectChapterMvpPresenter<V> {


    @Inject
    public SelectChapterPresenter(DataManager mDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(mDataManager, schedulerProvider, compositeDisposable);
    }

    // Repeats the request that failed under the given tag.
    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        // Only the chapters tag is handled; the subject id is read from the key the error path
        // writes, and a missing key would read as 0.
        if (apiTag.equals("Get_Chapters_API")) {
            loadChapters(bundle.getInt("param_subject_id"));
        }
    }

    @Override
    public void loadChapters(final int subjectId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .getSubjectChapters(getDataManager().getAccessToken(), subjectId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<NameIdModel>() {
                    public void accept(NameIdModel chapterModel) {
                        // Once the view is gone no view method runs, so the dialog is not
                        // dismissed either.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().dismissDialog();
                        getMvpView().showChapters(chapterModel.getList());
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable error) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("param_subject_id", subjectId);
                        // The error is handled before the dialog is dismissed.
                        handleApiError((RetrofitException) error, bundle, "Get_Chapters_API");
                        getMvpView().dismissDialog();
                    }
                }));
    }
}
