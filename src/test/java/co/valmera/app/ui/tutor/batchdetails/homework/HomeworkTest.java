/*
 * Covers a batch's homework tab: adding a homework for chosen students, the detail screen with
 * completion marking, SMS and attachments, editing, and deleting. setUp seeds a tutor, batch
 * "alg1" and two enrolled students. openTab walks from home to pager page 3 and waits for the
 * first list load. Saving a form finishes the screen and starts AttachmentUploadService, which the
 * test runs itself. The tab and the detail then reload from the backend, and the tests follow this
 * through the request count on v2/homeworks/alg1, which climbs 1, 2, 3 across loads.
 */
package co.valmera.app.ui.tutor.batchdetails.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** A batch's homework: adding, editing, viewing, deleting, completing, attachments. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    static final String TUTOR = "9300000001";
    /**
     * Milliseconds in one day (24 × 3600 × 1000 = 86,400,000), used to put seeded due dates one
     * day ahead.
     */
    static final long DAY = 24L * 3600 * 1000;

    BackendStub backend;
    /**
     * The two students' ids, kept to check which students a request named.
     */
    int asha;
    int ravi;
    /**
     * Set by openTab and read by openDetail and the tests, so openTab must run first.
     */
    BatchDetailsActivity batch;
    HomeworkFragment tab;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        asha = backend.seedUser("9800000001", 91, BackendStub.STUDENT, "Asha Rao");
        backend.seedBatchStudent("alg1", asha, "Asha Rao", false);
        ravi = backend.seedUser("9800000002", 91, BackendStub.STUDENT, "Ravi Sen");
        backend.seedBatchStudent("alg1", ravi, "Ravi Sen", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home → the batch → its homework tab. */
    HomeworkFragment openTab() {
        batch = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 3 of the batch pager is the homework tab.
        batch.view_pager.setCurrentItem(3);
        tab = (HomeworkFragment) batch.pagerAdapter.getItem(3);
        // Waits for exactly one list request with loading done; the later counts of 2 and 3 assume
        // this single first load.
        TestSupport.await(() -> backend.count("v2/homeworks/alg1") == 1 && !tab.loading);
        return tab;
    }

    /** Runs the background upload that the form started. */
    static void runService(Intent intent) {
        // Drives the upload service the form started, with start id 1, because Robolectric does
        // not run started services on its own.
        Robolectric.buildService(AttachmentUploadService.class, intent).create().startCommand(0, 1);
    }

    HomeworkDetailActivity openDetail(int row) {
        // Lays the list out so its rows exist as children before one is clicked.
        StudentsTest.layout(tab.rv_homework, 400);
        TestSupport.click(tab.rv_homework.getChildAt(row));
        HomeworkDetailActivity detail = TestSupport.open(batch, HomeworkDetailActivity.class);
        // The detail loads after it opens; its detail field is null until then.
        TestSupport.await(() -> detail.detail != null);
        return detail;
    }

    @Test
    public void addsAHomeworkForThePickedStudentsAndTheTabListsIt() {
        openTab();
        assertEquals(View.VISIBLE, tab.tv_no_homework.getVisibility());
        TestSupport.click(tab.getView().findViewById(R.id.tv_add_homework));
        AddHomeworkActivity add = TestSupport.open(batch, AddHomeworkActivity.class);
        HomeworkCreateUpdateFragment form = add.form;
        // The form loads the batch's students, and both start selected ("2 of 2").
        TestSupport.await(() -> form.students.size() == 2);
        assertEquals("2 of 2 students", form.tv_recipients.getText().toString());

        form.et_title.setText("Exercise 4.2");
        TestSupport.click(form.tv_select_date);
        Calendar due = Calendar.getInstance();
        // A due date two days ahead keeps it in the future.
        due.add(Calendar.DAY_OF_MONTH, 2);
        form.datePicker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        // Calling onClick with BUTTON_POSITIVE confirms the picker as a tap on OK would. The date
        // is confirmed first, then the time, and the label then starts with "09:30".
        form.datePicker.onClick(form.datePicker, DialogInterface.BUTTON_POSITIVE);
        form.timePicker.updateTime(9, 30);
        form.timePicker.onClick(form.timePicker, DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.tv_select_date.getText().toString().startsWith("09:30"));

        TestSupport.click(form.getView().findViewById(R.id.tv_add_recipients));
        // Clicking position 1 unticks the second student, leaving only the first one; the request
        // body below confirms this.
        form.recipientsDialog.getListView().performItemClick(form.recipientsDialog.getListView().getChildAt(1), 1, 1);
        assertEquals("1 of 2 students", form.tv_recipients.getText().toString());
        form.recipientsDialog.dismiss();

        TestSupport.click(form.getView().findViewById(R.id.tv_done));
        TestSupport.await(add::isFinishing);
        // The save reaches the backend only through the service, so the tab lists the homework
        // only after this runs.
        runService(shadowOf(add).getNextStartedService());
        TestSupport.await(() -> tab.homeworks.size() == 1);
        JsonObject sent = backend.lastRequest("v2/homeworks").body();
        assertEquals("alg1", sent.get("batchCode").getAsString());
        assertEquals(1, sent.getAsJsonArray("students").size());
        assertEquals(asha, sent.getAsJsonArray("students").get(0).getAsInt());
        assertEquals("Exercise 4.2", tab.homeworks.get(0).getTitle());
    }

    @Test
    public void theDetailMarksStudentsCompleteWithAnSmsAndOpensAnAttachment() {
        // seedHomework assigns both students, with a due date one day ahead, and returns the
        // record whose id the later request paths use.
        int hw = backend.seedHomework("alg1", "Exercise 4.2", "Odd questions", System.currentTimeMillis() + DAY, asha, ravi).get("id").getAsInt();
        backend.seedHomeworkFile(hw, "sheet.pdf", "questions");
        openTab();
        HomeworkDetailActivity detail = openDetail(0);
        assertEquals("Exercise 4.2", detail.tv_title.getText().toString());
        assertEquals(1, detail.attachmentsAdapter.getItemCount());

        // The first tap with nobody ticked only shows a prompt toast.
        TestSupport.click(detail.findViewById(R.id.tv_mark_complete));
        assertEquals("Tick the students who completed it", ShadowToast.getTextOfLatestToast());
        StudentsTest.layout(detail.rv_students, 300);
        ((CheckBox) detail.rv_students.getChildAt(1)).setChecked(true);
        detail.cb_send_sms.setChecked(true);
        TestSupport.click(detail.findViewById(R.id.tv_mark_complete));
        // The detail reloads once after marking (count 2), and the reloaded data shows the second
        // student as completed.
        TestSupport.await(() -> backend.count("v2/homeworks/alg1/" + hw) == 2 && detail.detail.getStudents().get(1).isCompleted());
        JsonObject sent = backend.lastRequest("v2/homeworks/complete/" + hw).body();
        assertEquals(1, sent.get("sendSMS").getAsInt());
        assertEquals(ravi, sent.getAsJsonArray("students").get(0).getAsInt());
        // The SMS checkbox keeps its state across the reload.
        assertTrue(detail.cb_send_sms.isChecked());

        StudentsTest.layout(detail.rv_students, 300);
        // A long press on a student row opens that student's homework status.
        detail.rv_students.getChildAt(1).performLongClick();
        StudentHwActivity student = TestSupport.open(detail, StudentHwActivity.class);
        assertEquals("Completed Exercise 4.2", student.tv_status.getText().toString());

        StudentsTest.layout(detail.rv_attachments, 200);
        View row = detail.rv_attachments.getChildAt(0);
        TestSupport.click(row);
        // A one-element array so the lambda can store the intent it finds.
        Intent[] viewed = new Intent[1];
        // The view intent comes after the file is fetched, so the test waits for it; after that
        // the row's progress bar is hidden.
        TestSupport.await(() -> (viewed[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewed[0].getAction());
        assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void editingPrefillsTheFormAndDeletingEmptiesTheTab() {
        // Only the first student is assigned, so the edit form must show "1 of 2".
        int hw = backend.seedHomework("alg1", "Exercise 4.2", "Odd questions", System.currentTimeMillis() + DAY, asha).get("id").getAsInt();
        openTab();
        HomeworkDetailActivity detail = openDetail(0);
        TestSupport.click(detail.findViewById(R.id.tv_edit));
        EditHomeworkActivity edit = TestSupport.open(detail, EditHomeworkActivity.class);
        // The edit form fills in after it loads, so the test waits for both the title and the
        // student list.
        TestSupport.await(() -> "Exercise 4.2".equals(edit.form.et_title.getText().toString()) && edit.form.students.size() == 2);
        assertEquals("1 of 2 students", edit.form.tv_recipients.getText().toString());
        edit.form.et_title.setText("Exercise 4.3");
        TestSupport.click(edit.form.getView().findViewById(R.id.tv_done));
        TestSupport.await(edit::isFinishing);
        runService(shadowOf(edit).getNextStartedService());
        // the detail and the tab both reload on the service's broadcast
        TestSupport.await(() -> "Exercise 4.3".equals(detail.tv_title.getText().toString())
                && backend.count("v2/homeworks/alg1") == 2 && !tab.loading && "Exercise 4.3".equals(tab.homeworks.get(0).getTitle()));
        // The edit request names the seeded homework's id.
        assertEquals(hw, backend.lastRequest("v2/homeworks/edit").body().get("homeworkId").getAsInt());

        TestSupport.click(detail.findViewById(R.id.tv_delete));
        ((AlertDialog) detail.deleteDialog.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(detail::isFinishing);
        assertEquals("Homework deleted", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver activity results by itself. Handing RESULT_OK back to the
        // batch screen causes the tab's third load, which comes back empty.
        shadowOf(batch).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        TestSupport.await(() -> backend.count("v2/homeworks/alg1") == 3 && tab.homeworks.isEmpty());
    }
}
