package app.common.callbacks;

/**
 * Told when a list filter has finished and its rows are shown.
 */
public interface ChapterSelectCallback {

    /**
     * Called once the filtered rows are shown, not when filtering starts.
     */
    void onFilterComplete();
}
