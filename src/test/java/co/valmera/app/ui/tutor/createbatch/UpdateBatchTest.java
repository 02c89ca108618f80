/*
 * Edits an existing batch from its details screen, with the info and the weekly timings saved by
 * separate buttons. setUp seeds a tutor, course, subject and batch, then adds a subject id, a
 * start date and one timing to the returned batch object. The tests read that same object after
 * saving, so they expect the backend's updates to show up on it. openEdit waits for the overview
 * to load before choosing edit from the menu.
 */
package co.valmera.app.ui.tutor.createbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class UpdateBatchTest {

    static final String TUTOR = "9120000002";

    BackendStub backend;
    int tutorId;
    JsonObject batch;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        JsonObject course = backend.seedTutorCourse(tutorId, 0, "Maths");
        JsonObject subject = backend.seedTutorSubject(tutorId, course.get("id").getAsInt(), "Equations");
        batch = backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        batch.add("subjectId", subject.get("id"));
        batch.addProperty("batchStartTS", "2027-02-01");
        JsonArray timings = new JsonArray();
        // Day 1 with times on the epoch day in UTC; the edit screen shows it as Monday starting at
        // 10:00:00.
        timings.add(timing(1, "1970-01-01T10:00:00.000Z", "1970-01-01T11:00:00.000Z"));
        batch.add("timings", timings);
        backend.seedBatchStudent("alg1", 101, "Asha Rao", false);
    }

    /**
     * Builds one timing in the day/start/end shape the backend keeps for a batch.
     */
    static JsonObject timing(int day, String start, String end) {
        JsonObject t = new JsonObject();
        t.addProperty("day", day);
        t.addProperty("start", start);
        t.addProperty("end", end);
        return t;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From home: the batch's details, then "Edit batch" in its menu, once the overview has loaded. */
    UpdateBatchActivity openEdit(BatchDetailsActivity details) {
        OverviewFragment overview = (OverviewFragment) details.pagerAdapter.getItem(0);
        TestSupport.await(() -> overview.presenter.getBatchDetails() != null);
        assertTrue(shadowOf(details).clickMenuItem(R.id.action_edit_batch));
        return TestSupport.open(details, UpdateBatchActivity.class);
    }

    @Test
    public void tutorEditsTheBatchInfo() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        UpdateBatchActivity edit = openEdit(details);
        assertEquals("Algebra", edit.batchInfoFragment.et_batch_name.getText().toString());
        assertEquals("alg1", edit.batchInfoFragment.et_batch_code.getText().toString());
        // The stored year-month-day date is shown as day, short month name and year.
        assertEquals("01 Feb 2027", edit.batchInfoFragment.tv_start_date.getText().toString());

        edit.batchInfoFragment.et_batch_name.setText("Algebra II");
        TestSupport.click(edit.b_update_info);
        TestSupport.await(() -> edit.getString(R.string.update_batch_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Only the name changed; the code and start date go back as they were.
        assertEquals("Algebra II", batch.get("name").getAsString());
        assertEquals("alg1", batch.get("batchCode").getAsString());
        assertEquals("2027-02-01", batch.get("batchStartTS").getAsString());

        // back on the details screen, the batch list is told to reload
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Forwarding the edit screen's RESULT_OK makes the details screen set RESULT_BATCH_UPDATED
        // as its own result.
        shadowOf(details).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        assertEquals(BatchDetailsActivity.RESULT_BATCH_UPDATED, shadowOf(details).getResultCode());
    }

    @Test
    public void tutorEditsTheWeeklyTimings() {
        UpdateBatchActivity edit = openEdit(BatchDetailsTest.openFromHome(backend, TUTOR));
        Day monday = edit.batchTimingFragment.getDays().get(1);
        // Index 1 is Monday, ticked and filled from the seeded day 1 timing.
        assertTrue(monday.isSelected());
        assertEquals("10:00:00", monday.getDayStartTime());

        monday.setSelected(false);
        Day friday = edit.batchTimingFragment.getDays().get(5);
        friday.setSelected(true);
        friday.setDayStartTime("17:00:00");
        friday.setDayEndTime("18:30:00");
        TestSupport.click(edit.b_update_timings);
        // The save is asynchronous, so the test waits until the stored first timing is day 5
        // before reading it; Monday was unticked, which leaves Friday alone.
        TestSupport.await(() -> batch.getAsJsonArray("timings").get(0).getAsJsonObject().get("day").getAsInt() == 5);
        assertEquals(1, batch.getAsJsonArray("timings").size());
        assertEquals("1970-01-01T18:30:00.000Z", batch.getAsJsonArray("timings").get(0).getAsJsonObject().get("end").getAsString());
    }

    @Test
    public void aTakenCodeOrDaysWithoutTimesAreNotSaved() {
        // Another tutor's batch holds geo1, so the check below reports the capitalised code as
        // unavailable.
        backend.seedBatch(tutorId + 50, "geo1", "Geometry", "Maths", "Shapes", 1);
        UpdateBatchActivity edit = openEdit(BatchDetailsTest.openFromHome(backend, TUTOR));

        edit.batchInfoFragment.et_batch_code.setText("GEO1");
        // Waits for exactly one check request and the presenter's unavailable answer, so the save
        // is refused on that answer.
        TestSupport.await(() -> backend.count("batches/GEO1/check") == 1 && !edit.batchInfoFragment.presenter.isBatchCodeAvailable());
        TestSupport.click(edit.b_update_info);
        assertEquals(edit.getString(R.string.batch_code_invalid), ShadowToast.getTextOfLatestToast());

        edit.batchTimingFragment.getDays().get(4).setSelected(true);
        // Ticking a day with no times is enough for the timings save to be refused.
        TestSupport.click(edit.b_update_timings);
        assertEquals(edit.getString(R.string.create_batch_timings_required), ShadowToast.getTextOfLatestToast());
        // Neither the info endpoint nor the timings endpoint was called.
        assertEquals(0, backend.count("batches/alg1/info") + backend.count("batches/alg1/timings"));
        assertFalse(edit.isFinishing());
    }
}
