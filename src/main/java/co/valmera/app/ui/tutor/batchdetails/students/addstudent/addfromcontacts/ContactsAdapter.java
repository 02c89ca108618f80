package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.contact.ContactModel;

import java.util.ArrayList;

/**
 * The phone's contacts (name and number). With several to pick, a row ticks; with one, a tap on a
 * row goes to the listener.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    public interface OnContactPickedListener {
        void onContactPicked(ContactModel contact);
    }

    public final ArrayList<ContactModel> contacts;
    public final ArrayList<ContactModel> selected = new ArrayList<>();
    public final OnContactPickedListener pickListener;

    public ContactsAdapter(ArrayList<ContactModel> contacts, OnContactPickedListener pickListener) {
        this.contacts = contacts;
        this.pickListener = pickListener;
    }

    /** Every phone number of the phone's contacts, by name. */
    public static ArrayList<ContactModel> readContacts(Context context) {
        ArrayList<ContactModel> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(new ContactModel(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactModel contact = contacts.get(position);
        holder.cb_contact.setText(contact.getName() + "\n" + contact.getMobile());
        holder.cb_contact.setOnCheckedChangeListener(null);
        holder.cb_contact.setChecked(selected.contains(contact));
        holder.cb_contact.setVisibility(View.VISIBLE);
        holder.cb_contact.setOnCheckedChangeListener((button, checked) -> {
            if (pickListener != null) {
                button.setChecked(false);
                if (checked) pickListener.onContactPicked(contact);
            } else if (checked) {
                if (!selected.contains(contact)) selected.add(contact);
            } else {
                selected.remove(contact);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox cb_contact;

        public ViewHolder(View itemView) {
            super(itemView);
            cb_contact = itemView.findViewById(R.id.cb_contact);
        }
    }
}
