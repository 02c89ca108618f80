package app.common.listener;

/**
 * What a name dialog hands over: the name added, or the text when it was cancelled.
 */
public interface AddOptionCallback {
    /**
     * From TextInputDialog the name is already trimmed and may be empty.
     */
    void onAdd(String name);

    void onCancel(String text);
}
