/*
 * Runs one chat screen on top of an injected presenter that shares this activity's message list.
 * onCreate either hands the presenter a person so it can start a conversation, or gives it a
 * conversation decoded from JSON. onConversationReady then builds the adapter, connects the
 * realtime client and subscribes to the conversation's private channel. Sent messages go to the
 * head of the list and are passed to a service, whose answers come back through a ResultReceiver
 * keyed by the message's local id. Realtime callbacks are moved to the main thread before they
 * touch the list or views, and onDestroy undoes the receiver registration and the channel
 * subscription.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chat.Participant;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.SendChatMessageService;
import co.valmera.app.ui.common.chat.conversationinfo.ConversationInfoActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;

import app.chat.send.PusherManager;
import app.chat.send.callback.ResendCallback;
import app.chat.send.listener.ChatPresenterContract;
import app.chat.send.listener.ChatRefreshCallback;
import app.chat.send.listener.ChatScrollListener;
import app.chat.send.listener.ChatView;
import app.chat.send.listener.HideBannerRunnable;
import app.chat.send.listener.NetworkOfflineRunnable;
import app.chat.send.listener.NetworkOnlineRunnable;
import app.chat.send.listener.TypingTextWatcher;
import app.constants.AppConstants;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.channel.PrivateChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One conversation: opened from the chat list with the conversation, or with a person
 * (Participant_Parcel) to start a 1-to-1 chat. Messages are listed newest first; a sent message
 * goes out through SendChatMessageService; the conversation's private channel brings new messages,
 * reply status and typing.
 */
public class ChatWindowActivity extends BaseActivity implements ChatView, ResendCallback {

    /**
     * Extra holding the conversation as Gson JSON; createIntent writes it, and onCreate reads it
     * only when no participant extra is present.
     */
    public static final String PARAM_CONVERSATION = "param_conversation";
    /**
     * Parcelable participant extra; when it is present it takes precedence over the conversation
     * extra.
     */
    public static final String PARAM_PARTICIPANT = "Participant_Parcel";
    /**
     * Request code for the file picker; it is also passed to presenter.sendMessage as the second
     * argument for attachment messages.
     */
    public static final int RC_ATTACH = 4321;

    @Inject
    public ChatPresenterContract<ChatView> presenter;

    public TextView tv_chat_name;
    public View iv_back;
    public View iv_chat_info;
    public RecyclerView rv_messages;
    public EditText et_message;
    public View iv_send;
    public View iv_attach;
    public View ll_send_layout;
    public TextView tv_replies_off;
    public TextView tv_typing;
    public TextView textViewInternetBanner;

    /**
     * Holds the newest message at index 0. The same list instance is given to the presenter and
     * the adapter, so it is changed on the main thread and followed by an adapter notify.
     */
    public ArrayList<DbMessage> messages = new ArrayList<>();
    public ChatWindowAdapter adapter;
    /**
     * Set only when subscribe creates the subscription itself; onDestroy clears it after
     * unsubscribing by name.
     */
    public PrivateChannel channel;
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Main-thread handler used for the typing timeout, the banner hide delay, and posting
     * broadcast and send-service results.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Intent createIntent(Context context, Conversation conversation) {
        // The conversation travels as a JSON string and is parsed back with Gson in onCreate.
        return new Intent(context, ChatWindowActivity.class).putExtra(PARAM_CONVERSATION, new Gson().toJson(conversation));
    }

    public static void refreshMessages(ChatWindowActivity activity) {
        // Entry point for outside callbacks; once a channel exists, the guard in subscribe makes
        // repeated calls do nothing.
        activity.subscribe();
    }

    public static PrivateChannel getChannel(ChatWindowActivity activity) {
        return activity.channel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_window);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectChatWindowActivity(this);
        presenter.setView(this);
        // The list is shared by reference, so the presenter's changes and this activity's
        // insertions act on the same rows.
        presenter.setMessages(messages);

        // reverseLayout is true, so position 0 is drawn at the bottom; inserting at index 0 and
        // scrolling to 0 keeps the newest message in view.
        rv_messages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        rv_messages.addOnScrollListener(new ChatScrollListener(this));
        et_message.addTextChangedListener(new TypingTextWatcher(this));

        // A participant extra means a fresh 1-to-1 chat that the presenter is asked to start, so
        // onConversationReady is not called on this branch.
        DbParticipant participant = getIntent().getParcelableExtra(PARAM_PARTICIPANT);
        if (participant != null) {
            tv_chat_name.setText(participant.getName());
            presenter.setParticipant(participant);
            presenter.startConversation();
        } else {
            Conversation conversation = new Gson().fromJson(getIntent().getStringExtra(PARAM_CONVERSATION), Conversation.class);
            presenter.setConversation(conversation);
            // A 1-to-1 conversation shows its first participant's name; a group, or a 1-to-1 with
            // no participant list, falls back to the conversation name.
            tv_chat_name.setText(conversation.getType() == AppConstants.CONVERSATION_TYPE.ONE_2_ONE.getValue()
                    && conversation.getParticipants() != null && !conversation.getParticipants().isEmpty()
                    ? conversation.getParticipants().get(0).getName() : conversation.getName());
            onConversationReady();
            presenter.getOrgId();
        }
        // Registered here and unregistered in onDestroy, so the pair spans the activity's whole
        // life.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        if (channel != null) {
            // Unsubscribes by channel name only when this activity created the subscription; a
            // channel the client already held under that name is left alone.
            PusherManager.getInstance().pusher.unsubscribe(channel.getName());
            channel = null;
        }
        presenter.onDetach();
        super.onDestroy();
    }

    public static String channelName(String conversationId) {
        // For example, conversation id 42 gives private-conversation-42; the private- prefix makes
        // the realtime client request authorisation for the subscription.
        return "private-conversation-" + conversationId;
    }

    /** Joins the conversation's channel once the realtime connection is up, and catches up. */
    public final void subscribe() {
        Conversation conversation = presenter.getConversation();
        if (conversation == null || isFinishing()) return;
        Pusher pusher = PusherManager.getInstance().pusher;
        // Both checks stop a second subscription. If the client already holds a channel with this
        // name, channel stays null here and nothing is bound.
        if (channel == null && pusher.getPrivateChannel(channelName(conversation.getId())) == null) {
            channel = pusher.subscribePrivate(channelName(conversation.getId()), presenter.getNewMessageListener(), "new-message");
            channel.bind("reply-status", presenter.getApplication());
            channel.bind("client-typing", presenter.getTypingListener());
        }
    }

    @Override
    public void onConversationReady() {
        // The adapter is built only once; later calls only refresh the reply status and call
        // connect again.
        if (adapter == null) {
            adapter = new ChatWindowAdapter(this, messages, presenter.isGroupConversation()
                    ? AppConstants.CONVERSATION_TYPE.GROUP : AppConstants.CONVERSATION_TYPE.ONE_2_ONE, presenter);
            adapter.setListener(this);
            rv_messages.setAdapter(adapter);
        }
        updateReplyStatus();
        PusherManager.getInstance().connect(this, new ChatRefreshCallback(this), presenter.getAccessToken());
        // Already connected (another chat window connected first): no state change will come.
        if (PusherManager.getInstance().pusher.getConnection().getState() == com.pusher.client.connection.ConnectionState.CONNECTED) {
            subscribe();
        }
    }

    @Override
    public void updateReplyStatus() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::updateReplyStatus);
            return;
        }
        // Only a student can be kept from replying; the tutor always can.
        Boolean canReply = presenter.getConversation() == null ? null : presenter.isReplyAllowed();
        // A null canReply, as when no conversation is loaded yet, never blocks. For example, a
        // student whose isReplyAllowed is false gets the send bar hidden and the replies-off note
        // shown.
        boolean blocked = !presenter.isTutor() && canReply != null && !canReply;
        ll_send_layout.setVisibility(blocked ? View.GONE : View.VISIBLE);
        tv_replies_off.setVisibility(blocked ? View.VISIBLE : View.GONE);
    }

    public void onSendMessageClicked() {
        // Whitespace-only input trims to empty and is ignored, and so is any send made before a
        // conversation exists.
        String text = et_message.getText().toString().trim();
        if (TextUtils.isEmpty(text) || presenter.getConversation() == null) return;
        // A text message goes with no file and type 0; the attachment path passes RC_ATTACH
        // instead.
        presenter.sendMessage(null, 0, text);
    }

    public void onAttachClicked() {
        // CATEGORY_OPENABLE limits the picker to content that openInputStream can read; any MIME
        // type is accepted.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.lbl_attach)), RC_ATTACH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no content URI, does nothing.
        if (requestCode == RC_ATTACH && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = copyToFiles(data.getData());
            if (file != null) presenter.sendMessage(file, RC_ATTACH, null);
        }
    }

    /** A picked file is copied into the app's files, so its local path stays readable. */
    public final File copyToFiles(Uri uri) {
        String shown = AttachmentUploader.displayName(this, uri);
        // Only the last path segment of the display name is kept, so docs/notes.pdf becomes
        // notes.pdf inside the sent folder; with no display name the file is called attachment.
        String name = shown == null ? "attachment" : new File(shown).getName();
        File file = new File(new File(getFilesDir(), "sent"), name);
        file.getParentFile().mkdirs();
        // FileOutputStream truncates an existing file, so a second pick with the same name
        // replaces the earlier copy; both streams are closed on exit.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 8192 bytes is written as it is read.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            showToast("Cannot read the file");
            return null;
        }
    }

    public void onBackClicked() {
        finish();
    }

    public void onChatInfoClicked() {
        Conversation conversation = presenter.getConversation();
        if (conversation == null) return;
        // Conversation participants are wrapped with the conversation id. Without a list, the
        // single participant from presenter.isActive() is used when it is not null.
        ArrayList<DbParticipant> participants = new ArrayList<>();
        if (conversation.getParticipants() != null) {
            for (Participant p : conversation.getParticipants()) participants.add(new DbParticipant(p, conversation.getId()));
        } else if (presenter.isActive() != null) {
            participants.add(presenter.isActive());
        }
        // Boolean.TRUE.equals turns a null reply flag into false.
        startActivity(ConversationInfoActivity.createIntent(this, conversation, participants, Boolean.TRUE.equals(presenter.isReplyAllowed())));
    }

    @Override
    public void insertMessage(DbMessage message, boolean clearText) {
        // The row is added and shown before the send starts, so onSendResult can find it by its
        // local id.
        messages.add(0, message);
        adapter.notifyDataSetChanged();
        scrollToLatest();
        if (clearText) et_message.setText("");
        send(message);
    }

    /** Hands the message to the send service; its answers update the row. */
    public final void send(DbMessage message) {
        // Each send gets its own receiver, bound to this message's local id.
        startService(SendChatMessageService.createIntent(this, message, new SendResultReceiver(this, message.getId())));
    }

    @Override
    public void resendMessage(int position) {
        // The row keeps its local id, so the result of the new send updates the same row.
        DbMessage message = messages.get(position);
        message.setMessageStatus(DbMessage.STATUS.SENDING.getName());
        adapter.notifyItemChanged(position);
        send(message);
    }

    public final void onSendResult(Long localId, int resultCode, Bundle data) {
        // Searches linearly for the first row with this local id. If none matches, for example
        // because the row was already removed, the result is dropped.
        for (int i = 0; i < messages.size(); i++) {
            if (localId.equals(messages.get(i).getId())) {
                // Result code 5 with data replaces the row with the message stored under
                // param_message. Code 7 with data removes the row, and 7 without data marks it not
                // delivered. Any other code only refreshes the list.
                if (resultCode == 5 && data != null) {
                    messages.set(i, data.getParcelable("param_message"));
                } else if (resultCode == 7 && data != null) {
                    messages.remove(i);
                } else if (resultCode == 7) {
                    messages.get(i).setMessageStatus(DbMessage.STATUS.NOT_DELIVERED.getName());
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void showLoadError() {
        showToast("Could not open the conversation");
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void notifyMessagesChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::notifyMessagesChanged);
            return;
        }
        // The adapter is null until onConversationReady runs, so an earlier call does nothing.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void addMessage(DbMessage message) {
        // The channel's listeners call from the realtime client's thread; the list and the views
        // change on the main thread, in the order the calls came.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> addMessage(message));
            return;
        }
        messages.add(0, message);
    }

    @Override
    public void showTypingIndicator(String typingText, boolean show) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showTypingIndicator(typingText, show));
            return;
        }
        tv_typing.setText(typingText);
        tv_typing.setVisibility(show ? View.VISIBLE : View.GONE);
        // Posts use tv_typing as their token, so each call cancels the pending hide and starts a
        // new 3000 ms timer; the indicator hides 3 s after the last call.
        handler.removeCallbacksAndMessages(tv_typing);
        handler.postAtTime(() -> tv_typing.setVisibility(View.GONE), tv_typing, android.os.SystemClock.uptimeMillis() + 3000);
    }

    @Override
    public void scrollToLatest() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::scrollToLatest);
            return;
        }
        // Position 0 is the newest message because the layout is reversed.
        rv_messages.scrollToPosition(0);
    }

    /** The adapter's doodle button passes the image's path: it opens in the doodle editor. */
    @Override
    public void showMessage(String message) {
        startActivity(new Intent(this, com.xprep.library.doodling.DoodleActivity.class)
                .putExtra(com.xprep.library.doodling.DoodleActivity.EXTRA_IMAGE_PATH, message));
    }

    @Override
    public void setConnected(boolean connected) {
        if (connected) handleNetworkAvailable(true);
        else handleNetworkUnavailable(false);
    }

    @Override
    public void getCreditInfo(String message) {
        showToast(message);
    }

    public void handleNetworkAvailable(boolean connected) {
        // Only an offline banner already on screen switches to the back-online text;
        // HideBannerRunnable then runs 1500 ms later.
        if (textViewInternetBanner.getVisibility() == View.VISIBLE) {
            textViewInternetBanner.setText(R.string.lbl_back_online);
            handler.postDelayed(new HideBannerRunnable(this), 1500);
        }
    }

    public void handleNetworkUnavailable(boolean connected) {
        textViewInternetBanner.setText(R.string.lbl_no_internet);
        textViewInternetBanner.setVisibility(View.VISIBLE);
    }

    /** Shows the offline banner while the device has no network, and hides it when it returns. */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        public final ChatWindowActivity activity;

        public NetworkChangeReceiver(ChatWindowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Work is posted to the activity's main-thread handler; activity.isActive() at the
            // time of the broadcast picks the online or offline runnable.
            activity.handler.post(activity.isActive() ? new NetworkOnlineRunnable(this) : new NetworkOfflineRunnable(this));
        }
    }

    /** Answers of the send service for one message (by its local id). */
    public static class SendResultReceiver extends ResultReceiver {
        public final ChatWindowActivity activity;
        /**
         * Matches DbMessage.getId() of the row this receiver reports on, and is compared in
         * onSendResult.
         */
        public final Long localId;

        public SendResultReceiver(ChatWindowActivity activity, Long localId) {
            super(new Handler(Looper.getMainLooper()));
            this.activity = activity;
            this.localId = localId;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // The service may answer from its worker thread; the row is changed on the main one.
            activity.handler.post(() -> activity.onSendResult(localId, resultCode, resultData));
        }
    }
}
