/*
 * Robolectric tests for the chat window's live side: the app's Pusher client talks to a local
 * realtime server, and the backend authorises its channels. setUp starts both servers and hands
 * the backend the realtime secret and publish callback, so seeded messages and reply toggles
 * arrive as live events. It points the client at the local server through system properties and
 * clears the static client and last-message id so no state carries over between tests. openChat
 * goes through the chat list and returns only once the first page is shown and the conversation's
 * channel has a subscriber, so later publishes cannot be missed. tearDown disconnects the client,
 * clears the properties and stops both servers.
 */
package co.valmera.app.ui.common.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;

import app.chat.send.PusherManager;
import app.chat.send.listener.ChatPresenter;
import app.chat.send.RealtimeSettings;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import stubs.backend.BackendStub;
import stubs.realtime.RealtimeStub;

/**
 * The chat window's realtime side: the app's Pusher client against the realtime
 * stand-in, channel authorisation by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeChatTest {

    BackendStub backend;
    RealtimeStub realtime;
    int tutorId;
    int studentId;
    String conversationId;
    String channel;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Each test gets its own secret, and the backend is given the same secret to sign channel
        // authorisations; a mismatch would stop every private subscription.
        realtime = new RealtimeStub("PUSHER_APP_KEY", "secret-" + System.nanoTime());
        realtime.begin();
        // Passing realtime::publish lets the backend push an event whenever it stores something,
        // which is how a message seeded mid-test reaches the open chat.
        backend.connectRealtime("PUSHER_APP_KEY", realtime.secretForTests(), realtime::publish);
        // The client reads host and port from these properties; they are set before the static
        // client is cleared, so the next client built uses them.
        System.setProperty(RealtimeSettings.HOST_SETTING, "127.0.0.1");
        System.setProperty(RealtimeSettings.PORT_SETTING, String.valueOf(realtime.port()));
        // The client and the last-message id are static, so a value left by an earlier test would
        // make this test reuse its connection or skip messages.
        PusherManager.instance = null;
        ChatPresenter.lastMessageId = -1;
        tutorId = backend.seedUser("9400000001", 91, BackendStub.TUTOR, "Asha Rao");
        studentId = backend.seedUser("9400000002", 91, BackendStub.STUDENT, "Ravi Kumar");
        conversationId = backend.seedConversation(1, null, tutorId, studentId);
        // Channels with the private- prefix need authorisation, which the client asks the backend
        // for at pusher/auth.
        channel = "private-conversation-" + conversationId;
        // One seeded message gives the chat list a row and the window a first page to show.
        backend.seedChatMessage(conversationId, studentId, "hello sir");
    }

    @After
    public void tearDown() {
        // The client may never have been built, for example when setUp failed, so both references
        // are checked before disconnecting.
        if (PusherManager.instance != null && PusherManager.instance.pusher != null) PusherManager.instance.pusher.disconnect();
        PusherManager.instance = null;
        // Clearing the properties keeps later tests in the same JVM from dialling a port that is
        // now closed.
        System.clearProperty(RealtimeSettings.HOST_SETTING);
        System.clearProperty(RealtimeSettings.PORT_SETTING);
        realtime.end();
        backend.stop();
    }

    ChatWindowActivity openChat(Activity home, ViewPager pager, ChatsListFragment tab) {
        pager.setCurrentItem(1);
        // The chat list loads asynchronously; its adapter is null until the first response
        // arrives.
        TestSupport.await(() -> tab.adapter != null && tab.adapter.getItemCount() == 1);
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1000, 1000);
        TestSupport.click(tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(co.april2019.thc.R.id.mainLayoutClick));
        ChatWindowActivity chat = TestSupport.open(home, ChatWindowActivity.class);
        // Waiting for the subscriber as well as the messages means a publish made right after this
        // call is delivered, not lost before the subscription exists.
        TestSupport.await(() -> !chat.messages.isEmpty() && realtime.hasSubscribers(channel));
        return chat;
    }

    ChatWindowActivity tutorChat() {
        HomeActivity home = TestSupport.goHome(backend, "9400000001", HomeActivity.class).get();
        return openChat(home, home.viewPager, (ChatsListFragment) home.pagerAdapter.getItem(1));
    }

    @Test
    public void aNewMessageOnTheChannelAppearsAtTheTop() {
        ChatWindowActivity chat = tutorChat();
        backend.seedChatMessage(conversationId, studentId, "are we meeting today?");
        // The newest message is index 0; the list is newest first.
        TestSupport.await(() -> "are we meeting today?".equals(chat.messages.get(0).getMessageText()));
        assertEquals(2, chat.messages.size());
    }

    @Test
    public void olderMessagesLoadOnceAfterLiveOnesArrived() {
        // With "hello sir" this makes 16 stored messages, and the first page shows 15 of them.
        for (int i = 2; i <= 16; i++) backend.seedChatMessage(conversationId, studentId, "m" + i);
        ChatWindowActivity chat = tutorChat();
        TestSupport.await(() -> chat.messages.size() == 15);
        // Two live messages bring the shown count to 17 while the server holds 18.
        backend.seedChatMessage(conversationId, studentId, "live 1");
        backend.seedChatMessage(conversationId, studentId, "live 2");
        TestSupport.await(() -> chat.messages.size() == 17);
        // The user scrolls up to the oldest message shown.
        chat.rv_messages.scrollToPosition(16);
        ChatWindowTest.row(chat, 16);
        // Idling the main looper for a second lets any delayed work set off by the scroll run
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.await(() -> chat.messages.size() >= 18);
        // The offset counts the live messages as well: 15 paged plus 2 live is 17, so the next
        // page starts past everything already shown and returns only the oldest message.
        assertEquals("17", backend.lastRequest("conversations/" + conversationId).query().get("offset"));
        // Exactly 18 after the wait shows the older page was added once, not twice.
        assertEquals(18, chat.messages.size());
        assertEquals("hello sir", chat.messages.get(17).getMessageText());
    }

    @Test
    public void theOtherPersonTypingShowsTheIndicator() {
        ChatWindowActivity chat = tutorChat();
        // The typing event comes straight from the realtime server, not through the backend, and
        // its typingText is shown as it is.
        realtime.publish(channel, "client-typing", "{\"isGroup\":false,\"typingText\":\"typing...\"}");
        TestSupport.await(() -> chat.tv_typing.getVisibility() == View.VISIBLE);
        assertEquals("typing...", chat.tv_typing.getText().toString());
    }

    @Test
    public void theTutorTurningRepliesOffHidesTheStudentsSendBar() {
        StudentHomeActivity home = TestSupport.goHome(backend, "9400000002", StudentHomeActivity.class).get();
        ChatWindowActivity chat = openChat(home, home.viewPager, (ChatsListFragment) home.pagerAdapter.getItem(1));
        assertEquals(View.VISIBLE, chat.ll_send_layout.getVisibility());
        // Toggling replies as the tutor makes the backend publish the change to the student's open
        // chat, which hides the send bar.
        backend.toggleRepliesAs(tutorId, conversationId);
        TestSupport.await(() -> chat.ll_send_layout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, chat.tv_replies_off.getVisibility());
    }

    @Test
    public void aChatOpenedAfterTheSessionWasRenewedStillGetsLiveMessages() {
        // A batch with one student gives the tutor exactly one contact on the contacts screen.
        backend.seedBatch(tutorId, "B1", "Physics 11", "Physics", "Physics", 1);
        int meena = backend.seedUser("9400000003", 91, BackendStub.STUDENT, "Meena");
        backend.seedBatchStudent("B1", meena, "Meena", false);
        HomeActivity home = TestSupport.goHome(backend, "9400000001", HomeActivity.class).get();
        ChatWindowActivity first = openChat(home, home.viewPager, (ChatsListFragment) home.pagerAdapter.getItem(1));
        TestSupport.click(first.iv_back);
        // The session expires; the contacts' load gets 401 and renews the token before it retries.
        backend.expireAccessTokens();
        TestSupport.click(home.fab_home);
        ChatContactsActivity contacts = TestSupport.open(home, ChatContactsActivity.class);
        TestSupport.await(() -> contacts.adapter != null && contacts.adapter.getItemCount() == 1);
        // Exactly one refresh shows the 401 was recovered once and not repeated.
        assertEquals(1, backend.count("users/refreshAccessToken"));
        // The contact is picked through the activity's handler directly instead of tapping a row.
        contacts.onContactClicked(contacts.adapter.displayedContacts.get(0));
        ChatWindowActivity chat = TestSupport.open(contacts, ChatWindowActivity.class);
        // The conversation with the contact is known only after the window loads it, so its id is
        // read after this wait.
        TestSupport.await(() -> chat.presenter.getConversation() != null);
        String meenasChat = chat.presenter.getConversation().getId();
        TestSupport.await(() -> realtime.hasSubscribers("private-conversation-" + meenasChat));
        // The message is seeded only after the subscription exists, so its arrival proves the
        // channel was authorised with the renewed token.
        backend.seedChatMessage(meenasChat, meena, "sir, one doubt");
        TestSupport.await(() -> !chat.messages.isEmpty() && "sir, one doubt".equals(chat.messages.get(0).getMessageText()));
    }

    @Test
    public void aChannelIsNotAuthorisedForSomeoneOutsideTheConversation() {
        int other = backend.seedUser("9400000003", 91, BackendStub.TUTOR, "Other");
        // A conversation between the student and another tutor, which the logged-in tutor is not
        // part of.
        String alone = backend.seedConversation(1, null, other, studentId);
        ChatWindowActivity chat = tutorChat();
        chat.presenter.getConversation().setId(alone);
        // Clearing the channel and swapping the id makes refreshMessages subscribe again, this
        // time to the other conversation.
        chat.channel = null;
        ChatWindowActivity.refreshMessages(chat);
        // The first auth request came from opening the chat; the second is for the swapped
        // conversation.
        TestSupport.await(() -> backend.count("pusher/auth") >= 2);
        assertEquals(false, realtime.hasSubscribers("private-conversation-" + alone));
    }
}
