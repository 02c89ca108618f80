package co.valmera.app.ui.base;

/**
 * A list item that a multi-select list can check and uncheck.
 */
public interface Selectable {

    int getItemId();

    String getItemName();

    boolean isSelected();

    void setIsSelected(boolean selected);
}
