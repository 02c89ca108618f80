package co.valmera.app.ui.base;

/**
 * An item that a list can tick (the filters of the enquiry list).
 */
public interface Selectable {
    boolean isSelected();

    void setIsSelected(boolean selected);
}
