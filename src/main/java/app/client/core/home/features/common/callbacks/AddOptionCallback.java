package app.client.core.home.features.common.callbacks;

/**
 * The answer of a dialog that asks for one new option (a name): added or cancelled.
 */
public interface AddOptionCallback {

    /**
     * Cancel still hands over the text, so the caller may keep it.
     */
    void onCancel(String text);

    void onAdd(String text);
}
