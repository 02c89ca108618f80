package resources.listeners;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.freeresources.TagsListModel;
import co.valmera.app.data.model.resources.ResourceItemModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * Presenter for batch resources; every response handler returns early if the view detached.
 */
public class ResourcesPresenterImpl<V extends ResourceListView> extends BasePresenter<V> implements ResourcesPresenter<V> {

    /**
     * Parent id for free resource folders; empty means the top level.
     */
    public String parentFolderId = "";
    public String tagFilter;
    /**
     * Selects between the free resource and folder endpoints and the batch resource endpoints.
     */
    public boolean folderMode;


    @Inject
    public ResourcesPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    /**
     * Must be set through setBatch before any batch call, since its batch code is read directly.
     */
    public BatchBaseModel batch;


    //pagination

    public int offset = 0;
    /**
     * Page size for paging; resetPagination restores it to 20.
     */
    public int pageSize = 20;
    public boolean hasMore = false;
    public boolean loading = false;


    @Override
    public void deleteResource(int videoId) {
        getView().showProgressDialog();
        // In folder mode the id goes in a JSON array body; otherwise it goes straight to the batch
        // endpoint.
        Observable deleteResourceApi = folderMode ?
                getDataManager().deleteVideos(getDataManager().getAccessToken(), buildVideoParams(videoId)) :
                getDataManager().deleteBatchResource(getDataManager().getAccessToken(), batch.getBatchCode(), videoId);

        getCompositeDisposable().add(deleteResourceApi
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resourceListModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().showMessage("Deleted Successfully !!");
                    getView().hideLoading();
                    // Retrying reloads the list so the deleted item disappears.
                    getView().onRetry();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    // The id is stored so retryApi can repeat the same delete.
                    bundle.putInt("param_video_id", videoId);
                    handleApiError((RetrofitException) throwable, bundle, "Delete_Resources_API");
                }));
    }


    @Override
    public void resetPagination() {
        offset = 0;
        pageSize = 20;
        hasMore = false;
        loading = false;
    }

    @Override
    public boolean isFolderMode() {
        return folderMode;
    }

    @Override
    public BatchBaseModel getBatch() {
        return batch;
    }

    /**
     * Builds a body like {"folderIdColl":[7]} for id 7; null is returned if building fails.
     */
    public final JsonObject buildFolderParams(int id) {
        try {
            JsonObject params = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(id);
            params.add("folderIdColl", jsonArray);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a body like {"videosIdColl":[12]} for video id 12.
     */
    public final JsonObject buildVideoParams(int id) {
        JsonObject params = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(id);
        params.add("videosIdColl", jsonArray);
        return params;
    }

    /**
     * Loads one page from the current offset, using the tutor or student endpoint by mode.
     */
    public final void loadResources(final String tutor, ResourcesAdapter.RESOURCE_SORT sortBy) {
        getView().showProgressDialog();
        setLoading(true);
        Observable<ResourceItemModel> loadResourcesAPI;
        if (isTutorMode()) {
            loadResourcesAPI = getDataManager().getBatchResources(getDataManager().getAccessToken(), batch.getBatchCode(), tutor, pageSize, offset, sortBy.getApiKeyValue(), tagFilter);
        } else {
            // A viewing student id of -1 means none, so null is sent instead.
            loadResourcesAPI = getDataManager().getStudentResources(getDataManager().getAccessToken(), batch.getBatchCode(), tutor, pageSize, offset, sortBy.getApiKeyValue(), tagFilter,
                    getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId()
            );
        }


        getCompositeDisposable().add(loadResourcesAPI.subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resourceListModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    // A short page ends paging; a full page advances the offset by its size, for
                    // example 0 to 20.
                    if (resourceListModel.getResourceData().getResourceItems().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                        offset += resourceListModel.getResourceData().getResourceItems().size();
                    }
                    getView().showResources(resourceListModel.getResourceData().getResourceItems(), resourceListModel.getResourceData().getTotalCount());
                    getView().dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    // Sort order and tutor value are saved so retryApi can repeat this page
                    // request.
                    bundle.putSerializable("param_sort_by", sortBy);
                    // The tutor argument is stored under the tags key, and retryApi reads it back
                    // from the same key.
                    bundle.putString("param_tags", tutor);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Resources_API");
                }));
    }

    @Override
    public void setResourceActive(int resourceItemId, boolean status) {
        getView().showProgressDialog();
        // The flag passes through buildHiddenParams, which writes the opposite status value.
        final JsonObject jsonObject = buildHiddenParams(status);
        getCompositeDisposable().add(getDataManager().updateBatchResource(getDataManager().getAccessToken(), batch.getBatchCode(), resourceItemId, jsonObject)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resourceListModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().onRetry();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("param_video_id", resourceItemId);
                    bundle.putBoolean("PARAM_ACTIVE_INACTIVE", status);
                    handleApiError((RetrofitException) throwable, bundle, "API_ACTIVE_INACTIVE");
                }));
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Loads free resource folders under parentFolderId; retries of Get_Free_Resources_API always
     * come here.
     */
    public final void loadFreeResources2() {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getVideoFolder(getDataManager().getAccessToken(), parentFolderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(folderModels -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().showFreeResource(folderModels);
                    getView().dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAM_PARENT_FOLDER_ID", parentFolderId);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Free_Resources_API");
                }));
    }


    @Override
    public void loadFreeResources() {
        // Does nothing outside folder mode.
        if (folderMode) {
            loadFreeResources2();
        }
    }

    @Override
    public void setFolderMode(boolean isFolderMode) {
        this.folderMode = isFolderMode;
    }

    @Override
    public void loadBatchFolders(String batchCode, String folderId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getResourceFolder(getDataManager().getAccessToken(), batchCode, folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(folderModels -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().showFreeResource(folderModels);
                    getView().dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_PARENT_FOLDER_ID", folderId);
                    bundle.putString("PARAM_BATCH_ID", batchCode);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Free_Resources_API");
                }));
    }

    //for hiding/unhiding files
    public final JsonObject buildHiddenParams(boolean hidden) {
        JsonObject params = new JsonObject();
        // Inverted mapping: true sends STATUS.NO and false sends STATUS.YES.
        params.addProperty("isHidden", hidden ? AppConstants.STATUS.NO.getValue() : AppConstants.STATUS.YES.getValue());
        return params;
    }

    @Override
    public void loadTags() {
        getView().showProgressDialog();
        // Folder mode requests tags without a batch code; otherwise tags are limited to the
        // current batch.
        Observable<TagsListModel> getTagsApi = folderMode ? getDataManager().getTags(getDataManager().getAccessToken(), AppConstants.STATUS.YES.getValue(), null) :
                getDataManager().getTags(getDataManager().getAccessToken(), AppConstants.STATUS.YES.getValue(), batch.getBatchCode());
        getCompositeDisposable().add(getTagsApi
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(tagsListModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().showTags(tagsListModel.getTagsList().getList());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    handleApiError((RetrofitException) throwable, null, "Get_Tags_API");
                }));
    }

    @Override
    public String formatTime(String timeStamp) {
        Date date = CommonUtils.parseDate(timeStamp, getView().getBaseActivity().getString(R.string.time_format_date_chat));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String dateString = "";
        // A zero hour with nonzero minutes is left out, so 00:03:07 gives "03:07".
        if (calendar.get(Calendar.HOUR_OF_DAY) != 0) {
            dateString += (CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)))) + ":";
        }
        if (calendar.get(Calendar.MINUTE) != 0) {
            dateString += (CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.MINUTE)))) + ":";
        }
        dateString += (CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.SECOND))));
        // With hours and minutes both zero only seconds remain; zero seconds gives "00:00" rather
        // than "00".
        if (dateString.equals("00")) {
            dateString = "00:00";
        }

        return dateString;
    }

    @Override
    public String joinNames(ArrayList<NameId> list) {
        if (list != null && list.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                NameId item = list.get(i);
                // The first name has no separator before it.
                if (stringBuilder.length() == 0) {
                    stringBuilder.append(item.getName());
                } else {
                    stringBuilder.append(", ").append(item.getName());
                }
            }
            return stringBuilder.toString();
        }

        return "";
    }

    @Override
    public void loadFolderResources(String batchCode, String folderId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getFolderResources(getDataManager().getAccessToken(), batchCode, folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(folderModels -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().showFreeResource(folderModels);
                    getView().dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    setLoading(false);
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_PARENT_FOLDER_ID", folderId);
                    bundle.putString("PARAM_BATCH_ID", batchCode);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Free_Resources_API");
                }));
    }

    @Override
    public boolean isCurrentBatch(int tutorId) {
        // Compares the given tutor id with the current tutor's id.
        return tutorId == getDataManager().getCurrentTutorId();
    }

    @Override
    public void retryApi(final Bundle bundle, String apiName) {
        switch (apiName) {

            case "Get_Resources_API":
                loadResources(bundle.getString("param_tags"),
                        (ResourcesAdapter.RESOURCE_SORT) bundle.getSerializable("param_sort_by"));
                break;

            case "Get_Free_Resources_API":
                // Always reloads free folders by parentFolderId, whichever folder call failed.
                loadFreeResources2();
                break;

            case "Delete_Resources_API":
                // A missing key reads as 0 from Bundle.getInt.
                deleteResource(bundle.getInt("param_video_id"));
                break;

            case "Get_Tags_API":
                loadTags();
                break;

            // API_DELETE_FOLDER has no case here, so folder delete failures are never retried.
            case "API_ACTIVE_INACTIVE":
                setResourceActive(bundle.getInt("param_video_id"),
                        bundle.getBoolean("PARAM_ACTIVE_INACTIVE"));
                break;
        }
    }

    @Override
    public void setBatch(BatchBaseModel batchSelected) {
        this.batch = batchSelected;
    }

    @Override
    public void setFolderHidden(int folderId, boolean hide) {
        getView().showProgressDialog();
        // The hide flag chooses between the two folder endpoints; both use the same body shape.
        Observable folderApi = hide ? getDataManager().
                deleteVideoFolders(getDataManager().getAccessToken(), buildFolderParams(folderId)) :
                getDataManager().deleteFolders(getDataManager().getAccessToken(), buildFolderParams(folderId));

        getCompositeDisposable().add(folderApi
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Success shows the empty state; no list reload is requested.
                    getView().showEmptyState();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiError((RetrofitException) throwable, null, "API_DELETE_FOLDER");
                }));
    }

    @Override
    public void deleteFolder(int folderId, String batchCode) {
        getView().showProgressDialog();
        // Exceptions thrown while building or subscribing the request are caught and printed,
        // leaving the progress dialog shown.
        try {
            getCompositeDisposable().add(getDataManager().deleteBatchResources(getDataManager().getAccessToken(), batchCode, buildFolderParams(folderId))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(baseResponseModel -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showEmptyState();
                    }, throwable -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        handleApiError((RetrofitException) throwable, null, "API_DELETE_FOLDER");
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
