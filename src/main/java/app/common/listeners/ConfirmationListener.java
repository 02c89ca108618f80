package app.common.listeners;

/**
 * The answer to a confirmation dialog.
 */
public interface ConfirmationListener {
    /**
     * The positive button; onCancel is the negative one.
     */
    void onConfirm();

    void onCancel();
}
