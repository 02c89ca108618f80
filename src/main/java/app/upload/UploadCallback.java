package app.upload;

import co.valmera.app.data.model.notices.history.Attachment;

/**
 * The result of a file upload: the uploaded file, or the error.
 */
public interface UploadCallback {

    /**
     * Called with the attachment for the uploaded file.
     */
    void onUploadSuccess(Attachment attachment);

    void onUploadError(Exception error);
}
