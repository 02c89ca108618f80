/*
 * Drives the tutor's compose screen end to end under Robolectric against a stub backend. setUp
 * seeds one tutor with batch B1 and three students, opens the composer from the home screen's
 * batches tab, and waits for the batch details to load once. Each test adds recipients, either
 * through the batch student picker activity or, for announcements, the batch dialog. It then types
 * or attaches content, presses send and checks what the stub stored or counted. The picker's
 * result is handed back to the composer by hand through the shadow, and the backend and compose
 * fields are rebuilt for every test by setUp and tearDown.
 */
package co.valmera.app.ui.tutor.composemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** A tutor's broadcast to students chosen from the batches; an announcement to several batches. */
@RunWith(RobolectricTestRunner.class)
public class CreateMessageTest {

    /**
     * Key the tutor is seeded under in setUp and then signed in with by goHome.
     */
    static final String TUTOR = "9100000002";

    BackendStub backend;
    /**
     * Composer under test, opened in setUp; the multi-batch and announcement tests replace it
     * after seeding more batches so the new batches get loaded.
     */
    CreateMessageActivity compose;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // seedUser returns the id that ties the seeded batches to this tutor.
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Asha");
        backend.seedBatch(tutorId, "B1", "Maths A", "Maths", "Algebra", 1);
        backend.seedBatchStudent("B1", 501, "Ravi", false);
        backend.seedBatchStudent("B1", 502, "Mira", false);
        // The third student is seeded with the flag true, unlike the others; rows 0 and 1 picked
        // below are Ravi (501) and Mira (502), as the recipient assertions expect.
        backend.seedBatchStudent("B1", 503, "Late", true);
        compose = fromHome(R.id.tv_broadcast);
        // Waits for exactly one batch details request and for the spinner to hide, so every test
        // starts with B1 loaded.
        TestSupport.await(() -> backend.count("tutors/batches/details") == 1 && compose.progress_loading.getVisibility() == View.GONE);
    }

    /** The tutor's home, its batches tab, and there the composer's button (broadcast or announcement). */
    CreateMessageActivity fromHome(int button) {
        HomeActivity home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
        BatchesFragment tab = (BatchesFragment) home.pagerAdapter.getItem(0);
        // Waits for the batches to load before clicking, so the composer is opened from a
        // populated tab.
        TestSupport.await(() -> tab.batchAdapter != null && tab.batchAdapter.getItemCount() > 0);
        TestSupport.click(tab.getView().findViewById(button));
        return TestSupport.open(home, CreateMessageActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the batch student picker, checks the students at those rows and comes back. */
    void addRecipients(int... rows) {
        TestSupport.click(compose.tv_add_recipients);
        // The click only records the started intent; the picker is built from it here, and the
        // same intent goes back with the result so the composer can match it to its request.
        Intent open = shadowOf(compose).getNextStartedActivity();
        SelectStudentFromBatchesActivity select = Robolectric.buildActivity(SelectStudentFromBatchesActivity.class, open).setup().get();
        // Rows are positions among laid-out children, so the list must be measured and laid out
        // before getChildAt is used.
        layOut(select.rv_students);
        for (int row : rows) {
            TestSupport.click(select.rv_students.getChildAt(row));
        }
        TestSupport.click(select.findViewById(R.id.tv_done));
        // Delivers the picker's result intent as RESULT_OK; this is the only way the chosen
        // students reach compose.recipients.
        shadowOf(compose).receiveResult(open, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    /**
     * Fixed 800 by 600 exact measure and layout make a RecyclerView bind its visible rows; before
     * this, getChildAt has no views to return.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 600);
    }

    @Test
    public void broadcastGoesToTheChosenStudents() {
        TestSupport.click(compose.tv_send);
        // Sending with no recipients only shows a toast and leaves the recipient strip hidden.
        assertEquals(compose.getString(R.string.compose_no_recipients), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, compose.ll_recipients.getVisibility());

        addRecipients(0);
        assertEquals(1, compose.recipients.size());
        assertEquals(View.VISIBLE, compose.ll_recipients.getVisibility());
        compose.et_message.setText("Test on Friday");
        TestSupport.click(compose.tv_send);
        // Waits for the stored broadcast and for the sending overlay to hide, so the post-send
        // reset checked below has already run.
        TestSupport.await(() -> !backend.find("broadcasts", b -> true).isEmpty() && compose.ll_sending.getVisibility() == View.GONE);

        JsonObject sent = backend.find("broadcasts", b -> true).get(0);
        assertEquals(501, sent.getAsJsonArray("recipients").get(0).getAsInt());
        assertEquals("text", sent.get("messageType").getAsString());
        assertEquals("Test on Friday", sent.get("messageText").getAsString());
        // A text-only message has no attachmentUrl key at all.
        assertFalse(sent.has("attachmentUrl"));
        assertEquals(compose.getString(R.string.compose_broadcast_sent), ShadowToast.getTextOfLatestToast());
        // After a successful send, the message box and the recipient list are both cleared.
        assertEquals("", compose.et_message.getText().toString());
        assertTrue(compose.recipients.isEmpty());
    }

    @Test
    public void attachmentIsUploadedThenSent() throws IOException {
        addRecipients(0, 1);
        TestSupport.click(compose.iv_attach);
        Intent pick = shadowOf(compose).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(compose.getCacheDir(), "notes.pdf");
        // The file is given content on disk so its upload can succeed, unlike the missing file in
        // failedUploadSendsNothing.
        try (FileWriter out = new FileWriter(file)) {
            out.write("chapter 1");
        }
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Picking only adds the file to the attachment list; the upload happens on send.
        assertEquals(1, compose.attachmentsAdapter.getItemCount());

        TestSupport.click(compose.tv_send);
        TestSupport.await(() -> !backend.find("broadcasts", b -> true).isEmpty());
        JsonObject sent = backend.find("broadcasts", b -> true).get(0);
        assertEquals(2, sent.getAsJsonArray("recipients").size());
        assertEquals("multimedia", sent.get("messageType").getAsString());
        // The stored URL keeps the picked file's name, and the stub records exactly one uploaded
        // file.
        assertTrue(sent.get("attachmentUrl").getAsString().endsWith("/notes.pdf"));
        assertEquals(1, backend.count("files"));
    }

    @Test
    public void failedUploadSendsNothing() {
        addRecipients(0);
        TestSupport.click(compose.iv_attach);
        // missing.jpg is never written, so its upload fails when send is pressed.
        shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(compose.getCacheDir(), "missing.jpg"))));
        TestSupport.click(compose.tv_send);
        TestSupport.await(() -> compose.ll_sending.getVisibility() == View.GONE);
        assertEquals("Error uploading attachments !!\nTry again..", ShadowToast.getTextOfLatestToast());
        // If an attachment upload fails, no broadcast request is made at all.
        assertEquals(0, backend.count("tutor/broadcast"));
    }

    @Test
    public void expiredSessionRenewsAndSendsOnce() {
        addRecipients(1);
        compose.et_message.setText("Holiday tomorrow");
        // Tokens expire just before send, so the first broadcast call needs a renewed session.
        backend.expireAccessTokens();
        TestSupport.click(compose.tv_send);
        TestSupport.await(() -> !backend.find("broadcasts", b -> true).isEmpty());
        assertEquals(502, backend.find("broadcasts", b -> true).get(0).getAsJsonArray("recipients").get(0).getAsInt());
        // Exactly one broadcast is stored: after renewal the request is sent once, not duplicated.
        assertEquals(1, backend.find("broadcasts", b -> true).size());
    }

    @Test
    public void chipsAndAttachmentsCanBeRemoved() {
        addRecipients(0, 1);
        // The chip list is laid out at 800 by 200 so its first chip, Ravi, has a view with a
        // remove button.
        compose.rv_recipients.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        compose.rv_recipients.layout(0, 0, 800, 200);
        TestSupport.click(compose.rv_recipients.getChildAt(0).findViewById(R.id.iv_remove));
        assertEquals(1, compose.recipients.size());
        // Removing chip 0 drops Ravi and leaves Mira.
        assertEquals("Mira", compose.recipients.get(0).getItemName());

        TestSupport.click(compose.iv_attach);
        // a.png is never created; this test only adds and removes the attachment and never sends.
        shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(compose.getCacheDir(), "a.png"))));
        compose.rv_attachments.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        compose.rv_attachments.layout(0, 0, 800, 200);
        TestSupport.click(compose.rv_attachments.getChildAt(0).findViewById(R.id.iv_remove_attachment));
        assertEquals(0, compose.attachments.size());
    }

    /** Students are picked batch by batch, once each; removing a chip unchecks the student. */
    @Test
    public void studentsArePickedFromEachBatch() {
        backend.seedBatch(tutorId, "B2", "Physics B", "Physics", "Optics", 1);
        // B2 repeats Ravi (501) from B1 and adds Noor (504).
        backend.seedBatchStudent("B2", 501, "Ravi", false);
        backend.seedBatchStudent("B2", 504, "Noor", false);
        // The composer from setUp loaded only B1, so a new one is built and the wait covers two
        // batch details requests.
        compose = Robolectric.buildActivity(CreateMessageActivity.class, new Intent(compose, CreateMessageActivity.class)).setup().get();
        TestSupport.await(() -> backend.count("tutors/batches/details") == 2 && compose.batches.size() == 2);

        TestSupport.click(compose.tv_add_recipients);
        Intent open = shadowOf(compose).getNextStartedActivity();
        SelectStudentFromBatchesActivity select = Robolectric.buildActivity(SelectStudentFromBatchesActivity.class, open).setup().get();
        assertEquals(View.GONE, select.ll_recipients.getVisibility());
        layOut(select.rv_students);
        // Ravi is checked while B1 is shown, which reveals the selected strip.
        TestSupport.click(select.rv_students.getChildAt(0));
        assertEquals(View.VISIBLE, select.ll_recipients.getVisibility());
        // Switching the spinner to B2 reloads the list with its two students, Ravi then Noor.
        select.sp_batches.setSelection(1);
        TestSupport.await(() -> select.studentsAdapter.getItemCount() == 2 && select.studentsAdapter.items.get(1).getItemName().equals("Noor"));
        layOut(select.rv_students);
        // Ravi shows checked in B2 as well, because his earlier pick carries over by student.
        assertTrue(((android.widget.Checkable) select.rv_students.getChildAt(0)).isChecked());
        TestSupport.click(select.rv_students.getChildAt(1));
        // Ravi plus Noor give two selections, not three.
        assertEquals(2, select.selectedItems.size());

        layOut(select.rv_selected);
        // Removing Ravi's chip also unchecks his row in the B2 list.
        TestSupport.click(select.rv_selected.getChildAt(0).findViewById(R.id.iv_remove));
        assertEquals(1, select.selectedItems.size());
        layOut(select.rv_students);
        assertFalse(((android.widget.Checkable) select.rv_students.getChildAt(0)).isChecked());
        TestSupport.click(select.rv_selected.getChildAt(0).findViewById(R.id.iv_remove));
        // With the last chip removed, the strip hides again.
        assertEquals(View.GONE, select.ll_recipients.getVisibility());
        layOut(select.rv_students);
        // Noor is checked again, so the result carries only her.
        TestSupport.click(select.rv_students.getChildAt(1));

        TestSupport.click(select.findViewById(R.id.tv_done));
        shadowOf(compose).receiveResult(open, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(1, compose.recipients.size());
        assertEquals("Noor", compose.recipients.get(0).getItemName());
    }

    /** The home's announce button: an announcement posted in the background to the batches picked. */
    @Test
    public void announcementIsPostedToTheChosenBatches() {
        backend.seedBatch(tutorId, "B2", "Physics B", "Physics", "Optics", 1);
        backend.seedBatch(tutorId, "B3", "Chemistry C", "Chemistry", "Acids", 1);
        compose = fromHome(R.id.tv_announce);
        // All three batches load, fetched with manageAnnouncements set to 1, and announcements
        // offer no attach button.
        TestSupport.await(() -> compose.managedBatches.size() == 3);
        assertEquals("1", backend.lastRequest("v2/tutors/batches").query().get("manageAnnouncements"));
        assertEquals(View.GONE, compose.iv_attach.getVisibility());

        TestSupport.click(compose.tv_add_recipients);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dialog rows 0 and 2 are checked, which the final assertion shows are B1 and B3.
        pick.getListView().performItemClick(null, 0, 0);
        pick.getListView().performItemClick(null, 2, 2);
        TestSupport.click(pick.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, compose.recipients.size());
        compose.et_message.setText("Fees due on Monday");
        TestSupport.click(compose.tv_send);
        // Sending an announcement closes the composer at once; the posting is done by a started
        // service.
        assertTrue(compose.isFinishing());

        // Robolectric does not run the started service, so it is built from the composer's service
        // intent and given one start command with flags 0 and start id 5.
        Robolectric.buildService(SendNewNoticeService.class, shadowOf(compose).getNextStartedService()).create().startCommand(0, 5);
        TestSupport.await(() -> backend.find("announcements", n -> true).size() == 2);
        // One announcement is stored per chosen batch; the codes are sorted because the posting
        // order is not fixed.
        assertEquals(java.util.List.of("B1", "B3"), backend.find("announcements", n -> true).stream().map(n -> n.get("batchCode").getAsString()).sorted().toList());
        assertEquals("Fees due on Monday", backend.find("announcements", n -> true).get(0).get("notice").getAsString());
    }

    @Test
    public void smsCounterCountsParts() {
        compose.et_message.setText("");
        // Empty text counts as zero parts.
        assertEquals("0", compose.donut_progress.getText().toString());
        compose.et_message.setText(repeat(100));
        // Up to 100 characters is one part, and the ring's max is 100.
        assertEquals("1", compose.donut_progress.getText().toString());
        assertEquals(100, compose.donut_progress.getMax());
        compose.et_message.setText(repeat(101));
        // At 101 characters the text spills into a second part, and the max becomes 160.
        assertEquals("2", compose.donut_progress.getText().toString());
        assertEquals(160, compose.donut_progress.getMax());
        compose.et_message.setText(repeat(261));
        // 261 is 100 + 160 + 1, so a third part starts.
        assertEquals("3", compose.donut_progress.getText().toString());
    }

    static String repeat(int n) {
        // A new char array is all '\0', so the replace gives n copies of 'a'.
        return new String(new char[n]).replace('\0', 'a');
    }
}
