/*
 * Backs a RecyclerView with a list of contacts. Each row shows a contact's name and batch data,
 * and reports taps to an optional listener. The adapter holds two lists: displayedContacts is what
 * the rows read and count, and originalContacts sits beside it. The static getters and setters
 * expose both lists to ChatContactsFilter. getFilter builds a new ChatContactsFilter from this
 * adapter on every call.
 */
package co.valmera.app.ui.common.chat.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.ChatContact;

import chatcontacts.ChatContactsFilter;

import java.util.ArrayList;

/**
 * The people the user can chat with (name and shared batches); the filter narrows the displayed
 * list and a tap hands the contact to the listener.
 */
public class ChatContactsAdapter extends RecyclerView.Adapter<ChatContactsAdapter.ContactViewHolder> implements Filterable {

    public final Context context;
    /**
     * Not set by the constructor, so it stays null until setOriginalContacts is called.
     */
    public ArrayList<ChatContact> originalContacts;
    /**
     * The list the rows are drawn from. The constructor stores the caller's list itself, not a
     * copy.
     */
    public ArrayList<ChatContact> displayedContacts;
    public final OnContactClickListener listener;

    public ChatContactsAdapter(Context context, ArrayList<ChatContact> contacts, OnContactClickListener listener) {
        this.context = context;
        this.displayedContacts = contacts;
        this.listener = listener;
    }

    /**
     * Static accessors that take the adapter as an argument, giving outside code access to both
     * lists.
     */
    public static ArrayList<ChatContact> getOriginalContacts(ChatContactsAdapter adapter) {
        return adapter.originalContacts;
    }

    public static void setOriginalContacts(ChatContactsAdapter adapter, ArrayList<ChatContact> contacts) {
        adapter.originalContacts = contacts;
    }

    public static ArrayList<ChatContact> getDisplayedContacts(ChatContactsAdapter adapter) {
        return adapter.displayedContacts;
    }

    public static void setDisplayedContacts(ChatContactsAdapter adapter, ArrayList<ChatContact> contacts) {
        adapter.displayedContacts = contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and attachToRoot set to false, because
        // RecyclerView attaches the row itself.
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ChatContact contact = displayedContacts.get(position);
        holder.tv_name.setText(contact.getName());
        holder.tv_batch_data.setText(contact.getBatchData());
        // The lambda captures this row's contact, and a rebind replaces it with the new contact. A
        // null listener, which the conversation info screen passes, makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onContactClicked(contact);
        });
    }

    @Override
    public int getItemCount() {
        return displayedContacts.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter object on every call, so nothing is kept between calls to getFilter.
        return new ChatContactsFilter(this);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final TextView tv_batch_data;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_batch_data = itemView.findViewById(R.id.tv_batch_data);
        }
    }

    public interface OnContactClickListener {
        void onContactClicked(ChatContact contact);
    }
}
