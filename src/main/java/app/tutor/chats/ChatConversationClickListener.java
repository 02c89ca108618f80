/*
 * Passes a debounced tap on a chat conversation row to the row's view holder. The ButterKnife
 * superclass ignores repeat taps within its debounce window.
 */
package app.tutor.chats;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.home.chatslist.ChatConversationListAdapter;
import co.valmera.app.ui.tutor.home.chatslist.ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding;

public class ChatConversationClickListener extends DebouncingOnClickListener {

    public final ChatConversationListAdapter.ChatConversationViewHolder holder;
    public final ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding binding;

    public ChatConversationClickListener(ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding binding, ChatConversationListAdapter.ChatConversationViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The view argument plays no part; the conversation opened is whatever the captured holder
        // represents.
        holder.chatClicked();
    }
}
