/*
 * Click handler for the chat window's attach control: the debouncing base class from ButterKnife
 * filters rapid repeat clicks, and doClick forwards the rest to the activity.
 */
package app.chat.send.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity_ViewBinding;

public class AttachClickListener extends DebouncingOnClickListener {

    public final ChatWindowActivity_ViewBinding binding;
    public final ChatWindowActivity activity;

    public AttachClickListener(ChatWindowActivity_ViewBinding binding, ChatWindowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not used; the activity's onAttachClicked decides what happens.
        this.activity.onAttachClicked();
    }
}
