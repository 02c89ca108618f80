package app.ui.attachment.upload;

import co.valmera.app.data.model.notices.history.Attachment;

import app.ui.notices.upload.UploadCallback;

import e.f.d.s;
import e.f.d.x;

/**
 * Turns each finished upload into a JSON entry and appends it to the shared attachments array of
 * the request.
 */
public class AttachmentUploadCallback implements UploadCallback {

    public final AttachmentUploadTask task;
    public final s callback;

    public AttachmentUploadCallback(AttachmentUploadTask task, s callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onAttachment(Attachment attachment) {
        // Only these four fields are copied; any other attachment property is dropped from the
        // request payload.
        x attachmentObject = new x();
        attachmentObject.a("format", attachment.getFormat());
        attachmentObject.a("public_id", attachment.getPublic_id());
        attachmentObject.a("url", attachment.getUrl());
        attachmentObject.a("fileName", attachment.getFileName());
        callback.a(attachmentObject);
    }

    /**
     * Upload failures are swallowed, so a failed file is simply missing from the attachments
     * array.
     */
    @Override
    public void onError(Exception e) {

    }
}
