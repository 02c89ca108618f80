/*
 * Presenter for the folder detail screen; it turns view requests into DataManager network calls
 * and reports the results back to the view. Each request builds its JSON body with a build method,
 * runs on the io scheduler, delivers on the ui scheduler, and is added to the shared
 * CompositeDisposable. Both the success and error paths first check that the view is still
 * attached. Errors go to handleError with a tag, plus an attachment bundle where needed, so
 * retryApi can replay the call using the folder id stored by setFolderId.
 */
package studymaterial.folderdetail;

import android.os.Bundle;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import app.constants.CommonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FolderDetailPresenter<V extends FolderDetailMvpView> extends BasePresenter<V>
    implements FolderDetailMvpPresenter<V> {

    /**
     * These tags are passed to handleError and matched in retryApi; a tag must appear in both
     * places for a retry to run.
     */
    private static final String API_FOLDER_DETAIL = "API_FOLDER_DETAIL";
    private static final String API_ADD_ATTACHMENT = "API_ADD_ATTACHMENT";
    private static final String API_DELETE_ATTACHMENT = "API_DELETE_ATTACHMENT";
    /**
     * Bundle key under which the failed attachment is kept for a retry.
     */
    private static final String PARAM_ATTACHMENT = "PARAM_ATTACHMENT";
    private static final String API_DELETE_FOLDER = "API_DELETE_FOLDER";

    /**
     * Set only by setFolderId; retryApi reads it, so a retry before it is set uses 0.
     */
    public int folderId;

    @Inject
    public FolderDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Wraps one folder id in an array; for example, 12 gives {"folderIdColl":[12]}.
     */
    public final JsonObject buildFolderIdBody(int folderId) {
        JsonObject jsonObject = new JsonObject();
        JsonArray folderIdColl = new JsonArray();
        folderIdColl.add(folderId);
        jsonObject.add("folderIdColl", folderIdColl);
        return jsonObject;
    }

    public int getFolderId() {
        return folderId;
    }

    @Override
    public void deleteFolder(int folderId) {
        // dismissDialog closes this dialog in both the success and error paths, unless the view
        // has detached first.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().deleteFolders(getDataManager().getAccessToken(),
                buildFolderIdBody(folderId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(s -> {
                    // The response can arrive after the view has detached; returning early avoids
                    // calling into a view that is gone.
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    getMvpView().onFolderDeleted();
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    // handleError takes a RetrofitException, so this path relies on the data layer
                    // emitting errors of that type. No bundle is needed, because the retry uses
                    // the stored folder id.
                    handleError((RetrofitException) throwable, null, API_DELETE_FOLDER);
                }));
    }

    @Override
    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    @Override
    public void getFolderDetail(int folderId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getFolderDetail(getDataManager().getAccessToken(),
                folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(folderDetailResponse -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    // Only the FolderDetail part of the response reaches the view.
                    getMvpView().showFolderDetail(folderDetailResponse.getFolderDetail());
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    handleError((RetrofitException) throwable, null, API_FOLDER_DETAIL);
                }));
    }

    // Returns the part after the last '/'.
    @Override
    public String resolveUrl(String publicId) {
        // For example, "folder/abc" gives "abc". With no '/', lastIndexOf returns -1, the start
        // becomes 0, and the whole string is returned.
        return publicId.substring(publicId.lastIndexOf("/") + 1);
    }

    // Returns the part from the last '.' on, including the dot.
    @Override
    public String buildUrl(String format) {
        // For example, "notes.pdf" gives ".pdf". With no '.', lastIndexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        return format.substring(format.lastIndexOf("."));
    }

    @Override
    public void addAttachment(int folderId, Attachment attachment) {
        // Unlike the other calls, this opens no dialog of its own. When called from
        // AttachmentUploadListener, a progress dialog is already open, and hideProgress closes it
        // in either outcome.
        getCompositeDisposable().add(getDataManager().addAttachmentsToFolder(getDataManager().getAccessToken(),
                buildAddAttachmentBody(folderId, attachment))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideProgress();
                    getMvpView().onAttachmentAdded();
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().hideProgress();
                    // The attachment is saved in the bundle so that retryApi can resend the same
                    // item.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(PARAM_ATTACHMENT, attachment);
                    handleError((RetrofitException) throwable, bundle, API_ADD_ATTACHMENT);
                }));
    }

    /**
     * For folder 12 this builds {"folderId":12,"attachments":[{fileName, format, public_id,
     * url}]}, copying the four fields from the attachment; each request carries exactly one
     * attachment.
     */
    public final JsonObject buildAddAttachmentBody(int folderId, Attachment attachment) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folderId", folderId);
        JsonArray jsonArray = new JsonArray();
        JsonObject innerObject = new JsonObject();
        innerObject.addProperty("fileName", attachment.getFileName());
        innerObject.addProperty("format", attachment.getFormat());
        innerObject.addProperty("public_id", attachment.getPublic_id());
        innerObject.addProperty("url", attachment.getUrl());
        jsonArray.add(innerObject);
        jsonObject.add("attachments", jsonArray);
        return jsonObject;
    }

    public final JsonObject buildDeleteAttachmentBody(int folderId, Attachment attachment) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folderId", folderId);
        JsonArray jsonArray = new JsonArray();
        // Deletion sends only the attachment id, giving {"folderId":12,"attachmentsIdColl":[id]}.
        jsonArray.add(attachment.getId());
        jsonObject.add("attachmentsIdColl", jsonArray);
        return jsonObject;
    }

    @Override
    public void deleteAttachment(int folderId, Attachment attachment) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().deleteAttachmentsFromFolder(getDataManager().getAccessToken(),
                buildDeleteAttachmentBody(folderId, attachment))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    getMvpView().onAttachmentDeleted();
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(PARAM_ATTACHMENT, attachment);
                    handleError((RetrofitException) throwable, bundle, API_DELETE_ATTACHMENT);
                }));
    }

    // Inserts a 300x300 blur transformation right after "upload/" in the path.
    @Override
    public String formatPath(String path) {
        String workers = "w_300,h_300,e_blur:500/";
        // The position is the index just past "upload/": for "a/upload/b.jpg", indexOf gives 2,
        // and adding 7 gives 9. If "upload/" is absent, indexOf gives -1 and the position becomes
        // 6.
        return CommonUtils.insertAt(path, workers, path.indexOf("upload/") + "upload/".length());
    }

    @Override
    public String getBaseUrl() {
        return "ValmeraFreeResources";
    }

    @Override
    public void retryApi(Bundle bundle, String tag) {
        // Replays the call named by the tag, using the stored folderId rather than the id of the
        // failed call. The attachment cases need the bundle from handleError, and the others
        // ignore it. An unknown tag does nothing, and a null tag throws NullPointerException in
        // the switch.
        switch (tag) {
            case API_FOLDER_DETAIL:
                getFolderDetail(getFolderId());
                break;

            case API_ADD_ATTACHMENT:
                addAttachment(getFolderId(), bundle.getParcelable(PARAM_ATTACHMENT));
                break;

            case API_DELETE_ATTACHMENT:
                deleteAttachment(getFolderId(), bundle.getParcelable(PARAM_ATTACHMENT));
                break;

            case API_DELETE_FOLDER:
                deleteFolder(getFolderId());
                break;
        }
    }
}
