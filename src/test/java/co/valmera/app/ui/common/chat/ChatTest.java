/*
 * Exercises chat from a tutor's home: the chats tab's list and search, opening a conversation,
 * sending through the service, starting a chat from contacts, and the conversation info screen's
 * replies switch. setUp seeds a tutor, a student and one conversation holding a single message
 * from the student, so the chats tab always has exactly one row to start with. chatsTab and
 * openConversation take a test from login to a loaded chat window, waiting at each step for the
 * background loads. Sending is split across the chat window, which shows the message at once, and
 * SendChatMessageService, which each test starts by hand from the intent the window queued.
 */
package co.valmera.app.ui.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.valmera.app.TestSupport;
import com.google.gson.JsonObject;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;
import co.valmera.app.ui.common.chat.conversationinfo.ConversationInfoActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;

import stubs.backend.BackendStub;

/**
 * Chat from the tutor's home: the chats tab, a conversation, sending, contacts and the
 * conversation's info, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static final String MOBILE = "9300000001";

    BackendStub backend;
    int tutorId;
    int studentId;
    String conversationId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(MOBILE, 91, BackendStub.TUTOR, "Asha Rao");
        studentId = backend.seedUser("9300000002", 91, BackendStub.STUDENT, "Ravi Kumar");
        conversationId = backend.seedConversation(1, null, tutorId, studentId);
        backend.seedChatMessage(conversationId, studentId, "hello sir");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Logs in through the launcher and OTP screens; tab 1 of the home is the chats list, which
     * only has an adapter once its load has finished.
     */
    ChatsListFragment chatsTab() {
        HomeActivity home = TestSupport.goHome(backend, MOBILE, HomeActivity.class).get();
        home.viewPager.setCurrentItem(1);
        ChatsListFragment tab = (ChatsListFragment) home.pagerAdapter.getItem(1);
        TestSupport.await(() -> tab.adapter != null && tab.adapter.getItemCount() == 1);
        return tab;
    }

    ChatWindowActivity openConversation(ChatsListFragment tab) {
        // Without a measure and layout, the RecyclerView creates no view holders and finding the
        // row at position 0 returns null.
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1000, 1000);
        TestSupport.click(tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(co.april2019.thc.R.id.mainLayoutClick));
        ChatWindowActivity chat = TestSupport.open(tab.getActivity(), ChatWindowActivity.class);
        // The window loads its messages from the server after it opens, so the list is empty until
        // that answer comes back.
        TestSupport.await(() -> !chat.messages.isEmpty());
        return chat;
    }

    @Test
    public void chatsTabListsConversationsWithTheOtherPersonAndLastMessage() {
        // The app dates messages in India time (CommonUtils.reformatIstDate): the device is in India,
        // as its users are, so "Today" holds whatever the hour in UTC.
        TimeZone utc = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            listsTheConversation();
        } finally {
            // Restored in finally, so a failing assertion cannot leave the India zone set for the
            // tests that follow.
            TimeZone.setDefault(utc);
        }
    }

    void listsTheConversation() {
        ChatsListFragment tab = chatsTab();
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1000, 1000);
        View row = tab.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(co.april2019.thc.R.id.textViewUserName)).getText().toString());
        assertEquals("Ravi: hello sir", ((TextView) row.findViewById(co.april2019.thc.R.id.textViewLastMessage)).getText().toString());
        // Holds in any UTC hour because the default time zone was switched to India for this test
        // only.
        assertEquals("Today", ((TextView) row.findViewById(co.april2019.thc.R.id.textViewLastMessageTiming)).getText().toString());
        assertEquals(View.GONE, tab.tv_no_chats.getVisibility());
    }

    @Test
    public void searchFiltersTheConversationsByNameOrMessage() {
        ChatsListFragment tab = chatsTab();
        tab.adapter.getFilter().filter("nobody");
        // The adapter's filter publishes results on the main looper, so the count only changes
        // once await has turned it.
        TestSupport.await(() -> tab.adapter.getItemCount() == 0);
        tab.adapter.getFilter().filter("HELLO");
        // "HELLO" finds the seeded "hello sir", so the filter ignores case and also matches
        // message text.
        TestSupport.await(() -> tab.adapter.getItemCount() == 1);
    }

    @Test
    public void openingAConversationLoadsItsMessagesFromTheServer() {
        ChatWindowActivity chat = openConversation(chatsTab());
        assertEquals("Ravi Kumar", chat.tv_chat_name.getText().toString());
        assertEquals("hello sir", chat.messages.get(0).getMessageText());
        assertEquals(DbMessage.STATUS.DELIVERED.getName(), chat.messages.get(0).getMessageStatus());
    }

    @Test
    public void sendingATextDeliversItAndMarksTheRowDelivered() {
        ChatWindowActivity chat = openConversation(chatsTab());
        chat.et_message.setText("see you at 5");
        TestSupport.click(chat.iv_send);
        // Index 0 is the newest message: straight after the click the new text is shown there as
        // sending, before any request is made.
        assertEquals(DbMessage.STATUS.SENDING.getName(), chat.messages.get(0).getMessageStatus());
        assertEquals("", chat.et_message.getText().toString());
        Intent service = shadowOf(chat).getNextStartedService();
        // The window only queues the service; starting it here is what actually sends the message.
        Robolectric.buildService(SendChatMessageService.class, service).create().startCommand(0, 1);
        TestSupport.await(() -> DbMessage.STATUS.DELIVERED.getName().equals(chat.messages.get(0).getMessageStatus()));
        // On the backend the new message comes after the seeded one, at index 1.
        assertEquals("see you at 5", backend.chatMessages(conversationId).get(1).get("messageText").getAsString());
        // Once delivered, the row takes the id the server gave the message.
        assertEquals(backend.chatMessages(conversationId).get(1).get("messageId").getAsInt(), chat.messages.get(0).getMessageId());
    }

    @Test
    public void aFailedSendIsMarkedNotDelivered() {
        ChatWindowActivity chat = openConversation(chatsTab());
        // With the server stopped, the service's request fails and the row must end up marked not
        // delivered.
        backend.stop();
        chat.et_message.setText("lost");
        TestSupport.click(chat.iv_send);
        Robolectric.buildService(SendChatMessageService.class, shadowOf(chat).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.await(() -> DbMessage.STATUS.NOT_DELIVERED.getName().equals(chat.messages.get(0).getMessageStatus()));
    }

    @Test
    public void addButtonOnChatsOpensContactsAndAContactStartsA1to1Chat() {
        backend.seedBatch(tutorId, "B1", "Physics 11", "Physics", "Physics", 1);
        int other = backend.seedUser("9300000003", 91, BackendStub.STUDENT, "Meena");
        backend.seedBatchStudent("B1", other, "Meena", false);
        ChatsListFragment tab = chatsTab();
        HomeActivity home = (HomeActivity) tab.getActivity();
        TestSupport.click(home.fab_home);
        ChatContactsActivity contacts = TestSupport.open(home, ChatContactsActivity.class);
        TestSupport.await(() -> contacts.adapter != null);
        // Contacts come from the tutor's batches: the seeded student appears with her batch's name
        // as batch data.
        assertEquals("Meena", contacts.adapter.displayedContacts.get(0).getName());
        assertEquals("Physics 11", contacts.adapter.displayedContacts.get(0).getBatchData());
        // The search matches against batch data, so "chem" finds nothing and "phys" finds "Physics
        // 11".
        contacts.et_search.setText("chem");
        TestSupport.await(() -> contacts.adapter.getItemCount() == 0);
        contacts.et_search.setText("phys");
        TestSupport.await(() -> contacts.adapter.getItemCount() == 1);
        contacts.onContactClicked(contacts.adapter.displayedContacts.get(0));
        ChatWindowActivity chat = TestSupport.open(contacts, ChatWindowActivity.class);
        TestSupport.await(() -> chat.presenter.getConversation() != null);
        assertEquals("Meena", chat.tv_chat_name.getText().toString());
        // Starting a chat from a contact makes a new conversation that the backend now holds under
        // the id the presenter was given.
        assertNotNull(backend.conversation(chat.presenter.getConversation().getId()));
    }

    @Test
    public void chatInfoShowsParticipantsAndTheTutorTurnsRepliesOff() {
        ChatWindowActivity chat = openConversation(chatsTab());
        TestSupport.click(chat.iv_chat_info);
        ConversationInfoActivity info = TestSupport.open(chat, ConversationInfoActivity.class);
        assertEquals(2, info.rv_participants.getAdapter().getItemCount());
        // The first participant turned into a contact is the logged-in tutor, labelled with "YOU"
        // in place of a batch.
        assertEquals("YOU", info.presenter.convertToContacts(info.presenter.getParticipants()).get(0).getBatchData());
        assertTrue(info.switch_replies.isChecked());
        info.switch_replies.setChecked(false);
        // Turning the switch off sends the change to the server; the presenter's state only turns
        // off after that.
        TestSupport.await(() -> backend.conversation(conversationId).get("replyStatus").getAsInt() == 0);
        TestSupport.await(() -> !info.presenter.isRepliesOn());
        assertFalse(info.switch_replies.isChecked());
    }

    @Test
    public void turningRepliesOffWithAnExpiredSessionRetriesAndShowsAndStoresOff() {
        ChatWindowActivity chat = openConversation(chatsTab());
        TestSupport.click(chat.iv_chat_info);
        ConversationInfoActivity info = TestSupport.open(chat, ConversationInfoActivity.class);
        assertTrue(info.switch_replies.isChecked());
        backend.expireAccessTokens();
        info.switch_replies.setChecked(false);
        // The first request gets 401; the session is refreshed and the request retried once.
        TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Replies are turned"));
        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertEquals(0, backend.conversation(conversationId).get("replyStatus").getAsInt());
        assertEquals("Replies are turned OFF", ShadowToast.getTextOfLatestToast());
        // After the retried request the switch stays off, matching what the server stored.
        assertFalse(info.switch_replies.isChecked());
        assertFalse(info.presenter.isRepliesOn());
    }

    @Test
    public void backClosesTheChatWindow() {
        ChatWindowActivity chat = openConversation(chatsTab());
        TestSupport.click(chat.iv_back);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void ownMessagesShowAsYouAndTextlessOnesAsAttachments() {
        // An empty message from the tutor, made multimedia before the home loads, becomes the
        // conversation's last message.
        JsonObject mine = backend.seedChatMessage(conversationId, tutorId, "");
        mine.addProperty("messageType", "multimedia");
        ChatsListFragment tab = chatsTab();
        // The tutor's own messages are prefixed with "YOU", and a message with no text is
        // previewed as attachments.
        assertEquals("YOU: Attachment(s)", tab.presenter.getMessagePreview(tab.presenter.getConversations().get(0).getLastMessage()));
        backend.seedChatMessage(conversationId, tutorId, "line one\nline two");
        tab.presenter.loadConversations();
        // After reloading, the newer message is previewed with its line break turned into a space.
        TestSupport.await(() -> "YOU: line one line two".equals(tab.presenter.getMessagePreview(tab.adapter.conversations.get(0).getLastMessage())));
    }

    @Test
    public void withNoConversationsTheTabShowsItsEmptyState() {
        backend.remove("conversations", c -> true);
        HomeActivity home = TestSupport.goHome(backend, MOBILE, HomeActivity.class).get();
        home.viewPager.setCurrentItem(1);
        ChatsListFragment tab = (ChatsListFragment) home.pagerAdapter.getItem(1);
        // Waiting for the conversations request as well keeps the empty state from being read
        // before the load has run.
        TestSupport.await(() -> backend.count("conversations/all") > 0 && tab.tv_no_chats.getVisibility() == View.VISIBLE);
        assertEquals(0, tab.adapter.getItemCount());
    }
}
