/*
 * Sends the text typed into a SearchView to the contacts adapter's filter on every change, so the
 * list narrows as the user types; submitting adds nothing.
 */
package app.contacts;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;

public class ContactSearchQueryListener implements SearchView.OnQueryTextListener  {

    public final SelectContactsFragment fragment;

    public ContactSearchQueryListener(SelectContactsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false lets the SearchView run its default submit behavior.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null or empty text goes to the filter as the empty string, not null, because
        // ContactsFilter leaves its results unset for a null constraint and would keep the old
        // list.
        if (TextUtils.isEmpty(newText)) {
            SelectContactsFragment.getContactsAdapter(fragment).getFilter().filter("");
        } else {
            SelectContactsFragment.getContactsAdapter(fragment).getFilter().filter(newText);
        }
        return true;
    }
}
