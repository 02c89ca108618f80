package app.home.common.dialog.fragment;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.home.common.dialog.listener.ConfirmationListener;

/**
 * A yes/no confirmation dialog; its answer goes to the listener, which closes it with dismiss().
 */
public class DialogController {

    public final AlertDialog dialog;
    public ConfirmationListener listener;

    public DialogController(Context context, String title, String message, String yes, String no) {
        // The buttons are built with no handler and get one only in onShow. As a result, a tap
        // never closes the dialog by itself, and the listener must call dismiss().
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, null)
                .setNegativeButton(no, null)
                .create();
        // getButton yields the buttons only once the dialog is shown, so they are wired here.
        dialog.setOnShowListener(d -> {
            // The listener is read at tap time. It must be set before a tap, or the tap throws
            // NullPointerException.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel());
        });
    }

    public DialogController setListener(ConfirmationListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The same as dismiss(), under the name the co-owner screen's cancel uses. */
    public void closeDialog() {
        dismiss();
    }
}
