package app.client.core.ui.common.options.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.client.core.ui.common.options.callback.AddOptionCallback;

/**
 * A dialog with one text field that asks for a new option; OK and Cancel hand the text to the
 * callback, which decides when the dialog closes.
 */
public class OverviewLinkDialog {
    public final AlertDialog dialog;
    public final EditText input;

    public AddOptionCallback callback;

    public OverviewLinkDialog(Context context, String title) {
        input = new EditText(context);
        // The null button listeners are replaced in the show listener, so neither button closes
        // the dialog by itself; the callback decides.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns the buttons only once the dialog is shown, so the click listeners are
        // attached here.
        dialog.setOnShowListener(d -> {
            // The callback must be set before either button is tapped, or this throws
            // NullPointerException.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> callback.onOptionAdded(input.getText().toString().trim()));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> callback.onCancelled(input.getText().toString()));
        });
    }

    public void setCallback(AddOptionCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
