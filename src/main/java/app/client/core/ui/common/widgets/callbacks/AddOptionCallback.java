package app.client.core.ui.common.widgets.callbacks;

/**
 * The answer of the picker's "add an option" dialog: the name to add, or the dialog cancelled
 * with the text it held.
 */
public interface AddOptionCallback {

    void onAddOptionConfirmed(String itemName);

    void onSearchReset(String query);
}
