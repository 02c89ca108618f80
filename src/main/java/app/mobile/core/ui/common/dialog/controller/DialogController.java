package app.mobile.core.ui.common.dialog.controller;

/**
 * The handle of a shown dialog.
 */
public interface DialogController {
    /**
     * Callers close the shown dialog only through this handle.
     */
    void dismiss();
}
