package app.chat.common.callbacks;

/**
 * The chat rows' download callback: the same role as app.common.callback.DownloadCallback, whose
 * onError it receives as onFailure.
 */
public interface DownloadCallback extends app.common.callback.DownloadCallback {
    void onFailure(String error);

    /**
     * The base onError goes to onFailure, so implementers write onFailure only.
     */
    @Override
    default void onError(String error) {
        onFailure(error);
    }
}
