/*
 * Fetches the tag list for the new-folder screen and hands it to the attached view, showing a
 * progress dialog while it loads. A failed fetch is reported under the tag "API_GET_CATEGORIES",
 * and retryApiCall runs the fetch again when it receives that same tag.
 */
package studymaterial.newfolder;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the categories (tags) a folder can carry (the folder itself is created by
 * AttachmentUploadService).
 */
public class NewFolderPresenter<V extends NewFolderMvpView> extends BasePresenter<V> implements NewFolderRequest<V> {

    public NewFolderPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadCategories() {
        getMvpView().showProgressDialog();
        // Calls getTags with the stored access token and two null arguments. The work runs on the
        // io scheduler and the result arrives on the ui scheduler. The subscription is kept in the
        // presenter's CompositeDisposable.
        getCompositeDisposable().add(getDataManager().getTags(getDataManager().getAccessToken(), null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(tags -> {
                    // The view can detach while the request is in flight, so each callback first
                    // checks that a view is still attached before touching it.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showCategories(tags.getTagsList().getList());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    // The tag given here must match the string retryApiCall compares against, or a
                    // retry would do nothing. The bundle is null because getTags is called with no
                    // caller-supplied arguments.
                    handleError((RetrofitException) throwable, null, "API_GET_CATEGORIES");
                }));
    }

    @Override
    public void retryApiCall(android.os.Bundle bundle, String tag) {
        // Only this tag triggers a reload, and every other tag is ignored. Calling equals on the
        // constant makes a null tag simply return false.
        if ("API_GET_CATEGORIES".equals(tag)) {
            loadCategories();
        }
    }
}
