/*
 * Debounced click listener that forwards a tap on its view to the activity's onBackClicked
 * handler. ButterKnife's base class ignores repeat taps until clicks are re-enabled, and the
 * stored binding is not read here.
 */
package app.chat.send.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity_ViewBinding;

public class ChatWindowBackClickListener extends DebouncingOnClickListener {
    public final ChatWindowActivity_ViewBinding binding;
    public final ChatWindowActivity activity;

    public ChatWindowBackClickListener(ChatWindowActivity_ViewBinding binding, ChatWindowActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBackClicked();
    }
}
