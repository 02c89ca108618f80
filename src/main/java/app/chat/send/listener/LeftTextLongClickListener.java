/*
 * Long-press handler for the left-side message of a text row, forwarded to that row's holder.
 */
package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter$ViewHolderText_ViewBinding;

public class LeftTextLongClickListener implements View.OnLongClickListener {

    public final ChatWindowAdapter$ViewHolderText_ViewBinding binding;
    public final ChatWindowAdapter.ViewHolderText holder;

    public LeftTextLongClickListener(ChatWindowAdapter$ViewHolderText_ViewBinding binding, ChatWindowAdapter.ViewHolderText holder) {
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
