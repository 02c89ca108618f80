package app.mobile.core.ui.common.dialog.listener;

/**
 * The answer to a confirmation dialog.
 */
public interface ConfirmationListener {
    /**
     * Called for a yes answer; onCancel is called for a no.
     */
    void onConfirm();

    void onCancel();
}
