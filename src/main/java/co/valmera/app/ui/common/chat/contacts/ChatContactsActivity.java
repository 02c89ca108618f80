/*
 * Shows the chat contacts in a vertical list and opens a chat window for the contact tapped.
 * onCreate finds the two views, injects and attaches the presenter, adds a text watcher to the
 * search box, and asks the presenter to load contacts. The presenter answers through showContacts,
 * which builds the adapter. The search text goes to the adapter's filter on every change. A tap
 * builds a participant from the contact for the chat screen, then closes this one.
 */
package co.valmera.app.ui.common.chat.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.ChatContact;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

import chatcontacts.ChatContactsMvpPresenter;
import chatcontacts.ChatContactsMvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the people the user can chat with; typing filters them by name or batch, and a tap opens
 * the 1-to-1 chat with that person.
 */
public class ChatContactsActivity extends BaseActivity implements ChatContactsMvpView, ChatContactsAdapter.OnContactClickListener {

    @Inject
    public ChatContactsMvpPresenter<ChatContactsMvpView> presenter;

    public RecyclerView rv_contacts;
    public EditText et_search;
    public ChatContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contacts);
        rv_contacts = findViewById(R.id.rv_contacts);
        et_search = findViewById(R.id.et_search);
        // Injection must come before setView, which uses the presenter field.
        getActivityComponent().injectChatContactsActivity(this);
        presenter.setView(this);

        rv_contacts.setLayoutManager(new LinearLayoutManager(this));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the contacts arrive is not filtered, because the adapter is
                // still null; only later changes reach the filter.
                if (adapter != null) adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        presenter.loadContacts();
    }

    @Override
    public void showContacts(ArrayList<ChatContact> contacts) {
        // A null list becomes an empty one, so getItemCount never reads null. Each call replaces
        // the adapter, and the new one shows its whole list until the text changes again.
        adapter = new ChatContactsAdapter(this, contacts == null ? new ArrayList<>() : contacts, this);
        rv_contacts.setAdapter(adapter);
    }

    @Override
    public void onContactClicked(ChatContact contact) {
        // Only the user id, name and image are copied into the participant handed to the chat
        // window.
        DbParticipant participant = new DbParticipant();
        participant.setUserId(contact.getUserId());
        participant.setName(contact.getName());
        participant.setImageUrl(contact.getImageUrl());
        startActivity(new Intent(this, ChatWindowActivity.class).putExtra(ChatWindowActivity.PARAM_PARTICIPANT, participant));
        // finish removes this screen, so going back from the chat does not return here.
        finish();
    }
}
