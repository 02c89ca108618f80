/*
 * Connects the free-resources folder screen to the DataManager. Every network action takes the
 * stored access token, runs the call on the io scheduler, delivers the result on the ui scheduler,
 * and adds the subscription to the shared CompositeDisposable. Most actions show a progress dialog
 * first. Each callback returns early when the view has detached. On success it calls a view
 * callback; on failure it hands the RetrofitException to handleError with an API tag and, in most
 * cases, a Bundle of the call's arguments. The build*Body helpers produce the JSON request bodies,
 * and formatTime and joinNames format values for display.
 */
package app.freeresources.folder;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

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

public class FreeResourcesPresenter<V extends FreeResourcesView> extends BasePresenter<V>
        implements FreeResourcesMvpPresenter<V> {

    /**
     * Passes the three collaborators to BasePresenter; the presenter keeps no fields of its own,
     * so all shared state lives there.
     */
    @Inject
    public FreeResourcesPresenter(DataManager dataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, mSchedulerProvider, compositeDisposable);
    }

    /**
     * Fetches one folder's contents by id. On success it shows the details before it dismisses the
     * dialog. On failure it tags the error GET_FREE_RESOURCES_API, the same tag used by both batch
     * folder loads.
     */
    @Override
    public void loadFolderContents(String folderId) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        // subscribeOn keeps the request off the main thread and observeOn brings the callbacks
        // back to it, where view methods are called. Adding the subscription to the
        // CompositeDisposable lets it be disposed together with the presenter's other requests.
        getCompositeDisposable().add(getDataManager().getFreeResources(getDataManager().getAccessToken(), folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    // The request can finish after the view has gone; returning here avoids
                    // calling getMvpView() on a detached view.
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).showFolderDetails(resp);
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    // Records the folder id that was requested, so handleError receives the
                    // arguments of the failed call.
                    Bundle b = new Bundle();
                    b.putSerializable("PARAM_PARENT_FOLDER_ID", folderId);

                    handleError(((RetrofitException) throwable), b, "GET_FREE_RESOURCES_API");
                }));

    }

    /**
     * Wraps a single folder id in a one-element array, e.g. id 7 gives {"folderIdColl":[7]};
     * deleteFolder and removeFolderFromBatch use it.
     */
    public final JsonObject buildFolderIdsBody(int id) {
        JsonObject body = new JsonObject();
        JsonArray array = new JsonArray();
        array.add(id);
        body.add("folderIdColl", array);
        return body;
    }

    /**
     * Used by the non-batch branch of deleteResource, e.g. id 12 in folder 3 gives
     * {"parentFolderId":3,"videosIdColl":[12]}.
     */
    public final JsonObject buildVideosBody(int id, int folderId) {
        JsonObject body = new JsonObject();
        body.addProperty("parentFolderId", folderId);

        JsonArray array = new JsonArray();
        array.add(id);
        body.add("videosIdColl", array);
        return body;
    }

    /**
     * Takes the parse pattern from a string resource through the view's Context, so the view must
     * be attached when this is called. The fields are read from a default Calendar, so they
     * reflect the device's time zone.
     */
    @Override
    public String formatTime(String createdAt) {
        Date date = CommonUtils.parseDate(createdAt, ((FreeResourcesView) getMvpView()).getContext().getString(R.string.time_format_date_chat));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String time = "";
        // A zero hour drops out, and so do zero minutes when the hour does, e.g. 00:05:30 gives
        // "05:30" and 01:00:07 gives "01:00:07".
        if (calendar.get(Calendar.HOUR_OF_DAY) != 0) {
            time = time.concat(CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)))).concat(":");
        }

        if (calendar.get(Calendar.HOUR_OF_DAY) != 0 || calendar.get(Calendar.MINUTE) != 0) {
            time = time.concat(CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.MINUTE)))).concat(":");
        }

        // Seconds are always present, so the result never ends in a colon.
        time = time.concat(CommonUtils.padTwoDigits(String.valueOf(calendar.get(Calendar.SECOND))));
        // Only an all-zero time reduces to the bare "00"; it is widened to "00:00". A time such as
        // 00:00:07 stays "07".
        if (time.equals("00")) {
            time = "00:00";
        }
        return time;
    }

    /**
     * Opens a dialog only when the view's isLoading() returns false, so a load already in progress
     * keeps its single dialog. Unlike the folder loads, it dismisses before it shows the details.
     * On failure the resource id is stored under the same key that is used as the error tag.
     */
    @Override
    public void loadResourceDetails(String resourceId) {
        if (!((FreeResourcesView) getMvpView()).isLoading()) {
            ((FreeResourcesView) getMvpView()).showProgressDialog();
        }

        getCompositeDisposable().add(getDataManager().getResourceDetails(getDataManager().getAccessToken(), resourceId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    ((FreeResourcesView) getMvpView()).showResourceDetails(resp);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    Bundle b = new Bundle();
                    b.putString("multi_details_api", resourceId);

                    handleError(((RetrofitException) throwable), b, "multi_details_api");
                }));
    }

    /**
     * Sends the attachment's id in a one-element array, e.g. folder 4 and attachment 9 give
     * {"folderId":4,"attachmentsIdColl":[9]}.
     */
    public final JsonObject buildDeleteAttachmentBody(int folderId, Attachment attachment) {
        JsonObject body = new JsonObject();
        body.addProperty("folderId", folderId);

        JsonArray array = new JsonArray();
        array.add(attachment.getId());
        body.add("attachmentsIdColl", array);
        return body;
    }

    /**
     * Sends the attachment's name, format, public_id and url as one object in a one-element
     * "attachments" array, alongside folderId.
     */
    public final JsonObject buildAddAttachmentBody(int folderId, Attachment attachment) {
        JsonObject body = new JsonObject();
        body.addProperty("folderId", folderId);

        JsonArray array = new JsonArray();
        JsonObject obj = new JsonObject();
        obj.addProperty("fileName", attachment.getFileName());
        obj.addProperty("format", attachment.getFormat());
        obj.addProperty("public_id", attachment.getPublic_id());
        obj.addProperty("url", attachment.getUrl());
        array.add(obj);
        body.add("attachments", array);
        return body;
    }

    /**
     * Same flow as loadFolderContents, but the request is scoped by the batch's code, so batch
     * must not be null. The error Bundle also records that code under PARAM_BATCH_ID.
     */
    @Override
    public void fetchBatchResources(String folderId, BatchBaseModel batch) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getBatchFreeResources(getDataManager().getAccessToken(), batch.getBatchCode(), folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).showFolderDetails(resp);
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    Bundle b = new Bundle();
                    b.putString("PARAM_PARENT_FOLDER_ID", folderId);
                    b.putString("PARAM_BATCH_ID", batch.getBatchCode());

                    handleError(((RetrofitException) throwable), b, "GET_FREE_RESOURCES_API");
                }));
    }

    /**
     * Shows no progress dialog. The attachment form is reset whether the call succeeds or fails,
     * and only success calls onAttachmentAdded. The failure Bundle keeps the folder id and the
     * Attachment itself, which putParcelable requires to be Parcelable.
     */
    @Override
    public void addAttachment(int folderId, Attachment attachment) {
        getCompositeDisposable().add(getDataManager().addAttachments(getDataManager().getAccessToken(), buildAddAttachmentBody(folderId, attachment))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).resetAttachmentForm();
                    ((FreeResourcesView) getMvpView()).onAttachmentAdded();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).resetAttachmentForm();
                    Bundle b = new Bundle();
                    b.putInt("PARAM_FOLDER_ID", folderId);
                    b.putParcelable("PARAM_ATTACHMENT", attachment);
                    handleError(((RetrofitException) throwable), b, "API_ADD_ATTACHMENT");
                }));
    }

    /**
     * Produces {"isHidden": value} for setVideoActive.
     */
    public final JsonObject buildHiddenBody(boolean active) {
        JsonObject body = new JsonObject();
        // An active resource is sent as not hidden.
        int value = active ? AppConstants.STATUS.NO.getValue() : AppConstants.STATUS.YES.getValue();
        body.addProperty("isHidden", value);
        return body;
    }

    /**
     * Like fetchBatchResources, but takes the batch id string directly instead of a
     * BatchBaseModel.
     */
    @Override
    public void fetchResourcesByBatch(String batchId, String folderId) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getBatchResources(getDataManager().getAccessToken(), batchId, folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).showFolderDetails(resp);
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    Bundle b = new Bundle();
                    b.putString("PARAM_PARENT_FOLDER_ID", folderId);
                    b.putString("PARAM_BATCH_ID", batchId);

                    handleError(((RetrofitException) throwable), b, "GET_FREE_RESOURCES_API");
                }));
    }

    /**
     * Returns "" for null or empty input; otherwise it joins the names in list order, e.g.
     * ["Math","Physics"] gives "Math, Physics".
     */
    @Override
    public String joinNames(ArrayList<NameId> organization) {
        if (organization == null || organization.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < organization.size(); i++) {
            NameId model = organization.get(i);
            // The separator depends on the builder's length, not on the index, so an empty first
            // name means the second name gets no leading ", ".
            if (stringBuilder.length() == 0) {
                stringBuilder.append(model.getName());
            } else {
                stringBuilder.append(", ");
                stringBuilder.append(model.getName());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Compares against the batch id held by the DataManager.
     */
    @Override
    public boolean isCurrentBatch(int batchId) {
        return batchId == getDataManager().getCurrentBatchId();
    }

    /**
     * The batch flag selects which delete endpoint to call; both receive the same folderIdColl
     * body. Success only calls onFolderDeleted. Failure passes a null Bundle under the
     * API_DELETE_FOLDER tag.
     */
    @Override
    public void deleteFolder(int id, boolean batch) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        // Typed as a raw Observable because the two branches come from different DataManager
        // calls.
        Observable obs = batch ? getDataManager().deleteBatchFolders(getDataManager().getAccessToken(), buildFolderIdsBody(id))
                : getDataManager().deleteFolders(getDataManager().getAccessToken(), buildFolderIdsBody(id));
        getCompositeDisposable().add(obs.subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).onFolderDeleted();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleError(((RetrofitException) throwable), null, "API_DELETE_FOLDER");
                }));
    }

    /**
     * Toggles a batch resource's visibility. batch must be non-null because its code addresses the
     * request, and id is the resource id. The view reflects the new state only after the server
     * accepts it. The error Bundle records the id and the requested state.
     */
    @Override
    public void setVideoActive(int folderId, boolean active, BatchBaseModel batch, int id) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().updateBatchResourceStatus(getDataManager().getAccessToken(), batch.getBatchCode(), id, buildHiddenBody(active))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    ((FreeResourcesView) getMvpView()).setResourceActive(active);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    Bundle b = new Bundle();
                    b.putInt("param_video_id", id);
                    b.putBoolean("PARAM_ACTIVE_INACTIVE", active);
                    handleError(((RetrofitException) throwable), b, "API_ACTIVE_INACTIVE");
                }));
    }

    /**
     * A null batch selects the non-batch endpoint, whose body carries folderId. Otherwise the
     * resource is deleted through the batch endpoint by batch code and id. On success it dismisses
     * the dialog, shows a toast, then calls refreshList and onRetry, in that order.
     */
    @Override
    public void deleteResource(int id, BatchBaseModel batch, int folderId) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        Observable obs = (batch == null) ? getDataManager().deleteVideos(getDataManager().getAccessToken(), buildVideosBody(id, folderId))
                : getDataManager().deleteBatchResource(getDataManager().getAccessToken(), batch.getBatchCode(), id);
        getCompositeDisposable().add(obs.subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    ((FreeResourcesView) getMvpView()).showToast("Deleted Successfully !!");
                    ((FreeResourcesView) getMvpView()).refreshList();
                    ((FreeResourcesView) getMvpView()).onRetry();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    Bundle b = new Bundle();
                    b.putInt("param_video_id", id);
                    handleError(((RetrofitException) throwable), b, "DELETE_RESOURCES_API");
                }));
    }

    /**
     * Removes one attachment from the folder; on failure the Attachment is kept in the Bundle for
     * handleError.
     */
    @Override
    public void deleteAttachment(int folderId, Attachment attachment) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().deleteAttachments(getDataManager().getAccessToken(), buildDeleteAttachmentBody(folderId, attachment))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    ((FreeResourcesView) getMvpView()).onAttachmentDeleted();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((FreeResourcesView) getMvpView()).dismissDialog();
                    Bundle b = new Bundle();
                    b.putParcelable("PARAM_ATTACHMENT", attachment);
                    handleError(((RetrofitException) throwable), b, "API_DELETE_ATTACHMENT");
                }));
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState, String key) {

    }

    /**
     * Detaches a folder from the batch with the given code. It reuses deleteFolder's body builder,
     * success callback and error tag.
     */
    @Override
    public void removeFolderFromBatch(int id, String batchCode) {
        ((FreeResourcesView) getMvpView()).showProgressDialog();
        // The catch only covers exceptions thrown while the request is built or subscribed;
        // failures of the request itself reach the throwable callback.
        try {
            getCompositeDisposable().add(getDataManager().removeBatchFolders(getDataManager().getAccessToken(), batchCode, buildFolderIdsBody(id))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(resp -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        ((FreeResourcesView) getMvpView()).onFolderDeleted();
                    }, throwable -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        handleError(((RetrofitException) throwable), null, "API_DELETE_FOLDER");
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
