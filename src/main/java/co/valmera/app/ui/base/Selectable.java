package co.valmera.app.ui.base;

/**
 * A list item that a multi-select list can check and uncheck; Parcelable, as chosen items travel
 * in bundles (the compose screen's recipients).
 */
public interface Selectable extends android.os.Parcelable {

    int getItemId();

    String getItemName();

    boolean isSelected();

    /**
     * Called as the item is checked or unchecked; isSelected then reports the new state.
     */
    void setIsSelected(boolean selected);
}
