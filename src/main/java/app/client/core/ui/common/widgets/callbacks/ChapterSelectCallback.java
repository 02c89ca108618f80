package app.client.core.ui.common.widgets.callbacks;

/**
 * Told when a row of the picker's list was tapped (the adapter holds the selection).
 */
public interface ChapterSelectCallback {

    /**
     * No position is passed; read the selection from the adapter.
     */
    void onSearchItemSelected();
}
