package app.client.core.ui.common.options.callback;

/**
 * The answer of the dialog that asks for a new option (a new enquiry source).
 */
public interface AddOptionCallback {
    /**
     * The cancel text comes untrimmed; onOptionAdded gets the trimmed text.
     */
    void onCancelled(String text);

    void onOptionAdded(String text);
}
