package app.chat.common.callbacks;

import co.valmera.app.data.model.notices.history.Attachment;

/**
 * Result of a FileUploader upload.
 */
public interface UploadCallback {
    void onUploadSuccess(Attachment attachment);

    /**
     * The failure keeps the exception rather than its message text.
     */
    void onUploadFailed(Exception e);
}
