/*
 * Opens a conversation between a seeded tutor and a seeded student from the chats tab of a home
 * screen, then checks how the chat window behaves. openChat moves the home pager to its second
 * page and waits until the chats list holds the single conversation. It then taps that row and
 * waits until the window holds the expected number of messages; tutorChat does all of this from
 * the tutor's home. row() forces a tall layout so that message rows exist before a view is looked
 * up. Link pages and attachment files are served by a MockWebServer on 127.0.0.1. The network
 * state is switched through Robolectric's ConnectivityManager shadow.
 */
package co.valmera.app.ui.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowAdapter;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;

import app.constants.ChatStatusStore;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import androidx.viewpager.widget.ViewPager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import stubs.backend.BackendStub;

/**
 * Inside the chat window: paging, the local store, attachments, resending, copying, link previews
 * and the offline banner, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowTest {

    BackendStub backend;
    int tutorId;
    int studentId;
    /**
     * The id string the backend stub returns for the seeded conversation; it appears in request
     * paths as conversations/<id>.
     */
    String conversationId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser("9500000001", 91, BackendStub.TUTOR, "Asha Rao");
        studentId = backend.seedUser("9500000002", 91, BackendStub.STUDENT, "Ravi Kumar");
        // Only these two users take part, so each side's chats list is expected to show one
        // conversation, and openChat waits for exactly that.
        conversationId = backend.seedConversation(1, null, tutorId, studentId);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static ChatWindowActivity openChat(Activity home, ViewPager pager, ChatsListFragment tab, int expected) {
        // Page 1 of the home pager is the chats tab; the callers pass getItem(1) as the matching
        // fragment.
        pager.setCurrentItem(1);
        // The adapter may still be null when the page first shows, so the wait checks for null
        // before reading the row count.
        TestSupport.await(() -> tab.adapter != null && tab.adapter.getItemCount() == 1);
        // measure(0, 0) uses unspecified specs; together with a 1000 x 1000 layout this binds row
        // 0 so that its holder can be found and tapped.
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1000, 1000);
        TestSupport.click(tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainLayoutClick));
        ChatWindowActivity chat = TestSupport.open(home, ChatWindowActivity.class);
        // The wait uses at least, not equal, so a window that already holds more messages than the
        // caller needs also passes.
        TestSupport.await(() -> chat.messages.size() >= expected);
        return chat;
    }

    ChatWindowActivity tutorChat(int expected) {
        HomeActivity home = TestSupport.goHome(backend, "9500000001", HomeActivity.class).get();
        return openChat(home, home.viewPager, (ChatsListFragment) home.pagerAdapter.getItem(1), expected);
    }

    static View row(ChatWindowActivity chat, int position) {
        // A 4000 px tall layout leaves room for deep rows such as position 14, which the paging
        // test reads; rows outside the laid-out area have no holder.
        chat.rv_messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        chat.rv_messages.layout(0, 0, 1000, 4000);
        return chat.rv_messages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyComesInPagesOfFifteenAndOlderOnesLoadWhenTheEndIsShown() {
        // m1 to m20 are seeded oldest first, and the window lists the newest first, so m20 sits at
        // index 0.
        for (int i = 1; i <= 20; i++) backend.seedChatMessage(conversationId, studentId, "m" + i);
        ChatWindowActivity chat = tutorChat(15);
        assertEquals("m20", chat.messages.get(0).getMessageText());
        // The first page is requested at offset 0 and holds 15 messages, which is the count
        // tutorChat waits for.
        assertEquals("0", backend.lastRequest("conversations/" + conversationId).query().get("offset"));
        // The user scrolls up to the oldest message shown.
        chat.rv_messages.scrollToPosition(14);
        // Binding row 14, the oldest one shown, and then running a second of main-looper time is
        // what starts the next page load.
        row(chat, 14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.await(() -> chat.messages.size() == 20);
        assertEquals("m1", chat.messages.get(19).getMessageText());
        // The second request starts at offset 15 and brings the remaining 5: 15 + 5 = 20 messages,
        // with m1 at index 19.
        assertEquals("15", backend.lastRequest("conversations/" + conversationId).query().get("offset"));
        // All 20 messages, from both pages, are counted as delivered in the local store.
        assertEquals(Integer.valueOf(20), TestSupport.dataManager().countDeliveredMessages(conversationId));
    }

    @Test
    public void reopeningFetchesOnlyNewerMessagesAndReadsTheRestFromTheLocalStore() {
        backend.seedChatMessage(conversationId, studentId, "first");
        ChatWindowActivity chat = tutorChat(1);
        // The wait lasts until the window has started writing messages to the local store;
        // reopening earlier could find nothing stored.
        TestSupport.await(() -> Boolean.TRUE.equals(TestSupport.dataManager().isDbInsertStarted(conversationId)));
        chat.finish();
        JsonObject newer = backend.seedChatMessage(conversationId, studentId, "second");
        // Reusing the first window's intent builds a fresh window for the same conversation.
        ChatWindowActivity again = Robolectric.buildActivity(ChatWindowActivity.class, chat.getIntent()).setup().get();
        TestSupport.await(() -> again.messages.size() == 2);
        assertEquals("second", again.messages.get(0).getMessageText());
        assertEquals("first", again.messages.get(1).getMessageText());
        // The reopened window asks only for messages after the newest stored one: afterMessageId
        // is the new message's id minus one, the id that comes just before it.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("conversations/" + conversationId)
                && String.valueOf(newer.get("messageId").getAsInt() - 1).equals(r.query().get("afterMessageId"))));
    }

    @Test
    public void offlineTheStoredMessagesShowWithTheBanner() {
        backend.seedChatMessage(conversationId, studentId, "kept");
        ChatWindowActivity chat = tutorChat(1);
        TestSupport.await(() -> Boolean.TRUE.equals(TestSupport.dataManager().isDbInsertStarted(conversationId)));
        chat.finish();
        // The network is marked disconnected before reopening, so the window can only show what
        // the local store holds.
        setNetwork(false);
        ChatWindowActivity again = Robolectric.buildActivity(ChatWindowActivity.class, chat.getIntent()).setup().get();
        TestSupport.await(() -> again.messages.size() == 1);
        assertEquals("kept", again.messages.get(0).getMessageText());
        assertEquals(View.VISIBLE, again.textViewInternetBanner.getVisibility());
        assertEquals("No internet connection", again.textViewInternetBanner.getText().toString());
        setNetwork(true);
        // The broadcast is sent by hand because changing the shadow's network info does not
        // announce the change by itself.
        again.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.await(() -> "Back online".contentEquals(again.textViewInternetBanner.getText()));
        // Two seconds of main-looper time pass before the Back online banner is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, again.textViewInternetBanner.getVisibility());
    }

    static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the connected flag varies between the two states; both use wifi, subtype 0 and
        // available set to true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void anAttachmentIsUploadedThenSentWithItsFileName() throws Exception {
        backend.seedChatMessage(conversationId, studentId, "send the notes");
        ChatWindowActivity chat = tutorChat(1);
        // Tapping attach starts a chooser, and the test answers it with a file it wrote into the
        // cache directory.
        TestSupport.click(chat.iv_attach);
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File notes = new File(chat.getCacheDir(), "notes.pdf");
        Files.writeString(notes.toPath(), "%PDF notes");
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        // The attachment shows at once under its file name, with SENDING status, before anything
        // is uploaded.
        assertEquals("notes.pdf", chat.messages.get(0).getMessageText());
        assertEquals(DbMessage.STATUS.SENDING.getName(), chat.messages.get(0).getMessageStatus());
        // Robolectric records started services without running them, so the send service the
        // window started is built and run here by hand.
        Robolectric.buildService(SendChatMessageService.class, shadowOf(chat).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.await(() -> DbMessage.STATUS.DELIVERED.getName().equals(chat.messages.get(0).getMessageStatus()));
        // Index 0 is the seeded message and index 1 the one just sent.
        JsonObject sent = backend.chatMessages(conversationId).get(1);
        assertEquals("multimedia", sent.get("messageType").getAsString());
        assertEquals("notes.pdf", sent.get("messageText").getAsString());
        assertTrue(sent.get("attachmentUrl").getAsString().startsWith(backend.url() + "files/"));
        // The uploaded file is stored base64-encoded, and decoding it gives back the bytes written
        // before the send.
        assertEquals("%PDF notes", new String(java.util.Base64.getDecoder().decode(backend.find("files", u -> true).get(0).get("content").getAsString())));
    }

    @Test
    public void aSendRefusedWhileRepliesAreOffCanBeResentWhenTheyAreOnAgain() {
        backend.seedChatMessage(conversationId, tutorId, "questions?");
        StudentHomeActivity home = TestSupport.goHome(backend, "9500000002", StudentHomeActivity.class).get();
        ChatWindowActivity chat = openChat(home, home.viewPager, (ChatsListFragment) home.pagerAdapter.getItem(1), 1);
        // Toggling replies as the tutor turns them off, so the student's next send is refused and
        // marked NOT_DELIVERED.
        backend.toggleRepliesAs(tutorId, conversationId);
        chat.et_message.setText("one doubt");
        TestSupport.click(chat.iv_send);
        Robolectric.buildService(SendChatMessageService.class, shadowOf(chat).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.await(() -> DbMessage.STATUS.NOT_DELIVERED.getName().equals(chat.messages.get(0).getMessageStatus()));
        View failed = row(chat, 0);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.textViewTapToResend).getVisibility());
        // A second toggle turns replies back on before the resend.
        backend.toggleRepliesAs(tutorId, conversationId);
        // Tapping the failed message resends it: its status goes back to SENDING, and a new
        // service start, run with id 2, delivers it.
        TestSupport.click(failed.findViewById(R.id.message_container_right));
        assertEquals(DbMessage.STATUS.SENDING.getName(), chat.messages.get(0).getMessageStatus());
        Robolectric.buildService(SendChatMessageService.class, shadowOf(chat).getNextStartedService()).create().startCommand(0, 2);
        TestSupport.await(() -> DbMessage.STATUS.DELIVERED.getName().equals(chat.messages.get(0).getMessageStatus()));
        assertEquals("one doubt", backend.chatMessages(conversationId).get(1).get("messageText").getAsString());
    }

    @Test
    public void longPressingAMessageCopiesItsText() {
        backend.seedChatMessage(conversationId, studentId, "room 204");
        ChatWindowActivity chat = tutorChat(1);
        // message_left is the bubble for an incoming message; a long press puts its text on the
        // clipboard.
        row(chat, 0).findViewById(R.id.message_left).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 204", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLinkInAMessageGetsAPreviewCard() throws Exception {
        try (MockWebServer page = new MockWebServer()) {
            // The page's title and description meta tag are what the preview card is expected to
            // show.
            page.enqueue(new MockResponse().setBody("<html><head><title>Syllabus</title>"
                    + "<meta name=\"description\" content=\"Physics, class 11\"></head></html>"));
            page.start();
            String url = "http://127.0.0.1:" + page.getPort() + "/syllabus";
            backend.seedChatMessage(conversationId, studentId, "see " + url);
            ChatWindowActivity chat = tutorChat(1);
            // The first layout binds the row. The wait then polls ChatStatusStore until it holds
            // an entry under the URL, and a second layout shows the card built from it.
            row(chat, 0);
            TestSupport.await(() -> ChatStatusStore.getInstance().get(url) != null);
            View card = row(chat, 0);
            assertEquals(View.VISIBLE, card.findViewById(R.id.rl_meta_layout_left).getVisibility());
            assertEquals("Syllabus", ((android.widget.TextView) card.findViewById(R.id.tv_meta_title_left)).getText().toString());
            assertEquals("Physics, class 11", ((android.widget.TextView) card.findViewById(R.id.tv_meta_description_left)).getText().toString());
        }
    }

    @Test
    public void anAttachmentIsDownloadedOnTapAndThenOpened() throws Exception {
        try (MockWebServer files = new MockWebServer()) {
            files.enqueue(new MockResponse().setBody("%PDF timetable"));
            files.start();
            JsonObject sent = backend.seedChatMessage(conversationId, studentId, "timetable.pdf");
            // The seeded message is then turned into a multimedia message whose attachment URL
            // points at the MockWebServer.
            sent.addProperty("messageType", "multimedia");
            sent.addProperty("attachmentUrl", "http://127.0.0.1:" + files.getPort() + "/files/timetable.pdf");
            ChatWindowActivity chat = tutorChat(1);
            View download = row(chat, 0).findViewById(R.id.imageView_download_left);
            assertEquals(View.VISIBLE, download.getVisibility());
            TestSupport.click(download);
            // The download is expected under the app's external files directory, in attachments/,
            // named after the last path segment of the URL.
            File saved = new File(chat.getExternalFilesDir(null), "attachments/timetable.pdf");
            // The wait needs both the saved bytes and the progress bar hidden again, so the row
            // has also been redrawn as downloaded.
            TestSupport.await(() -> saved.length() > 0 && row(chat, 0).findViewById(R.id.progress_bar_left).getVisibility() == View.GONE);
            assertEquals("%PDF timetable", Files.readString(saved.toPath()));
            // Once the file is on disk, tapping the message opens it with an ACTION_VIEW intent of
            // type application/pdf.
            TestSupport.click(row(chat, 0).findViewById(R.id.message_width_change_layout_left_inner));
            Intent open = shadowOf(chat).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("application/pdf", open.getType());
            assertTrue(open.getData().toString().endsWith("timetable.pdf"));
        }
    }
}
