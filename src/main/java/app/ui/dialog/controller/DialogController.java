/*
 * Shows a two-button alert whose labels, title and message travel in the fragment's arguments.
 * newInstance writes them and onCreateDialog reads them back. Clicks are wired once the dialog is
 * on screen, and each click only reports to the listener.
 */
package app.ui.dialog.controller;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.home.common.dialog.listener.ConfirmationListener;

/**
 * A yes/no confirmation dialog fragment (cancel and confirm labels, title, message); the answer
 * goes to the listener, which closes it with dismiss().
 */
public class DialogController extends DialogFragment {

    public static final String TAG = "DialogController";

    /**
     * Must be set through setListener before a button is pressed. It is not part of the arguments
     * Bundle.
     */
    public ConfirmationListener listener;

    public static DialogController newInstance(String negative, String positive, String title, String message) {
        Bundle args = new Bundle();
        args.putString("negative", negative);
        args.putString("positive", positive);
        args.putString("title", title);
        args.putString("message", message);
        DialogController dialog = new DialogController();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The null button listeners here only create the two buttons; their clicks are replaced
        // after show.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), null)
                .setNegativeButton(args.getString("negative"), null)
                .create();
        // getButton returns the buttons only once the dialog is shown. A View click listener set
        // on them replaces AlertDialog's own handler, which would otherwise dismiss the dialog on
        // every press.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel());
        });
        return dialog;
    }
}
