package app.common.dialog;

import android.content.Context;

import app.common.dialogs.TextInputDialog;
import app.common.listener.AddOptionCallback;

/**
 * Asks for a name (the day's topic of an attendance date) and hands it to the callback.
 */
public class OverviewLinkDialog extends TextInputDialog {

    /** The callback may need this dialog, so it is set once the dialog is built. */
    public OverviewLinkDialog(Context context, String title, String text, AddOptionCallback[] callback) {
        // The array slot is read on every tap, so callback[0] may be filled after construction, as
        // long as it is filled before a button is used.
        super(context, title, text, "Save", name -> callback[0].onAdd(name), name -> callback[0].onCancel(name));
    }

    public void dismissDialog() {
        dismiss();
    }
}
