package app.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Consumer;

/**
 * A dialog with one text field: its positive button hands the text over and leaves closing to the
 * receiver (so an invalid text can keep it open), its negative button hands the text to the
 * cancel action.
 */
public class TextInputDialog {

    public final AlertDialog dialog;
    public final EditText input;

    public TextInputDialog(Context context, String title, String text, String positive,
                           Consumer<String> onSubmit, Consumer<String> onCancel) {
        input = new EditText(context);
        // A single line, so Enter cannot put a line break into the text.
        input.setSingleLine(true);
        if (text != null) {
            input.setText(text);
        }
        // The null positive listener is replaced once the dialog is shown, so the dialog stays
        // open until the receiver dismisses it; the cancel button closes it after handing over the
        // untrimmed text.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(positive, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> onCancel.accept(input.getText().toString()))
                .create();
        // getButton returns a button only after show(), hence the show listener.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> onSubmit.accept(input.getText().toString().trim())));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
