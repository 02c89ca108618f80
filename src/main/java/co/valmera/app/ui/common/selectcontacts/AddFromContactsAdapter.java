/*
 * Binds each shown contact's name, number and tick, where the tick comes from membership in
 * selected. The view holder maps a click's adapter position back to contacts, then either replaces
 * the selection and calls the fragment's done handler or toggles the contact. selected is kept
 * apart from the shown list, so ticks survive a change of filter. The static accessors let outside
 * code read and swap contacts and allContacts.
 */
package co.valmera.app.ui.common.selectcontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.contact.ContactModel;

import app.contacts.ContactsFilter;

import java.util.ArrayList;

/**
 * The phone's contacts shown for picking: a tap on a row ticks or unticks it; in single-pick mode
 * the tapped contact is handed over at once. The filter (ContactsFilter) keeps the full list in
 * allContacts and swaps the shown ones.
 */
public class AddFromContactsAdapter extends RecyclerView.Adapter<AddFromContactsAdapter.AddFromContactsViewHolder> implements Filterable {

    public final SelectContactsFragment fragment;
    public final boolean singlePick;
    public ArrayList<ContactModel> contacts;
    /**
     * Null until setAllContacts is called; nothing in this class fills it.
     */
    public ArrayList<ContactModel> allContacts;
    /**
     * Picked contacts in tap order; contains and remove rely on ContactModel's equals.
     */
    public final ArrayList<ContactModel> selected = new ArrayList<>();

    public AddFromContactsAdapter(SelectContactsFragment fragment, ArrayList<ContactModel> contacts, boolean singlePick) {
        this.fragment = fragment;
        this.contacts = contacts;
        this.singlePick = singlePick;
    }

    public static ArrayList<ContactModel> getAllContacts(AddFromContactsAdapter adapter) {
        return adapter.allContacts;
    }

    public static void setAllContacts(AddFromContactsAdapter adapter, ArrayList<ContactModel> contacts) {
        adapter.allContacts = contacts;
    }

    public static ArrayList<ContactModel> getContacts(AddFromContactsAdapter adapter) {
        return adapter.contacts;
    }

    public static void setContacts(AddFromContactsAdapter adapter, ArrayList<ContactModel> contacts) {
        adapter.contacts = contacts;
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call, bound to this adapter.
        return new ContactsFilter(this);
    }

    @Override
    public AddFromContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddFromContactsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(AddFromContactsViewHolder holder, int position) {
        ContactModel contact = contacts.get(position);
        holder.tv_name.setText(contact.getName());
        holder.tv_mobile.setText(contact.getMobile());
        // The tick is set on every bind, so a recycled row never keeps the previous contact's
        // state.
        holder.cb_contact.setChecked(selected.contains(contact));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class AddFromContactsViewHolder extends RecyclerView.ViewHolder {
        public View ll_contact;
        public CheckBox cb_contact;
        public TextView tv_name;
        public TextView tv_mobile;

        public AddFromContactsViewHolder(View itemView) {
            super(itemView);
            new AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding(this, itemView);
        }

        public void onClick() {
            // A row that is being removed or is not yet laid out has no position, so the click is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ContactModel contact = contacts.get(getAdapterPosition());
            if (singlePick) {
                selected.clear();
                selected.add(contact);
                // In single-pick mode the tap both selects and finishes, so selected holds exactly
                // this contact when the fragment reads it.
                fragment.onDoneClicked();
                return;
            }
            if (selected.contains(contact)) {
                selected.remove(contact);
            } else {
                selected.add(contact);
            }
            // Only this row's box is updated, so no notify call is needed.
            cb_contact.setChecked(selected.contains(contact));
        }
    }
}
