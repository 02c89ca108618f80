/*
 * Reads every phone number with its name from the contacts provider, sorted by name, and gives the
 * list to AddFromContactsAdapter in onViewReady. The single-pick argument both hides Done and
 * switches the adapter to handing over a contact on tap. Search reveals a search view whose
 * queries go to ContactSearchQueryListener. Done passes the selection to the host activity cast to
 * ContactsSelectedListener, so the host must implement it or the cast throws.
 */
package co.valmera.app.ui.common.selectcontacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.contact.ContactModel;

import app.contacts.ContactSearchQueryListener;
import app.home.ui.BaseFragment;
import app.home.ui.BaseView;
import app.home.ui.MvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The phone's contacts (name and number) to pick from, searchable by name or number. Done hands the
 * picked contacts to the host activity (a {@link ContactsSelectedListener}); with "param_single_pick"
 * a tapped row is handed over at once. The host asks for the contacts permission before adding it.
 */
public class SelectContactsFragment extends BaseFragment {

    public static final String PARAM_SINGLE_PICK = "param_single_pick";

    /** The host screen, which does something with the picked contacts. */
    public interface ContactsSelectedListener {
        void onContactsSelected(ArrayList<ContactModel> contacts);
    }

    @Inject
    public MvpView<BaseView> presenter;

    public SearchView sv_contacts;
    public RecyclerView rv_contacts;
    public TextView tv_no_contacts;
    public View tv_done;
    public AddFromContactsAdapter contactsAdapter;

    public static SelectContactsFragment newInstance(boolean singlePick) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_SINGLE_PICK, singlePick);
        fragment.setArguments(args);
        return fragment;
    }

    public static AddFromContactsAdapter getContactsAdapter(SelectContactsFragment fragment) {
        return fragment.contactsAdapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_contacts, container, false);
    }

    @Override
    public void onViewReady(View view) {
        setUnbinder(new SelectContactsFragment_ViewBinding(this, view));
        // Injection runs after binding and before the presenter is first used.
        createComponent().injectSelectContactsFragment(this);
        presenter.setView(this);
        // A missing arguments bundle or a missing key means multi-pick.
        boolean singlePick = getArguments() != null && getArguments().getBoolean(PARAM_SINGLE_PICK);
        tv_done.setVisibility(singlePick ? View.GONE : View.VISIBLE);
        // Contacts are read at once, before the list is shown.
        contactsAdapter = new AddFromContactsAdapter(this, readContacts(), singlePick);
        rv_contacts.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_contacts.setAdapter(contactsAdapter);
        // The empty notice reflects only this first load; filtering does not change it here.
        tv_no_contacts.setVisibility(contactsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        sv_contacts.setOnQueryTextListener(new ContactSearchQueryListener(this));
    }

    @Override
    public void onDestroy() {
        // presenter is null if the fragment is destroyed before onViewReady injected it.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /** Every phone number of the phone's contacts, by name. */
    public ArrayList<ContactModel> readContacts() {
        ArrayList<ContactModel> list = new ArrayList<>();
        // There is one row per phone number, so a contact with two numbers appears twice. Columns
        // are read by index 0 and 1 in projection order: name, then number.
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // The resolver can return null, and the list is then empty.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(new ContactModel(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    /** Shows the search box; typing filters the list (ContactSearchQueryListener). */
    public void onSearchClicked() {
        sv_contacts.setVisibility(View.VISIBLE);
        // Passing false expands the search view so it is ready for typing.
        sv_contacts.setIconified(false);
    }

    public void onDoneClicked() {
        // With nothing picked, a toast is shown and the host is not called. Otherwise the host
        // gets a copy, so later taps do not change the list it holds.
        if (contactsAdapter.selected.isEmpty()) {
            activity.showToast(getString(R.string.msg_select_contacts));
            return;
        }
        ((ContactsSelectedListener) requireActivity()).onContactsSelected(new ArrayList<>(contactsAdapter.selected));
    }
}
