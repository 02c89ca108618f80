package app.client.core.ui.common.dialogs.listener;

/**
 * The two answers of a confirmation dialog.
 */
public interface ConfirmationListener {

    void onConfirm();

    void onCancel();
}
