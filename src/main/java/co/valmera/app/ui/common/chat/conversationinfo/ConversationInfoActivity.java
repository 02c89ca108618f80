/*
 * Shows one conversation's name and its participants and, for a tutor, a switch that turns replies
 * on or off. The caller packs the conversation as Gson JSON, the participants as a parcelable
 * list, and a reply flag into the intent. onCreate parses the conversation and participants, puts
 * the current user's participant first, hands both to the presenter, and lists them through a
 * ChatContactsAdapter with no click listener. The switch starts from the presenter's state, and
 * its listener pushes each flip back to the presenter.
 */
package co.valmera.app.ui.common.chat.conversationinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.contacts.ChatContactsAdapter;

import conversationinfo.ConversationInfoMvpPresenter;
import conversationinfo.ConversationInfoMvpView;

import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A conversation's name and participants (the user marked "YOU"); a tutor turns replies of the
 * conversation on or off here.
 */
public class ConversationInfoActivity extends BaseActivity implements ConversationInfoMvpView {

    public static final String PARAM_CONVERSATION = "param_conversation";
    public static final String PARAM_PARTICIPANTS = "param_participants";
    public static final String PARAM_REPLY_ENABLED = "param_reply_enabled";

    @Inject
    public ConversationInfoMvpPresenter<ConversationInfoMvpView> presenter;

    public TextView tv_conversation_name;
    public RecyclerView rv_participants;
    public View ll_replies;
    public SwitchCompat switch_replies;
    /**
     * One shared listener instance, so showReplies can detach and reattach it. A flip first
     * records the new value, then asks the presenter to toggle replies.
     */
    public final CompoundButton.OnCheckedChangeListener repliesListener = (button, on) -> {
        presenter.setReplyEnabled(on);
        presenter.toggleReplies();
    };

    public static Intent createIntent(Context context, Conversation conversation, ArrayList<DbParticipant> participants, boolean replyEnabled) {
        // The conversation travels as JSON text, and onCreate parses it back into the same class
        // with Gson.
        return new Intent(context, ConversationInfoActivity.class)
                .putExtra(PARAM_CONVERSATION, new Gson().toJson(conversation))
                .putParcelableArrayListExtra(PARAM_PARTICIPANTS, participants)
                .putExtra(PARAM_REPLY_ENABLED, replyEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_info);
        tv_conversation_name = findViewById(R.id.tv_conversation_name);
        rv_participants = findViewById(R.id.rv_participants);
        ll_replies = findViewById(R.id.ll_replies);
        switch_replies = findViewById(R.id.switch_replies);
        getActivityComponent().injectConversationInfoActivity(this);
        presenter.setView(this);

        Conversation conversation = new Gson().fromJson(getIntent().getStringExtra(PARAM_CONVERSATION), Conversation.class);
        presenter.setConversation(conversation);
        ArrayList<DbParticipant> participants = getIntent().getParcelableArrayListExtra(PARAM_PARTICIPANTS);
        // Inserting at index 0 puts the current user ahead of the others and moves every passed
        // participant one place later.
        participants.add(0, presenter.getCurrentParticipant());
        presenter.setParticipants(participants);
        // Without a conversation name, the title falls back to the last participant's name. For
        // the list [current user, other], that is the other person.
        tv_conversation_name.setText(conversation.getName() != null ? conversation.getName() : participants.get(participants.size() - 1).getName());

        rv_participants.setLayoutManager(new LinearLayoutManager(this));
        rv_participants.setAdapter(new ChatContactsAdapter(this, presenter.convertToContacts(participants), null));

        // Only the tutor decides whether the others may reply.
        ll_replies.setVisibility(isTutor() ? View.VISIBLE : View.GONE);
        // setReplyEnabled gets the same value the switch shows, so the two agree before any flip.
        boolean on = presenter.isRepliesOn();
        presenter.setReplyEnabled(on);
        showReplies(on);
    }

    public final boolean isTutor() {
        // Compares the current user type from the app component with the tutor role value.
        return ((co.valmera.app.ValmeraApplication) getApplication()).getComponent().appComponent().getCurrentUserType()
                == app.constants.AppConstants.ROLE_TYPE.TUTOR.getValue();
    }

    @Override
    public void showReplies(boolean replyOn) {
        // The listener is removed while the state is set from code, so this change does not reach
        // the presenter as a user flip. It is reattached right after.
        switch_replies.setOnCheckedChangeListener(null);
        switch_replies.setChecked(replyOn);
        switch_replies.setOnCheckedChangeListener(repliesListener);
    }

    @Override
    public void insertConversationFlags(String message) {
        // The presenter's message is only shown as a toast.
        showToast(message);
    }
}
