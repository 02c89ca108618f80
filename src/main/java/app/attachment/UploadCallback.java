package app.attachment;

import co.valmera.app.data.model.notices.history.Attachment;

/**
 * The end of one file upload: the stored attachment, or the error.
 */
public interface UploadCallback {
    void onUploadComplete(Attachment attachment);

    /**
     * The failure carries the exception itself, so its kind can be checked.
     */
    void onUploadFailed(Exception error);
}
