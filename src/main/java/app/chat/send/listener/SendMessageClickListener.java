/*
 * Debounced click handler for the chat window's send control, forwarding the click to the
 * activity.
 */
package app.chat.send.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity_ViewBinding;

public class SendMessageClickListener extends DebouncingOnClickListener {

    public final ChatWindowActivity_ViewBinding binding;
    public final ChatWindowActivity activity;

    public SendMessageClickListener(ChatWindowActivity_ViewBinding binding, ChatWindowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not used; the activity's onSendMessageClicked reads whatever it
        // needs to send.
        this.activity.onSendMessageClicked();
    }
}
