package app.common.callback;

/**
 * Told where a downloaded file was written, or why the download failed.
 */
public interface DownloadCallback {
    void onSuccess(String path);

    /**
     * The error comes as text; chat rows receive it as onFailure.
     */
    void onError(String error);
}
