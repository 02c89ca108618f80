/*
 * Long-press handler for the left-side message of a multimedia row, forwarded to that row's
 * holder.
 */
package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter$ViewHolderMultimedia_ViewBinding;

public class LeftMessageLongClickListener implements View.OnLongClickListener {

    public final ChatWindowAdapter$ViewHolderMultimedia_ViewBinding binding;
    public final ChatWindowAdapter.ViewHolderMultimedia holder;

    public LeftMessageLongClickListener(ChatWindowAdapter$ViewHolderMultimedia_ViewBinding binding, ChatWindowAdapter.ViewHolderMultimedia holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The holder's return value is passed back, so the holder decides whether the long press
        // is consumed.
        return this.holder.onLeftMessageClicked();
    }
}
