/*
 * Drives the tutor's create-batch form against a backend and checks both the screen and what the
 * backend received. setUp starts the backend, reaches the tutor home and reads back the tutor's
 * id. Each test opens the form through openCreate, fills it by tapping fields and answering the
 * pickers and dialogs they open, then saves. The picker and student-selection tests in this
 * package also call the static helpers pick and answer.
 */
package co.valmera.app.ui.tutor.createbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.batchtiming.BatchTimingFragment;
import co.valmera.app.ui.tutor.createbatch.batchtiming.DaysAdapter;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CreateBatchTest {

    static final String MOBILE = "9120000001";

    BackendStub backend;
    int tutorId;
    HomeActivity home;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        home = TestSupport.goHome(backend, MOBILE, BackendStub.TUTOR, HomeActivity.class).get();
        // The user is not seeded here, so its id is read from the backend's users by mobile;
        // get(0) throws if no user has that mobile.
        tutorId = backend.find("users", u -> u.get("mobile").getAsString().equals(MOBILE)).get(0).get("id").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tutor (with the plan) taps the home's add button on the batches tab. */
    CreateBatchActivity openCreate() {
        TestSupport.dataManager().setTutorPremiumStatus(1);
        TestSupport.click(home.fab_home);
        return TestSupport.open(home, CreateBatchActivity.class);
    }

    /**
     * Taps the row of the latest AlertDialog whose adapter item equals name, so only String items
     * can match; when none matches, nothing is tapped and nothing fails here.
     */
    public static void pick(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
            }
        }
        TestSupport.await(() -> true);
    }

    /** The picker the form opened: a tap on the named row, and its answer back to the form. */
    static void choose(Activity host, String name) {
        // The field's tap starts the picker; waiting for that pending start keeps the next line
        // from running before the picker has been started.
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        SelectActivity picker = TestSupport.open(host, SelectActivity.class);
        choose(host, picker, name);
    }

    static void choose(Activity host, SelectActivity picker, String name) {
        RecyclerView rows = picker.rv_items;
        // A fixed 480 by 4000 pixel measure and layout make the list create its row views without
        // a window; only rows that fit in that height exist as children and can be matched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(android.R.id.text1);
            if (name.equals(row.getText().toString()))
                TestSupport.click(rows.getChildAt(i));
        }
        answer(host, picker);
    }

    static void answer(Activity host, SelectActivity picker) {
        // A tap on a row is expected to finish the picker; its result code and intent are then
        // handed to the host as the answer to the picker's own starting intent, as if it had been
        // started for a result.
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.await(() -> true);
    }

    /** Types a code and waits for the check's answer. */
    void typeCode(BatchInfoFragment info, String code) {
        // The check endpoint is keyed by the code with spaces removed, so "ne w1" is counted under
        // batches/new1/check; the count taken before typing lets the wait below notice a new
        // request.
        int before = backend.count("batches/" + code.replace(" ", "") + "/check");
        info.et_batch_code.setText(code);
        String status = info.tv_batch_code_status.getText().toString();
        // Either signal ends the wait: a code rejected on the phone, such as "abc", changes the
        // status with no request, while a request can come back with the status text that was
        // already there.
        TestSupport.await(() -> !info.tv_batch_code_status.getText().toString().equals(status)
                || backend.count("batches/" + code.replace(" ", "") + "/check") > before);
        TestSupport.await(() -> info.tv_batch_code_status.length() > 0);
    }

    /**
     * start picks the from-time field, otherwise the to-time field; hour is 24-hour, so (9, 30) is
     * later shown as 09:30 AM.
     */
    static void setTime(DaysAdapter.DaysViewHolder row, boolean start, int hour, int minute) {
        TestSupport.click(start ? row.tv_day_from_time : row.tv_day_to_time);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> true);
    }

    @Test
    public void tutorCreatesABatchWithCourseSubjectDateAndTimings() {
        JsonObject course = backend.seedTutorCourse(tutorId, 0, "Physics");
        backend.seedTutorSubject(tutorId, course.get("id").getAsInt(), "Optics");
        CreateBatchActivity create = openCreate();
        BatchInfoFragment info = create.batchInfoFragment;

        info.et_batch_name.setText("Light");
        typeCode(info, "opt1");
        // Saving needs an available code, so the test waits for the check's answer before going
        // on.
        TestSupport.await(() -> info.tv_batch_code_status.getText().toString().equals(create.getString(R.string.batch_code_available)));

        TestSupport.click(info.tv_course);
        choose(create, "Physics");
        // Subjects load after a course is chosen; the subject field is tapped only once they have
        // arrived.
        TestSupport.await(() -> info.presenter.getSubjects() != null);
        TestSupport.click(info.tv_subject);
        choose(create, "Optics");
        assertEquals("Optics", info.tv_subject.getText().toString());

        TestSupport.click(info.tv_start_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January, as the displayed text below shows.
        date.updateDate(2027, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> true);
        assertEquals("15 Jan 2027", info.tv_start_date.getText().toString());

        BatchTimingFragment timing = create.batchTimingFragment;
        // measure(0, 0) measures with an unspecified size, and the layout then creates view
        // holders; adapter position 1 holds Monday, which is sent as day 1.
        timing.rv_days.measure(0, 0);
        timing.rv_days.layout(0, 0, 1000, 3000);
        DaysAdapter.DaysViewHolder monday = (DaysAdapter.DaysViewHolder) timing.rv_days.findViewHolderForAdapterPosition(1);
        TestSupport.click(monday.cb_day);
        setTime(monday, true, 9, 30);
        setTime(monday, false, 11, 0);
        assertEquals("09:30 AM", monday.tv_day_from_time.getText().toString());

        TestSupport.click(create.b_save);
        TestSupport.await(() -> create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The start date goes as year-month-day, and each time goes as that hour on the epoch day
        // in UTC, so 9:30 becomes the 09:30:00.000Z instant.
        JsonObject batch = backend.find("batches", b -> b.get("batchCode").getAsString().equals("opt1")).get(0);
        assertEquals("Light", batch.get("name").getAsString());
        assertEquals("Physics", batch.get("courseName").getAsString());
        assertEquals("Optics", batch.get("subjectName").getAsString());
        assertEquals("2027-01-15", batch.get("batchStartTS").getAsString());
        JsonObject timingSent = batch.getAsJsonArray("timings").get(0).getAsJsonObject();
        assertEquals(1, timingSent.get("day").getAsInt());
        assertEquals("1970-01-01T09:30:00.000Z", timingSent.get("start").getAsString());
        assertEquals("1970-01-01T11:00:00.000Z", timingSent.get("end").getAsString());
        assertEquals(1, batch.getAsJsonArray("timings").size());
    }

    @Test
    public void batchCodeIsCheckedWhileTyping() {
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
        BatchInfoFragment info = openCreate().batchInfoFragment;

        // The seeded code is lower case, yet typing it in capitals is reported taken, so the check
        // does not depend on letter case.
        typeCode(info, "MEC1");
        TestSupport.await(() -> info.tv_batch_code_status.getText().toString().equals(info.getString(R.string.batch_code_taken)));
        assertFalse(info.presenter.isBatchCodeAvailable());

        // three letters are too short to check; spaces are taken out
        typeCode(info, "abc");
        assertEquals(info.getString(R.string.batch_code_invalid), info.tv_batch_code_status.getText().toString());
        // No request for a three-character code shows that the length rule is applied before the
        // backend is asked.
        assertEquals(0, backend.count("batches/abc/check"));
        // Set directly rather than through typeCode, because the field rewrites itself without the
        // space and the wait is on that rewrite.
        info.et_batch_code.setText("ne w1");
        TestSupport.await(() -> info.et_batch_code.getText().toString().equals("new1"));
        TestSupport.await(() -> info.tv_batch_code_status.getText().toString().equals(info.getString(R.string.batch_code_available)));
        assertTrue(info.presenter.isBatchCodeAvailable());

        // A hyphen gives the alphanumeric toast and leaves the code marked unavailable.
        typeCode(info, "ab-12");
        assertEquals("Batch Code only alpha-numeric !!", ShadowToast.getTextOfLatestToast());
        assertFalse(info.presenter.isBatchCodeAvailable());
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        CreateBatchActivity create = openCreate();
        TestSupport.click(create.b_save);
        assertEquals(create.getString(R.string.create_batch_info_required), ShadowToast.getTextOfLatestToast());

        // a subject needs a course first
        TestSupport.click(create.batchInfoFragment.tv_subject);
        assertEquals(create.getString(R.string.create_batch_course_first), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(0, backend.count("batches"));
    }

    @Test
    public void aTakenCodeAtSaveKeepsTheScreenOpen() {
        JsonObject course = backend.seedTutorCourse(tutorId, 0, "Maths");
        JsonObject subject = backend.seedTutorSubject(tutorId, course.get("id").getAsInt(), "Sets");
        CreateBatchActivity create = openCreate();
        BatchInfoFragment info = create.batchInfoFragment;
        info.et_batch_name.setText("Sets");
        typeCode(info, "set1");
        TestSupport.await(() -> info.presenter.isBatchCodeAvailable());
        // The subject and the timing are set straight on the presenter and the day models instead
        // of through pickers; times are hours:minutes:seconds text.
        info.presenter.setSubject(new co.valmera.app.data.model.base.NameId(subject.get("id").getAsInt(), "Sets"));
        create.batchTimingFragment.getDays().get(2).setSelected(true);
        create.batchTimingFragment.getDays().get(2).setDayStartTime("10:00:00");
        create.batchTimingFragment.getDays().get(2).setDayEndTime("11:00:00");
        // another tutor takes the code meanwhile
        backend.seedBatch(tutorId + 100, "SET1", "Other", "Maths", "Sets", 1);
        TestSupport.click(create.b_save);
        // The save sends one create request, which the backend refuses for the taken code, so the
        // form stays open and sets no result intent.
        TestSupport.await(() -> backend.count("batches") == 1);
        assertFalse(create.isFinishing());
        assertNull(shadowOf(create).getResultIntent());
    }
}
