package app.client.core.ui.common.dialogs.fragment;

/**
 * A dialog that its callbacks close.
 */
public interface DialogController {

    /**
     * Closing is left to whoever handles the dialog's answer.
     */
    void dismiss();
}
