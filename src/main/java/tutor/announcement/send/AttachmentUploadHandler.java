/*
 * Receives the result of one file upload for an AnnouncementSendTask. A success appends the file's
 * metadata to the attachment array shared by the whole request, and a failure is recorded on the
 * task.
 */
package tutor.announcement.send;

import co.valmera.app.data.model.notices.history.Attachment;

import app.attachment.UploadCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AttachmentUploadHandler implements UploadCallback
{

    public final AnnouncementSendTask task;
    public final JsonArray params;

    public AttachmentUploadHandler(AnnouncementSendTask task, JsonArray array){
        this.task = task;
        this.params = array;
    }

    /**
     * A failed upload is kept on the task, which then sends no announcement and shows the failure.
     */
    @Override
    public void onUploadFailed(Exception e)
    {
        task.uploadError = e;
    }

    @Override
    public void onUploadComplete(Attachment attachment)
    {
        // Each entry carries format, public_id, url and fileName, and this is the shape later sent
        // under attachments in the request body.
        JsonObject attachmentParam = new JsonObject();
        attachmentParam.addProperty("format", attachment.getFormat());
        attachmentParam.addProperty("public_id", attachment.getPublic_id());
        attachmentParam.addProperty("url", attachment.getUrl());
        attachmentParam.addProperty("fileName", attachment.getFileName());
        params.add(attachmentParam);
    }
}
