/*
 * Records the result of one file upload for an AttachmentUploadTask. On success it appends the
 * attachment's format, public_id, url and fileName as a JSON object to a shared array. On failure
 * it stores the exception on the task, so the task can stop before its follow-up request.
 */
package app.ui.attachment.upload;

import co.valmera.app.data.model.notices.history.Attachment;

import app.attachment.UploadCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AttachmentUploadCallback implements UploadCallback {

    public final AttachmentUploadTask task;
    public final JsonArray callback;

    public AttachmentUploadCallback(AttachmentUploadTask task, JsonArray callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onUploadComplete(Attachment attachment) {
        JsonObject attachmentObject = new JsonObject();
        attachmentObject.addProperty("format", attachment.getFormat());
        attachmentObject.addProperty("public_id", attachment.getPublic_id());
        attachmentObject.addProperty("url", attachment.getUrl());
        attachmentObject.addProperty("fileName", attachment.getFileName());
        // The array is the attachments array taken from the task's params, so each append here
        // becomes part of the request body that the task later hands to its listener.
        callback.add(attachmentObject);
    }

    /**
     * A failed upload is kept on the task, which then sends no request and shows the failure.
     */
    @Override
    public void onUploadFailed(Exception e) {
        task.uploadError = e;
    }
}
