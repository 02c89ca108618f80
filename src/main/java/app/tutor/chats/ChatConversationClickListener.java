package app.tutor.chats;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.home.chatslist.ChatConversationListAdapter;
import co.valmera.app.ui.tutor.home.chatslist.ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding;

/**
 * Click handler for one conversation row; hands the click to the holder's chatClicked.
 */
public class ChatConversationClickListener extends b_2 {

    public final ChatConversationListAdapter.ChatConversationViewHolder holder;
    public final ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding binding;

    public ChatConversationClickListener(ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding binding, ChatConversationListAdapter.ChatConversationViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void a(View view) {
        holder.chatClicked();
    }
}
