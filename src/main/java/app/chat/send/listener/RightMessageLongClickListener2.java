/*
 * Forwards a long press on a text message row to the view holder's onRightMessageClicked. Its
 * return value tells Android whether the long press was consumed.
 */
package app.chat.send.listener;

import android.view.View;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter$ViewHolderText_ViewBinding;

public class RightMessageLongClickListener2 implements View.OnLongClickListener {

    public final ChatWindowAdapter$ViewHolderText_ViewBinding binding;
    public final ChatWindowAdapter.ViewHolderText viewHolder;

    public RightMessageLongClickListener2(ChatWindowAdapter$ViewHolderText_ViewBinding binding, ChatWindowAdapter.ViewHolderText viewHolder) {
        this.binding = binding;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        return viewHolder.onRightMessageClicked();
    }
}
