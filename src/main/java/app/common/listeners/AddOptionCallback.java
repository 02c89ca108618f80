package app.common.listeners;

/**
 * What a link dialog hands over: the url submitted, or the text when it was cancelled.
 */
public interface AddOptionCallback {
    /**
     * The url arrives trimmed and may be empty.
     */
    void onUrlSubmitted(String url);

    void onUrlCancelled(String text);
}
