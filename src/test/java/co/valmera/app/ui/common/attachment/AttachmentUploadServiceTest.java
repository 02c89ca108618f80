/*
 * Robolectric tests that follow a tutor's homework from the batch's homework tab through
 * AddHomeworkActivity into AttachmentUploadService, against a stub backend. setUp seeds one tutor,
 * the batch "alg1" and one enrolled student. sendHomeworkWithSheet fills the form, attaches a real
 * cache file and taps done; the test then takes the service intent the activity started and runs
 * the service by hand with startCommand. Checks read the backend's stored homeworks, its call
 * counts for an endpoint, and the notification kept under 3, the same number passed as the start
 * id.
 */
package co.valmera.app.ui.common.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;

import app.constants.FileUploader;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** A homework saved with a file is sent in the background, its file uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentUploadServiceTest {

    static final String TUTOR = "9400000038";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // seedUser returns the new user's id, which the batch is created for.
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        // One enrolled student, which is why the form waits for a list of size one.
        backend.seedBatchStudent("alg1", backend.seedUser("9800000001", 91, BackendStub.STUDENT, "Asha Rao"), "Asha Rao", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home → batch → homework tab → add with a file; an expired session is renewed and the homework created (not edited), once. */
    @Test
    public void homeworkIsCreatedWithItsUploadedFile() throws IOException {
        BatchDetailsActivity batch = BatchDetailsTest.openFromHome(backend, TUTOR);
        // The homework tab is the pager's page at index 3.
        batch.view_pager.setCurrentItem(3);
        HomeworkFragment tab = (HomeworkFragment) batch.pagerAdapter.getItem(3);
        AddHomeworkActivity add = sendHomeworkWithSheet(batch, tab);

        // Tokens expire after the form is sent, so the service's first call meets an expired
        // session and has to renew it.
        backend.expireAccessTokens();
        // Flags 0 and start id 3; the service runs only when started here.
        Robolectric.buildService(AttachmentUploadService.class, shadowOf(add).getNextStartedService()).create().startCommand(0, 3);
        TestSupport.await(() -> tab.homeworks.size() == 1);
        assertEquals(1, backend.find("homeworks", h -> true).size());
        // No call on the edit endpoint shows the homework was created, not updated.
        assertEquals(0, backend.count("v2/homeworks/edit"));
        JsonObject homework = backend.find("homeworks", h -> true).get(0);
        assertEquals("alg1", homework.get("batchCode").getAsString());
        assertEquals(1, homework.getAsJsonArray("attachments").size());
        // The stored url keeps the picked file's name.
        assertTrue(homework.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString().endsWith("/sheet.pdf"));
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Added Successfully !!", shadowOf(shadowOf(manager).getNotification(3)).getContentText().toString());
    }

    /** The file host cannot be reached: no homework is created without its file, and the notification says the upload failed. */
    @Test
    public void aFailedUploadCreatesNoHomeworkAndSaysSo() throws IOException {
        BatchDetailsActivity batch = BatchDetailsTest.openFromHome(backend, TUTOR);
        batch.view_pager.setCurrentItem(3);
        HomeworkFragment tab = (HomeworkFragment) batch.pagerAdapter.getItem(3);
        AddHomeworkActivity add = sendHomeworkWithSheet(batch, tab);

        // Nothing listens on port 1 of the loopback address, so the upload cannot connect.
        System.setProperty(FileUploader.FILE_UPLOAD_URL_SETTING, "http://127.0.0.1:1/files/unsigned");
        try {
            Robolectric.buildService(AttachmentUploadService.class, shadowOf(add).getNextStartedService()).create().startCommand(0, 3);
            NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
            // Either final text ends the wait, so a success fails the next check at once rather
            // than timing out.
            TestSupport.await(() -> shadowOf(manager).getNotification(3) != null
                    && shadowOf(shadowOf(manager).getNotification(3)).getContentText().toString().matches("Error uploading.*|Added.*"));
            assertEquals("Error uploading File(s) !!", shadowOf(shadowOf(manager).getNotification(3)).getContentText().toString());
            assertEquals(0, backend.find("homeworks", h -> true).size());
        } finally {
            // Cleared in finally so later tests upload to the default url even if a check fails.
            System.clearProperty(FileUploader.FILE_UPLOAD_URL_SETTING);
        }
    }

    /** The homework tab's add: "Chapter 3", due in two days, with sheet.pdf attached, is sent. */
    AddHomeworkActivity sendHomeworkWithSheet(BatchDetailsActivity batch, HomeworkFragment tab) throws IOException {
        // The tab must finish its first load of the batch's homeworks before its add button is
        // tapped.
        TestSupport.await(() -> backend.count("v2/homeworks/alg1") == 1 && !tab.loading);
        TestSupport.click(tab.getView().findViewById(R.id.tv_add_homework));
        AddHomeworkActivity add = TestSupport.open(batch, AddHomeworkActivity.class);
        HomeworkCreateUpdateFragment form = add.form;
        TestSupport.await(() -> form.students.size() == 1);
        form.et_title.setText("Chapter 3");
        TestSupport.click(form.tv_select_date);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 2);
        // The due date is two days ahead of today, confirmed with the dialog's positive button.
        form.datePicker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        form.datePicker.onClick(form.datePicker, DialogInterface.BUTTON_POSITIVE);
        // The time picker is confirmed with the time it opens on.
        form.timePicker.onClick(form.timePicker, DialogInterface.BUTTON_POSITIVE);
        TestSupport.click(form.getView().findViewById(R.id.tv_attach));
        // A real file with content, so the service has bytes to upload.
        File sheet = new File(add.getCacheDir(), "sheet.pdf");
        try (FileWriter out = new FileWriter(sheet)) {
            out.write("questions");
        }
        // The file picker the attach button started is answered with the file's uri.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        assertEquals("sheet.pdf", form.tv_attachments.getText().toString());
        TestSupport.click(form.getView().findViewById(R.id.tv_done));
        // Done finishes the add screen once the service is started.
        assertTrue(add.isFinishing());
        return add;
    }
}
