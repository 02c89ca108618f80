/*
 * Loads study-material folders page by page and deletes folders, reporting results to the view.
 * getFolders requests 20 folders from the current offset, and the reply decides paging. A full
 * page advances the offset by 20 and keeps hasMore true, while a shorter page sets hasMore to
 * false. The loading flag stays true while a folder request is in flight and is exposed through
 * isLoading. Failed calls save their arguments in a bundle so that retryApi can repeat them.
 */
package app.studymaterial;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StudyMaterialPresenter<V extends StudyMaterialView> extends BasePresenter<V> implements StudyMaterialMvpPresenter<V>{

    /**
     * Offset of the next page to request. It grows by 20 after each full page, and only
     * resetPageOffset sets it back to 0 before a reload from the top.
     */
    public int pageOffset = 0;
    /**
     * Starts true before any reply arrives. It is set false once a page returns fewer than 20
     * folders.
     */
    public boolean hasMore = true;
    public boolean loading = false;

    @Inject
    public StudyMaterialPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void retryApi(Bundle args, String apiTag) {
        // Each tag here matches one set in an error path below, and the bundle keys must match the
        // keys written there. Unknown tags are ignored.
        switch (apiTag) {
            case "API_GET_FOLDERS":
                getFolders(args.getString("PARAM_TAGS"), args.getString("PARAM_SEARCH"), args.getString("PARAM_SORT_BY"));
                break;
            case "API_DELETE_FOLDER":
                deleteFolder(args.getInt("PARAM_DELETE_FOLDER"));
                break;
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    @Override
    public void deleteFolder(int folderId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().deleteFolders(getDataManager().getAccessToken(), buildDeleteParams(folderId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(indexResponse -> {
                    if (isViewAttached()) {
                        getView().onFolderDeleted();
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    Bundle args = new Bundle();
                    args.putInt("PARAM_DELETE_FOLDER", folderId);
                    handleError((RetrofitException) throwable, args, "API_DELETE_FOLDER");
                }));
    }

    /**
     * Builds a body whose folderIdColl array holds the single id. For example, 42 gives
     * {"folderIdColl":[42]}.
     */
    public final JsonObject buildDeleteParams(int folderId) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arr = new JsonArray();
        arr.add(folderId);
        jsonObject.add("folderIdColl", arr);
        return jsonObject;
    }

    @Override
    public void getFolders(String tags, String search, String sort) {
        getView().showProgressDialog();
        setLoading(true);
        // 20 is the page size, and the hasMore test below uses the same number, so the two must
        // change together.
        getCompositeDisposable().add(getDataManager().getFolders(getDataManager().getAccessToken(), tags, search, sort, 20, pageOffset)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(foldersResponse -> {
                    if (!isViewAttached()) return;
                    setLoading(false);
                    // Example: at offset 0, a reply of 20 folders moves the offset to 20 and keeps
                    // hasMore true. A reply of 7 sets hasMore false and leaves the offset at 0.
                    if (foldersResponse.getFoldersData().getFoldersList().size() < 20) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                        pageOffset += 20;
                    }
                    getView().dismissDialog();
                    getView().showFolders(foldersResponse.getFoldersData());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    setLoading(false);
                    getView().dismissDialog();
                    Bundle args = new Bundle();
                    args.putString("PARAM_TAGS", tags);
                    args.putString("PARAM_SEARCH", search);
                    args.putString("PARAM_SORT_BY", sort);
                    handleError((RetrofitException) throwable, args, "API_GET_FOLDERS");
                }));
    }

    @Override
    public void resetPageOffset() {
        pageOffset = 0;
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
