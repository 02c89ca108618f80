/*
 * Filters the add-from-contacts adapter's list by name or mobile number. performFiltering builds
 * the matching sublist from a master copy kept in the adapter's allContacts, and publishResults
 * swaps it into the adapter's contacts and refreshes the view. The master copy is taken from
 * contacts the first time it is missing, so later filters search the full list, not the previous
 * result.
 */
package app.contacts;

import android.widget.Filter;

import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.common.selectcontacts.AddFromContactsAdapter;

import app.constants.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsFilter extends Filter {

    public final AddFromContactsAdapter adapter;

    public ContactsFilter(AddFromContactsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Android runs this on a worker thread, so it only builds a new list and leaves changing the
     * adapter's displayed list to publishResults.
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final FilterResults results = new FilterResults();

        List<ContactModel> filteredContacts = new ArrayList<>();
        // Remember the unfiltered list before the first filtering
        if (AddFromContactsAdapter.getAllContacts(adapter) == null) {
            AddFromContactsAdapter.setAllContacts(adapter, AddFromContactsAdapter.getContacts(adapter));
        }

        if (constraint != null) {
            // With no master list, or an empty one, the result is an empty list, which
            // publishResults still applies, clearing the display.
            if (AddFromContactsAdapter.getAllContacts(adapter) != null && AddFromContactsAdapter.getAllContacts(adapter).size() > 0) {
                for (ContactModel contact : AddFromContactsAdapter.getAllContacts(adapter)) {
                    // A contact is kept when CommonUtils.containsIgnoreCase finds the query in its
                    // name or in its mobile; a null name or mobile never matches.
                    boolean isPhoneHasSearchText = contact.getName() != null && CommonUtils.containsIgnoreCase(contact.getName(), String.valueOf(constraint));
                    boolean isBatchHasSearchText = contact.getMobile() != null && CommonUtils.containsIgnoreCase(contact.getMobile(), String.valueOf(constraint));

                    if (isPhoneHasSearchText || isBatchHasSearchText) {
                        filteredContacts.add(contact);
                    }
                }
            }
            // Values stay null for a null constraint, so publishResults then keeps the current
            // list.
            results.values = filteredContacts;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

        // Now we have to inform the adapter about the new list filtered
        //noinspection unchecked
        if (results.values != null) {
            // Only the displayed list is replaced; allContacts is untouched, so the next query
            // again starts from the full list.
            AddFromContactsAdapter.setContacts(adapter, (ArrayList) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
