/*
 * Displays chat conversations in a RecyclerView, with one row per element of conversations. Each
 * row shows the last message's preview and time, formatted by the presenter, plus either the first
 * participant's image and name or, for other conversation types, a group drawable and the
 * conversation name. Filtering is handed to ChatConversationFilter, which reaches the adapter's
 * lists and listener through the static accessors. A row click goes from the holder's chatClicked
 * to the registered OnChatClickedListener, together with the conversation at the holder's current
 * position.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.chat.Participant;

import com.github.siyamed.shapeimageview.CircularImageView;

import app.tutor.chats.ChatConversationFilter;
import app.tutor.chats.ChatsPresenter;
import app.tutor.chats.ChatsView;
import app.constants.AppConstants;
import app.constants.ErrorLogger;
import app.constants.ViewUtils;

import java.util.ArrayList;

public class ChatConversationListAdapter extends RecyclerView.Adapter<ChatConversationListAdapter.ChatConversationViewHolder> implements Filterable {

    public Context context;
    public ChatsPresenter<ChatsView> presenter;
    public ArrayList<Conversation> conversations;
    /**
     * Starts as null. updateConversations only refills it once something has set it, for example
     * through setFilteredConversations.
     */
    public ArrayList<Conversation> filteredConversations;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    public OnChatClickedListener onChatClickedListener;

    /**
     * The list is stored as given, so later clears and refills in updateConversations also change
     * the caller's list object.
     */
    public ChatConversationListAdapter(Context context, ChatsPresenter<ChatsView> presenter, ArrayList<Conversation> conversations) {
        this.context = context;
        this.presenter = presenter;
        this.conversations = conversations;
    }

    // Static accessors used by the conversation filter.
    public static ArrayList<Conversation> getFilteredConversations(ChatConversationListAdapter adapter) {
        return adapter.filteredConversations;
    }

    public static ArrayList getConversations(ChatConversationListAdapter adapter) {
        return adapter.conversations;
    }

    public static OnChatClickedListener getOnChatClickedListener(ChatConversationListAdapter adapter) {
        return adapter.onChatClickedListener;
    }

    /**
     * Returns the list it stored so the caller can assign and use it in one expression. The
     * parameter is a raw ArrayList, so element types are not checked here.
     */
    public static ArrayList setFilteredConversations(ChatConversationListAdapter adapter, ArrayList filteredConversations) {
        adapter.filteredConversations = filteredConversations;
        return filteredConversations;
    }

    public static ArrayList setConversations(ChatConversationListAdapter adapter, ArrayList conversations) {
        adapter.conversations = conversations;
        return conversations;
    }

    @Override
    public ChatConversationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation, viewGroup, false);
        return new ChatConversationViewHolder(view);
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        // Because every position is its own type, a holder is recycled only for the same position,
        // and each new position gets a fresh onCreateViewHolder call.
        return position;
    }

    /**
     * The argument must be a different list object from the stored ones. If it is the same object,
     * clear() empties it first and addAll then adds nothing.
     */
    public void updateConversations(ArrayList<Conversation> conversations) {
        this.conversations.clear();
        this.conversations.addAll(conversations);

        if (this.filteredConversations != null) {
            this.filteredConversations.clear();
            this.filteredConversations.addAll(conversations);
        }

        // Without per-item change information, every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnChatClickedListener(OnChatClickedListener listener) {
        this.onChatClickedListener = listener;
    }

    @Override
    public void onBindViewHolder(ChatConversationViewHolder holder, int i) {
        // Every conversation must have a last message, because getLastMessage's result is
        // dereferenced without a check.
        Conversation conversation = conversations.get(i);
        Message message = conversation.getLastMessage();

        if (message.getMessageCreatedAt() != null) {
            holder.textViewLastMessage.setVisibility(View.VISIBLE);
            holder.textViewLastMessageTiming.setVisibility(View.VISIBLE);
            holder.textViewLastMessage.setText(presenter.getMessagePreview(message));
            holder.textViewLastMessageTiming.setText(presenter.getDisplayDate(message.getMessageCreatedAt()));
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so rows without a message keep
            // the same layout.
            holder.textViewLastMessage.setVisibility(View.INVISIBLE);
            holder.textViewLastMessageTiming.setVisibility(View.INVISIBLE);
        }

        if (conversation.getType() == AppConstants.CONVERSATION_TYPE.ONE_2_ONE.getValue()) {
            if (conversation.getParticipants() != null) {
                // For one-to-one chats only the first participant is shown. If participants is
                // null, the name and image are left as they were.
                Participant participant = conversation.getParticipants().get(0);
                ViewUtils.loadCircularImage(holder.imageViewUser, participant.getImageUrl(), participant.getName());
                holder.textViewUserName.setText(participant.getName());
            }
        } else {
            // Group rows pass no image URL, so the circular image shows the group drawable.
            Drawable drawable = ErrorLogger.getDrawable(R.drawable.shape_circle_group_chat, context);
            ViewUtils.loadCircularImage(holder.imageViewUser, null, drawable);
            holder.textViewUserName.setText(conversation.getName());
        }

        // Example: with 3 conversations, row 2 shows the footer and hides the divider, and rows 0
        // and 1 show the divider.
        if (i == conversations.size() - 1) {
            holder.common_layout_footer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.common_layout_footer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }


    @Override
    public Filter getFilter() {
        // A new filter is built on each call, tied to this adapter.
        return new ChatConversationFilter(this);
    }

    /**
     * An inner class, so chatClicked can read the adapter's listener and conversations.
     */
    public class ChatConversationViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewUserName;

        public TextView textViewLastMessageTiming;

        public TextView textViewLastMessage;

        public LinearLayout mainLayoutClick;

        public CircularImageView imageViewUser;

        public View common_layout_footer;

        public View divider;

        public ChatConversationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void chatClicked() {
            // getAdapterPosition returns NO_POSITION while the holder is not bound to a current
            // item, for example during a data change, and such clicks are dropped.
            if (onChatClickedListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onChatClickedListener.onChatClicked(conversations.get(getAdapterPosition()));
            }
        }
    }

    public interface OnChatClickedListener {
        void onChatClicked(Conversation conversation);
    }
}
