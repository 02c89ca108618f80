package app.common.dialogs;

import android.content.Context;

import app.common.listeners.AddOptionCallback;

/**
 * Asks for a link (the batch's study-material url) and hands it to the callback.
 */
public class OverviewLinkDialog extends TextInputDialog {

    /** The callback may need this dialog, so it can be set once the dialog is built. */
    public OverviewLinkDialog(Context context, String title, String url, AddOptionCallback[] callback) {
        // callback[0] is read only when a button is used, so it may be set after this constructor
        // returns.
        super(context, title, url, "Save", text -> callback[0].onUrlSubmitted(text), text -> callback[0].onUrlCancelled(text));
    }
}
