/*
 * Robolectric tests of writing an announcement in CreateNoticeActivity and posting it with
 * SendNewNoticeService against a stub backend. The composer is reached from a batch's announcement
 * list through AnnouncementHistoryTest helpers, built from the intent the list starts, and given
 * attachments by returning picker results to it. Posting finishes the composer and starts the
 * service, which runService creates and runs by hand. The outcome is read from notification 7, the
 * stored announcements and the backend's request counts.
 */
package co.valmera.app.ui.tutor.batchdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.announcements.create.CreateNoticeActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import app.constants.FileUploader;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** A tutor adds an announcement to a batch; it is posted in the background. */
@RunWith(RobolectricTestRunner.class)
public class PostNoticeTest {

    static final String TUTOR = "9400000018";

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi");
        // One batch and one earlier announcement, so the list already holds an older day when a
        // new notice arrives.
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedAnnouncement("alg1", tutorId, "Ravi", "Welcome", "2026-03-01T10:00:00.000Z");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void runService(Intent intent) {
        // Started with start id 7; lastNotification reads notification 7, the number every test
        // here waits on.
        Robolectric.buildService(SendNewNoticeService.class, intent).create().startCommand(0, 7);
    }

    String lastNotification() {
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Throws if notification 7 has not been posted yet, so a wait that may run before it
        // exists checks for null first.
        return shadowOf(shadowOf(manager).getNotification(7)).getContentTitle().toString();
    }

    @Test
    public void noticeWithAPhotoIsPostedAndTheListReloads() throws IOException {
        AnnouncementHistoryFragment tab = AnnouncementHistoryTest.openTab(backend, TUTOR);
        Activity details = tab.getActivity();
        AnnouncementHistoryTest.layout(tab.rv_notices);
        TestSupport.click(tab.rv_notices.getChildAt(0).findViewById(R.id.tv_add_notice));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals("alg1", open.getStringExtra(CreateNoticeActivity.PARAM_BATCH_CODE));
        CreateNoticeActivity create = Robolectric.buildActivity(CreateNoticeActivity.class, open).setup().get();

        // Posting empty text only toasts notice_empty; the composer stays open.
        TestSupport.click(create.findViewById(R.id.tv_post));
        assertEquals(create.getString(R.string.notice_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        create.et_notice.setText("Test moved to Monday");
        attachBoardPhoto(create);
        // With SMS unticked the stored announcement has sendSMS 0.
        create.cb_send_sms.setChecked(false);
        TestSupport.click(create.findViewById(R.id.tv_post));
        assertTrue(create.isFinishing());

        runService(shadowOf(create).getNextStartedService());
        // today's header and the new notice, then the older day's
        TestSupport.await(() -> tab.adapter.notices.size() == 4 && !tab.presenter.isLoading());
        // Index 1 follows today's header; the new notice comes before the seeded older one.
        assertEquals("Test moved to Monday", tab.adapter.notices.get(1).getNotice());
        JsonObject posted = backend.find("announcements", n -> "Test moved to Monday".equals(n.get("notice").getAsString())).get(0);
        assertEquals("alg1", posted.get("batchCode").getAsString());
        assertEquals(0, posted.get("sendSMS").getAsInt());
        // The uploaded photo's URL keeps the picked file's name.
        assertTrue(posted.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString().endsWith("/board.png"));
        // Exactly one file upload was made for the one photo.
        assertEquals(1, backend.count("files/unsigned"));
        assertEquals(TestSupport.app().getString(R.string.notice_posted), lastNotification());
    }

    @Test
    public void aNoticeWhosePhotoFailsToUploadIsNotPosted() throws IOException {
        AnnouncementHistoryFragment tab = AnnouncementHistoryTest.openTab(backend, TUTOR);
        AnnouncementHistoryTest.layout(tab.rv_notices);
        TestSupport.click(tab.rv_notices.getChildAt(0).findViewById(R.id.tv_add_notice));
        CreateNoticeActivity create = Robolectric.buildActivity(CreateNoticeActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        create.et_notice.setText("Test moved to Monday");
        attachBoardPhoto(create);
        TestSupport.click(create.findViewById(R.id.tv_post));

        // the file host cannot be reached
        System.setProperty(FileUploader.FILE_UPLOAD_URL_SETTING, "http://127.0.0.1:1/files/unsigned");
        // The finally block clears the unreachable upload address even if an assertion fails, so
        // later tests upload normally.
        try {
            runService(shadowOf(create).getNextStartedService());
            NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
            String failed = TestSupport.app().getString(R.string.notice_failed);
            String posted = TestSupport.app().getString(R.string.notice_posted);
            // Waits for either outcome so that a posted notice fails the assertion below instead
            // of timing the wait out.
            TestSupport.await(() -> shadowOf(manager).getNotification(7) != null
                    && (failed.equals(lastNotification()) || lastNotification().startsWith(posted)));
            assertEquals(failed, lastNotification());
            // A failed photo upload leaves no announcement stored.
            assertTrue(backend.find("announcements", n -> "Test moved to Monday".equals(n.get("notice").getAsString())).isEmpty());
        } finally {
            System.clearProperty(FileUploader.FILE_UPLOAD_URL_SETTING);
        }
    }

    /** The document picker's provider: one picked photo behind an opaque id, with its name and type. */
    private static class PickedPhoto extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever the URI or projection, gets one row holding only the display
            // name board.png.
            MatrixCursor row = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            row.addRow(new Object[] {"board.png"});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves, read-only, the bytes the test writes to the cache file named picked.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "picked"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void photoPickedThroughTheDocumentPickerIsShownByItsNameAndSentAsAPhoto() throws IOException {
        AnnouncementHistoryFragment tab = AnnouncementHistoryTest.openTab(backend, TUTOR);
        Activity details = tab.getActivity();
        AnnouncementHistoryTest.layout(tab.rv_notices);
        TestSupport.click(tab.rv_notices.getChildAt(0).findViewById(R.id.tv_add_notice));
        CreateNoticeActivity create = Robolectric.buildActivity(CreateNoticeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Written before the composer reads it through the provider's openFile.
        try (FileWriter out = new FileWriter(new File(create.getCacheDir(), "picked"))) {
            out.write("png bytes");
        }
        // Registered under the media documents authority so the content URI below resolves to this
        // provider.
        Robolectric.buildContentProvider(PickedPhoto.class).create("com.android.providers.media.documents");

        create.et_notice.setText("Board work");
        TestSupport.click(create.findViewById(R.id.tv_attach));
        // The URI's document id carries no file name, so the shown name must come from the
        // provider's query.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("board.png", create.tv_attachments.getText().toString());
        TestSupport.click(create.findViewById(R.id.tv_post));

        Intent sent = shadowOf(create).getNextStartedService();
        // The service gets one photo path ending in board.png and an empty list of documents.
        assertEquals(1, sent.getStringArrayListExtra("param_photos").size());
        assertTrue(sent.getStringArrayListExtra("param_photos").get(0).endsWith("/board.png"));
        assertTrue(sent.getStringArrayListExtra("param_docs").isEmpty());
    }

    /** A course post that meets an expired session renews it and is posted to the course, once. */
    @Test
    public void expiredSessionRenewsAndPostsToTheCourse() {
        // Logging in first gives the service a session whose tokens are then expired.
        TestSupport.goHome(backend, TUTOR, co.valmera.app.ui.tutor.home.HomeActivity.class);
        backend.expireAccessTokens();
        // Built by hand: course id 42 with the online-course flag, and no batch code or SMS extra.
        Intent intent = new Intent(TestSupport.app(), SendNewNoticeService.class)
                .putExtra("param_message", "New chapter online")
                .putExtra("PARAM_COURSE_ID", 42)
                .putExtra("PARAM_IS_ONLINE_COURSE", true);
        runService(intent);
        // Two calls reach the course endpoint: the one made with the expired token and the one
        // after renewal.
        TestSupport.await(() -> backend.count("v2/course/announcement/add/42") == 2
                && lastNotification().equals(TestSupport.app().getString(R.string.notice_posted_sms)));
        JsonObject posted = backend.find("announcements", n -> n.has("courseId")).get(0);
        assertEquals("42", posted.get("courseId").getAsString());
        // No SMS extra was given, yet the post is stored with sendSMS 1 and the SMS variant of the
        // posted notification is shown.
        assertEquals(1, posted.get("sendSMS").getAsInt());
        // Two requests, but only one stored announcement.
        assertEquals(1, backend.find("announcements", n -> n.has("courseId")).size());
        // No request went to a batch path with a null code.
        assertEquals(0, backend.count("batches/null/announcements"));
    }

    /** The composer's attach picks board.png from the app's cache. */
    static void attachBoardPhoto(CreateNoticeActivity create) throws IOException {
        // The attach click must come first so the picker intent exists for receiveResult to
        // answer.
        TestSupport.click(create.findViewById(R.id.tv_attach));
        File photo = new File(create.getCacheDir(), "board.png");
        try (FileWriter out = new FileWriter(photo)) {
            out.write("png bytes");
        }
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
