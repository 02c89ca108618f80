/*
 * Builds one OK/Cancel AlertDialog in the constructor and sends button presses to the
 * ConfirmationListener held at click time. setListener must run before a button is pressed; show
 * and dismiss act on the same dialog every time.
 */
package app.common.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.common.listeners.ConfirmationListener;

/**
 * A yes/no question; the answer goes to the listener, which closes the dialog.
 */
public class ConfirmationDialog implements DialogController {

    public final AlertDialog dialog;
    public ConfirmationListener listener;

    public ConfirmationDialog(Context context, String message) {
        // The lambdas read the listener field only when clicked, so a listener set after
        // construction is still reached.
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel())
                .create();
    }

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
