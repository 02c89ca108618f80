package app.home.common.dialog.listener;

/**
 * The answer to a confirmation dialog.
 */
public interface ConfirmationListener {

    /**
     * Neither answer closes the dialog; the implementation dismisses it.
     */
    void onConfirm();

    void onCancel();
}
