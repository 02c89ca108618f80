package co.valmera.app.ui.common.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * U1: homework and folders are created in the background with their files uploaded first (no
 * screen in the build starts the service yet: it is started as such a screen would).
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentUploadServiceTest {

    static final String TUTOR = "9400000038";

    BackendStub backend;
    final ArrayList<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi");
        TestSupport.goHome(backend, TUTOR, HomeActivity.class);
        for (String tag : new String[] {AttachmentUploadService.API_CREATE_TUTOR_HW, AttachmentUploadService.API_CREATE_FOLDER}) {
            LocalBroadcastManager.getInstance(TestSupport.app()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts.add(intent.getAction());
                }
            }, new IntentFilter(tag));
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static Intent upload(String tag, JsonObject body, ArrayList<String> docs) {
        body.add("attachments", new JsonArray());
        return new Intent(TestSupport.app(), AttachmentUploadService.class)
                .putExtra("PARAM_NOTIF_TITLE", "Chapter 3")
                .putExtra("PARAM_DOCS", docs)
                .putExtra("PARAM_JSON_OBJECT", body.toString())
                .putExtra("PARAM_API_TAG", tag);
    }

    String notification(int id) {
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(manager).getNotification(id)).getContentText().toString();
    }

    /** A homework create that meets an expired session renews it and is created (not edited), once. */
    @Test
    public void homeworkIsCreatedWithItsUploadedFile() throws IOException {
        File sheet = new File(TestSupport.app().getCacheDir(), "sheet.pdf");
        try (FileWriter out = new FileWriter(sheet)) {
            out.write("questions");
        }
        ArrayList<String> docs = new ArrayList<>();
        docs.add(sheet.getPath());
        docs.add(new File(TestSupport.app().getCacheDir(), "missing.pdf").getPath());
        JsonObject body = new JsonObject();
        body.addProperty("title", "Chapter 3");
        body.addProperty("sendSMS", true);
        backend.expireAccessTokens();
        Robolectric.buildService(AttachmentUploadService.class, upload(AttachmentUploadService.API_CREATE_TUTOR_HW, body, docs))
                .create().startCommand(0, 3);
        TestSupport.await(() -> broadcasts.contains(AttachmentUploadService.API_CREATE_TUTOR_HW));

        assertEquals(1, backend.find("homeworks", h -> true).size());
        assertEquals(0, backend.count("v2/homeworks/edit"));
        JsonObject homework = backend.find("homeworks", h -> true).get(0);
        assertEquals(1, homework.getAsJsonArray("attachments").size());
        assertTrue(homework.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString().endsWith("/sheet.pdf"));
        assertEquals("Added Successfully !!", notification(3));
    }

    @Test
    public void folderIsCreatedAndAFailureIsShown() {
        JsonObject folder = new JsonObject();
        folder.addProperty("name", "Notes");
        Robolectric.buildService(AttachmentUploadService.class, upload(AttachmentUploadService.API_CREATE_FOLDER, folder, new ArrayList<>()))
                .create().startCommand(0, 4);
        TestSupport.await(() -> broadcasts.contains(AttachmentUploadService.API_CREATE_FOLDER));
        assertEquals("Notes", backend.find("folders", f -> true).get(0).get("name").getAsString());

        JsonObject unnamed = new JsonObject();
        Robolectric.buildService(AttachmentUploadService.class, upload(AttachmentUploadService.API_CREATE_FOLDER, unnamed, new ArrayList<>()))
                .create().startCommand(0, 5);
        TestSupport.await(() -> backend.count("v2/folders") == 2 && "name is required".equals(notification(5)));
        assertEquals(1, backend.find("folders", f -> true).size());
    }
}
