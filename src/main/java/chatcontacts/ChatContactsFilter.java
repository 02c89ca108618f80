/*
 * Narrows an adapter's contact list to entries whose name or batch text matches the query through
 * containsIgnoreCase. performFiltering takes a snapshot of the displayed list the first time it
 * runs and always searches that snapshot, so a narrower query followed by a wider one still finds
 * earlier matches. publishResults then swaps the displayed list and notifies the adapter.
 * Android's Filter runs the first method on a worker thread and the second on the UI thread.
 */
package chatcontacts;

import android.widget.Filter;

import co.valmera.app.data.model.chat.ChatContact;
import co.valmera.app.ui.common.chat.contacts.ChatContactsAdapter;

import app.constants.CommonUtils;

import java.util.ArrayList;

public class ChatContactsFilter extends Filter {
    public final ChatContactsAdapter adapter;

    public ChatContactsFilter(ChatContactsAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ChatContact> filteredList = new ArrayList<>();

        // The snapshot is taken only while the original list is null, so later filtered results
        // never replace the source list.
        if (ChatContactsAdapter.getOriginalContacts(adapter) == null)
            ChatContactsAdapter.setOriginalContacts(adapter, ChatContactsAdapter.getDisplayedContacts(adapter));

        // A null constraint leaves results.values null, which publishResults treats as no change
        // to the displayed list.
        if (constraint != null) {
            if (ChatContactsAdapter.getOriginalContacts(adapter) != null && ChatContactsAdapter.getOriginalContacts(adapter).size() > 0) {
                for (final ChatContact batch : ChatContactsAdapter.getOriginalContacts(adapter)) {
                    boolean isName = false;
                    boolean isBatch = false;

                    if (batch.getName() != null) {
                        isName = CommonUtils.containsIgnoreCase(batch.getName(), String.valueOf(constraint));
                    }

                    if (batch.getBatchData() != null) {
                        isBatch = CommonUtils.containsIgnoreCase(batch.getBatchData(), String.valueOf(constraint));
                    }

                    // A contact is kept if either field matches; a null name or null batch text
                    // counts as no match instead of failing.
                    if (isName || isBatch)
                        filteredList.add(batch);
                }
            }

            results.values = filteredList;
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            // The unchecked cast holds because performFiltering only ever stores an ArrayList of
            // ChatContact in values.
            ChatContactsAdapter.setDisplayedContacts(adapter, (ArrayList<ChatContact>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
