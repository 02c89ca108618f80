package app.common.dialogs;

/**
 * A dialog that its listener closes.
 */
public interface DialogController {
    /**
     * The listener that handled the answer calls this.
     */
    void dismiss();
}
