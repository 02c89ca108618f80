package app.constants.status;

import app.constants.preview.ChatStatus;

/**
 * Told the preview of a link once fetched, or that it could not be had.
 */
public interface StatusCallback {
    /**
     * MetaFetcher calls this on the main thread and always passes hasToCallApi as false.
     */
    void onStatusChanged(ChatStatus status, boolean hasToCallApi);

    /**
     * No cause is passed, so the listener cannot tell what failed.
     */
    void onError();
}
