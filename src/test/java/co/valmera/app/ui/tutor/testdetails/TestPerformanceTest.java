/*
 * Tests the tutor's test-results screen and the student's result screen through Robolectric
 * against a BackendStub. setUp seeds a tutor, batch "alg1", two students and one offline test with
 * a maximum of 20 marks. openTest walks home → batch → tests tab → first past test and waits for
 * the stats to load. The screen puts either the marks editor (when no marks exist yet) or the
 * stats fragment into fl_container, and shown reads whichever one is there. The tests cover marks
 * and section validation, sorting, editing marks with SMS, and deleting and moving the test. A
 * last test covers the student's own result view.
 */
package co.valmera.app.ui.tutor.testdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchTestsTest;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class TestPerformanceTest {

    /**
     * STUDENT is seeded as the first student, so the student-home test signs in as the holder of
     * the 15 marks.
     */
    static final String TUTOR = "9300000001";
    static final String STUDENT = "9300000005";

    BackendStub backend;
    /**
     * Seeded user ids, used to pick each student's record out of "testMarks".
     */
    int asha;
    int bala;
    int testId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        asha = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Asha Rao");
        bala = backend.seedUser("9300000006", 91, BackendStub.STUDENT, "Bala Iyer");
        backend.seedBatchStudent("alg1", asha, "Asha Rao", false);
        backend.seedBatchStudent("alg1", bala, "Bala Iyer", false);
        // The 20 passed here is the maximum marks seen later in "out of 20" and "/20", and the id
        // is read back for request paths.
        testId = backend.seedBatchTest("alg1", "Unit test", "offline", 1767607200000L, 20, null).get("id").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home → batch → tests tab → the (past) test: the tutor's test screen with its stats. */
    TestPerformanceActivity openTest() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 2 is the tests tab, and getItem must use the same index.
        details.view_pager.setCurrentItem(2);
        BatchDetailsTestsFragment tab = BatchTestsTest.loaded((BatchDetailsTestsFragment) details.pagerAdapter.getItem(2));
        BatchTestsTest.tap(tab.rv_past_tests, 0);
        TestPerformanceActivity test = TestSupport.open(tab.getActivity(), TestPerformanceActivity.class);
        // stats becomes non-null once the stats request has answered, so callers can read the
        // summary straight away.
        TestSupport.await(() -> test.stats != null);
        return test;
    }

    /**
     * Class.cast throws if the other fragment is showing, so each call also asserts which fragment
     * is on screen.
     */
    static <T> T shown(TestPerformanceActivity test, Class<T> type) {
        return type.cast(test.getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    /**
     * Laying the list out first is what lets findViewHolderForAdapterPosition return a holder
     * instead of null.
     */
    static EditText studentMarks(EditTestMarksFragment marks, int row) {
        BatchTestsTest.layout(marks.rv_student_marks);
        return marks.rv_student_marks.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_student_marks);
    }

    @Test
    public void tutorUploadsTheFirstMarks() {
        TestPerformanceActivity test = openTest();
        assertEquals("No marks given yet", test.tv_summary.getText().toString());
        EditTestMarksFragment marks = shown(test, EditTestMarksFragment.class);
        // 15 is entered before any maximum, so the first Done asks for the maximum, a maximum of
        // 10 is below 15 and is refused, and 20 is finally accepted.
        studentMarks(marks, 0).setText("15");
        TestSupport.click(marks.getView().findViewById(R.id.b_done));
        assertEquals("Enter max marks !!", ShadowToast.getTextOfLatestToast());
        marks.et_max_marks.setText("10");
        TestSupport.click(marks.getView().findViewById(R.id.b_done));
        assertEquals("Marks cannot be greater than total(max) marks !!", ShadowToast.getTextOfLatestToast());
        marks.et_max_marks.setText("20");
        TestSupport.click(marks.getView().findViewById(R.id.b_done));

        TestSupport.await(() -> test.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof TestStatsFragment);
        assertEquals("Marks saved", ShadowToast.getTextOfLatestToast());
        // Only one student has marks, so all three figures are 15, and the blank row is not
        // counted as zero (that would give an average of 7.5).
        assertEquals("Average 15.0, highest 15.0, lowest 15.0 (out of 20)", test.tv_summary.getText().toString());
        // A first upload calls the plain stats endpoint once rather than the update endpoint.
        assertEquals(1, backend.count("v2/batches/tests/stats"));
        assertEquals(15.0, backend.find("testMarks", m -> m.get("studentId").getAsInt() == asha).get(0).get("scoredMarks").getAsDouble(), 0);
    }

    @Test
    public void aTestGoneMeanwhileShowsTheServersError() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        details.view_pager.setCurrentItem(2);
        BatchDetailsTestsFragment tab = BatchTestsTest.loaded((BatchDetailsTestsFragment) details.pagerAdapter.getItem(2));
        backend.remove("batchTests", t -> true);
        BatchTestsTest.tap(tab.rv_past_tests, 0);
        TestPerformanceActivity test = TestSupport.open(tab.getActivity(), TestPerformanceActivity.class);
        TestSupport.await(() -> backend.count("v2/batches/tests/stats/" + testId) == 1);
        TestSupport.await(() -> test.ll_empty.getVisibility() == android.view.View.GONE);
        assertEquals("test not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, test.stats);
    }

    @Test
    public void tutorSortsTheResultsAndEditsMarks() {
        // Distinct marks of 12 and 18 let the sort order show in which row comes first.
        backend.seedTestMarks(testId, asha, 12);
        backend.seedTestMarks(testId, bala, 18);
        TestPerformanceActivity test = openTest();
        TestStatsFragment stats = shown(test, TestStatsFragment.class);
        // The first tap on marks sorts high to low (18 first), and the second tap reverses it. The
        // name sort starts A to Z and flips on its second tap.
        TestSupport.click(stats.tv_sort_marks);
        assertEquals("Bala Iyer", stats.rows.get(0).getName());
        TestSupport.click(stats.tv_sort_marks);
        assertEquals("Asha Rao", stats.rows.get(0).getName());
        TestSupport.click(stats.tv_sort_names);
        assertEquals("Asha Rao", stats.rows.get(0).getName());
        TestSupport.click(stats.tv_sort_names);
        assertEquals("Bala Iyer", stats.rows.get(0).getName());
        BatchTestsTest.layout(stats.rv_stats);
        // After the descending name sort, row 0 is the student with 18, shown as scored/max.
        assertEquals("18.0/20", ((TextView) stats.rv_stats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_second)).getText().toString());

        TestSupport.click(test.findViewById(R.id.b_edit_marks));
        EditTestMarksFragment marks = shown(test, EditTestMarksFragment.class);
        // The editor is prefilled with the test's existing maximum.
        assertEquals("20", marks.et_max_marks.getText().toString());
        // Row 0 of the editor belongs to the first seeded student, as the testMarks check below
        // confirms.
        studentMarks(marks, 0).setText("14");
        // Ticking SMS sets sendSMS to 1 in the update request and changes the success toast.
        marks.cb_send_sms.setChecked(true);
        TestSupport.click(marks.getView().findViewById(R.id.b_done));
        // Because marks already exist, saving goes to the update endpoint.
        TestSupport.await(() -> backend.count("v2/batches/tests/stats/update") == 1);
        TestSupport.await(() -> "Marks saved, students are told by SMS".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14.0, backend.find("testMarks", m -> m.get("studentId").getAsInt() == asha).get(0).get("scoredMarks").getAsDouble(), 0);
        assertEquals(1, backend.lastRequest("v2/batches/tests/stats/update").body().get("sendSMS").getAsInt());
    }

    /**
     * Lays the list out, then writes into the EditText with the given id in the given row.
     */
    static void type(RecyclerView list, int row, int field, String text) {
        BatchTestsTest.layout(list);
        ((EditText) list.findViewHolderForAdapterPosition(row).itemView.findViewById(field)).setText(text);
    }

    @Test
    public void tutorDefinesSectionsAndGivesMarksInThem() {
        TestPerformanceActivity test = openTest();
        EditTestMarksFragment marks = shown(test, EditTestMarksFragment.class);
        // Turning sections on starts with two empty sections, the minimum allowed.
        TestSupport.click(marks.sw_sections);
        assertEquals(2, marks.sectionsAdapter.getItemCount());
        TestSupport.click(marks.getView().findViewById(R.id.b_done));
        assertEquals("Fill in every section's name and max marks !!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(marks.getView().findViewById(R.id.tv_add_section));
        BatchTestsTest.layout(marks.rv_sections);
        // Adding makes three sections and deleting the third goes back to two. A further delete at
        // two is refused with a toast.
        TestSupport.click(marks.rv_sections.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete));
        assertEquals(2, marks.sectionsAdapter.getItemCount());
        BatchTestsTest.layout(marks.rv_sections);
        TestSupport.click(marks.rv_sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        assertEquals("Minimum 2 sections required!!", ShadowToast.getTextOfLatestToast());
        type(marks.rv_sections, 0, R.id.et_section_name, "Part A");
        type(marks.rv_sections, 0, R.id.et_section_marks, "10");
        type(marks.rv_sections, 1, R.id.et_section_name, "Part B");
        type(marks.rv_sections, 1, R.id.et_section_marks, "10");
        // The total is the sum of the section maxima, 10 + 10.
        assertEquals("Total 20 marks", marks.tv_total_marks.getText().toString());

        BatchTestsTest.layout(marks.rv_student_marks);
        // Each student row holds its own nested list with one marks field per section.
        RecyclerView ashaSections = marks.rv_student_marks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_section_marks);
        // 11 is checked against this section's maximum of 10, not the test's total of 20.
        type(ashaSections, 0, R.id.et_marks, "11");
        assertEquals("Marks cannot be greater than total(max) marks !!", ShadowToast.getTextOfLatestToast());
        // 6 + 7 gives the 13 that is later stored as the student's scoredMarks.
        type(ashaSections, 0, R.id.et_marks, "6");
        type(ashaSections, 1, R.id.et_marks, "7");
        TestSupport.click(marks.getView().findViewById(R.id.iv_options));
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
        TestSupport.click(marks.getView().findViewById(R.id.b_done));

        // Marks given in sections are saved through their own endpoint.
        TestSupport.await(() -> backend.count("v2/batches/tests/sections/marks") == 1);
        TestSupport.await(() -> test.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof TestStatsFragment);
        JsonObject saved = backend.byId("batchTests", testId);
        assertEquals(2, saved.getAsJsonArray("sections").size());
        JsonObject ashaMarks = backend.find("testMarks", m -> m.get("studentId").getAsInt() == asha).get(0);
        assertEquals(13.0, ashaMarks.get("scoredMarks").getAsDouble(), 0);
        assertEquals(2, ashaMarks.getAsJsonArray("sections").size());
        assertEquals("Average 13.0, highest 13.0, lowest 13.0 (out of 20)", test.tv_summary.getText().toString());
    }

    @Test
    public void tutorDeletesTheTestOnlyWhenConfirmed() {
        TestPerformanceActivity test = openTest();
        TestSupport.click(test.findViewById(R.id.b_delete_test));
        // Cancelling only closes the dialog, and the test record must still exist afterwards.
        TestSupport.click(test.deleteDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(test.deleteDialog.isShowing());
        assertNotNull(backend.byId("batchTests", testId));
        TestSupport.click(test.findViewById(R.id.b_delete_test));
        TestSupport.click(test.deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(test::isFinishing);
        assertEquals("Test deleted", ShadowToast.getTextOfLatestToast());
        // The delete request carries the batch code in its body.
        assertEquals("alg1", backend.lastRequest("tests/" + testId).body().get("batchCode").getAsString());
        assertEquals(null, backend.byId("batchTests", testId));
    }

    @Test
    public void tutorMovesTheTest() {
        TestPerformanceActivity test = openTest();
        TestSupport.click(test.findViewById(R.id.b_update_test));
        // The started intent is kept before opening the update screen so it can be passed back
        // with that screen's result.
        Intent started = shadowOf(test).peekNextStartedActivity();
        UpdateTestActivity update = TestSupport.open(test, UpdateTestActivity.class);
        TestSupport.click(update.tv_test_time);
        Calendar when = Calendar.getInstance();
        // Calendar months are zero-based, so 3 is April, and next year keeps the start in the
        // future. Seconds and milliseconds are zeroed because the pickers set only the date, hour
        // and minute.
        when.set(when.get(Calendar.YEAR) + 1, 3, 2, 9, 30, 0);
        when.set(Calendar.MILLISECOND, 0);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), 3, 2);
        TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        TestSupport.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(update.findViewById(R.id.b_update));
        TestSupport.await(update::isFinishing);
        assertEquals("Test updated", ShadowToast.getTextOfLatestToast());
        // The stored start must equal the picked local time exactly.
        assertEquals(when.getTimeInMillis(), backend.byId("batchTests", testId).get("startTime").getAsLong());
        // Handing back the update's result makes the test screen fetch its stats a second time.
        shadowOf(test).receiveResult(started, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        TestSupport.await(() -> backend.count("v2/batches/tests/stats/" + testId) == 2);
    }

    @Test
    public void anOnlineTestsNewStartAfterItsKeptEndIsRefused() {
        // These edits are made before the screen opens, so it loads an online test whose end time
        // is kept.
        JsonObject seeded = backend.byId("batchTests", testId);
        seeded.addProperty("testType", "online");
        seeded.addProperty("endTime", 1767610800000L); // an hour after its start, long gone
        TestPerformanceActivity test = openTest();
        TestSupport.click(test.findViewById(R.id.b_update_test));
        UpdateTestActivity update = TestSupport.open(test, UpdateTestActivity.class);
        // Only the start is moved, to next year, which puts it after the unchanged end.
        TestSupport.click(update.tv_start_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 3, 2);
        TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        TestSupport.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(update.findViewById(R.id.b_update));
        TestSupport.await(() -> true);
        assertEquals("The test must end after it starts !!", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // The refusal happens before any update request is sent.
        assertEquals(0, backend.count("v2/batches/tests/" + testId));
    }

    @Test
    public void aStudentSeesTheirResult() {
        backend.seedTestMarks(testId, asha, 15);
        backend.seedTestMarks(testId, bala, 19);
        // This seeding gives the student a single tab, the tests tab, which is why getItem(0) is
        // used below.
        backend.seedBatchTab("alg1", "tests", 1);
        co.valmera.app.ui.student.home.StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, co.valmera.app.ui.student.home.StudentHomeActivity.class).get();
        co.valmera.app.ui.student.home.batcheslist.BatchesFragment batches =
                (co.valmera.app.ui.student.home.batcheslist.BatchesFragment) home.pagerAdapter.getItem(0);
        TestSupport.await(() -> batches.batchAdapter != null && batches.batchAdapter.getItemCount() == 1);
        BatchTestsTest.layout(batches.rv_batches);
        TestSupport.click(batches.rv_batches.findViewHolderForAdapterPosition(0).itemView);
        co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity details = TestSupport.open(home, co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity.class);
        TestSupport.await(() -> details.pagerAdapter != null && details.pagerAdapter.getCount() == 1);
        BatchDetailsTestsFragment tab = BatchTestsTest.loaded((BatchDetailsTestsFragment) details.pagerAdapter.getItem(0));
        BatchTestsTest.tap(tab.rv_past_tests, 0);
        StudentTestPerformanceActivity result = TestSupport.open(details, StudentTestPerformanceActivity.class);
        TestSupport.await(() -> result.tv_marks.getText().length() > 0);
        assertEquals("15.0/20", result.tv_marks.getText().toString());
        // The average is (15 + 19) / 2 = 17.0, and the highest is 19.
        assertEquals("Average 17.0, highest 19.0", result.tv_average.getText().toString());
        assertTrue(backend.count("v2/students/batches/alg1/tests/" + testId + "/stats") == 1);
    }
}
