package app.attachment;

/**
 * The end of one attachment download: the local path, or the error text.
 */
public interface DownloadCallback {
    void onDownloadComplete(String downloadedFilePath);

    /**
     * The error arrives as text, not as an exception.
     */
    void onDownloadFailed(String error);
}
