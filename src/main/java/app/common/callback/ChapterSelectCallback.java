package app.common.callback;

/**
 * A no-argument callback: the same role as app.chat.common.callbacks.ChapterSelectCallback, whose
 * onConnected it receives as onSelected.
 */
public interface ChapterSelectCallback extends app.chat.common.callbacks.ChapterSelectCallback {
    void onSelected();

    /**
     * onConnected goes to onSelected, so one implementation serves both interfaces.
     */
    @Override
    default void onConnected() {
        onSelected();
    }
}
