/*
 * Narrows the chat conversation list to entries whose first participant's name, conversation name
 * or last message text contains the search text, ignoring case. The adapter field read through
 * getFilteredConversations holds the full snapshot that is searched, not the filtered output. The
 * output goes back through setConversations, after which the adapter is refreshed.
 */
package app.tutor.chats;

import android.widget.Filter;

import app.constants.CommonUtils;

import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.ui.tutor.home.chatslist.ChatConversationListAdapter;

import java.util.ArrayList;

public class ChatConversationFilter extends Filter {

    public final ChatConversationListAdapter adapter;

    public ChatConversationFilter(ChatConversationListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        ArrayList<Conversation> tempList = new ArrayList<>();
        // keep a copy of the full list the first time a filter runs
        if (ChatConversationListAdapter.getFilteredConversations(adapter) == null)
            ChatConversationListAdapter.setFilteredConversations(adapter, ChatConversationListAdapter.getConversations(adapter));
        if (constraint != null) {
            if (ChatConversationListAdapter.getFilteredConversations(adapter) != null && ChatConversationListAdapter.getFilteredConversations(adapter).size() > 0) {
                for (Conversation conversation : ChatConversationListAdapter.getFilteredConversations(adapter)) {
                    // Only the participant at index 0 is checked, and a null list or null first
                    // entry counts as no match. The list must not be empty, because only null is
                    // guarded before get(0).
                    boolean isBasedOnParticipantName = conversation.getParticipants() != null && conversation.getParticipants().get(0) != null
                            ? CommonUtils.containsIgnoreCase(conversation.getParticipants().get(0).getName(), String.valueOf(constraint))
                            : false;

                    // A conversation with no name simply fails this test rather than being passed
                    // as null to containsIgnoreCase.
                    boolean isBasedOnConversationName = conversation.getName() != null
                            ? CommonUtils.containsIgnoreCase(conversation.getName(), String.valueOf(constraint))
                            : false;

                    // For example, the constraint "hw" keeps a conversation whose last message is
                    // "Send HW by Friday", even when the names do not match.
                    boolean isBasedOnLastMessage = conversation.getLastMessage() != null && conversation.getLastMessage().getMessage() != null
                            ? CommonUtils.containsIgnoreCase(conversation.getLastMessage().getMessage(), String.valueOf(constraint))
                            : false;

                    if (isBasedOnParticipantName || isBasedOnConversationName || isBasedOnLastMessage) {
                        tempList.add(conversation);
                    }
                }
            }
            // An empty non-null list is still returned, so a search with no matches empties the
            // visible list.
            filterResults.values = tempList;
        }
        return filterResults;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Null values, which only come from a null constraint, leave the adapter's list and
        // display unchanged.
        if (results.values != null) {
            ChatConversationListAdapter.setConversations(adapter, (ArrayList) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
