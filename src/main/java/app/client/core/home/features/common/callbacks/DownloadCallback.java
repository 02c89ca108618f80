package app.client.core.home.features.common.callbacks;

/**
 * The end of a file download: the local path of the file, or of the failed download.
 */
public interface DownloadCallback {

    void onDownloaded(String path);

    /**
     * A failed download also reports a path rather than an error text.
     */
    void onDownloadFailed(String path);
}
