package app.mobile.client.ui.common.options.dialog;

import android.content.Context;

import app.common.dialogs.TextInputDialog;

/**
 * A dialog that takes one code or query and hands it to the callback.
 */
public class SearchDialog extends TextInputDialog {

    public SearchDialog(Context context, String title, AddOptionCallback[] callback) {
        // callback[0] is read at each event, not here, so it may be set after construction. An
        // empty array fails at the first event.
        super(context, title, null, "Send", query -> callback[0].onSearchTextChanged(query), query -> callback[0].onSearchCleared(query));
    }

    public void setQuery(String query) {
        input.setText(query);
    }

    public void close() {
        dismiss();
    }
}
