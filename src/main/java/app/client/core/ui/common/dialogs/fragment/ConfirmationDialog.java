/*
 * Shows an OK/Cancel AlertDialog with a fixed message and sends each button press to the given
 * ConfirmationListener. Each show call builds a new dialog and replaces the one held, so dismiss
 * only acts on the latest dialog.
 */
package app.client.core.ui.common.dialogs.fragment;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.client.core.ui.common.dialogs.listener.ConfirmationListener;

/**
 * A yes/cancel question; its buttons go to the ConfirmationListener, which closes it.
 */
public class ConfirmationDialog implements DialogController {

    public final Context context;
    public final String message;
    public AlertDialog dialog;

    public ConfirmationDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show(ConfirmationListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel())
                .show();
    }

    @Override
    public void dismiss() {
        // The dialog is null until show runs, so dismiss before show does nothing; a dialog that
        // is already closed is skipped too.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
