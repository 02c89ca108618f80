/*
 * Declares the presenter side of attachment uploading: the service is set first, then one call
 * sends the finished params to add homework, update homework or create a folder.
 */
package app.ui.attachment.upload;

import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import app.home.ui.MvpView;

import com.google.gson.JsonObject;

public interface AttachmentUploadContract extends MvpView {

    void setService(AttachmentUploadService service);

    void addHomework(int id, JsonObject params, String tag, String title);

    void updateHomework(int id, JsonObject params, String tag, String title);

    void addToFolder(int id, JsonObject params, String tag, String title);

}
