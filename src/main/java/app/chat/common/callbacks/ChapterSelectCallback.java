package app.chat.common.callbacks;

/**
 * Told when the realtime connection is up.
 */
public interface ChapterSelectCallback {
    /**
     * No details are passed; the callback only learns the connection is up.
     */
    void onConnected();
}
