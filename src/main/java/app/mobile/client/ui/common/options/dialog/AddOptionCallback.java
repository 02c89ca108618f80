package app.mobile.client.ui.common.options.dialog;

/**
 * What a search dialog hands over: the text entered, or the last text when it was cleared.
 */
public interface AddOptionCallback {
    /**
     * Receives the text that was in the field before it was cleared.
     */
    void onSearchCleared(String lastQuery);

    void onSearchTextChanged(String query);
}
