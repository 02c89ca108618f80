/*
 * Starts a new batch with students taken from another batch of the same tutor. setUp seeds the
 * tutor, a course with one subject and an existing batch. openCreate logs in and waits until the
 * batches tab lists that batch before opening the form, because the add-students button offers the
 * tutor's batches in a dialog. After a batch is picked, the form's student fragment loads that
 * batch's current students, and the rows ticked there decide the student ids sent with the new
 * batch.
 */
package co.valmera.app.ui.tutor.createbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import co.valmera.app.TestSupport;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** A new batch that starts with some students of another of the tutor's batches. */
@RunWith(RobolectricTestRunner.class)
public class SelectStudentsTest {

    static final String TUTOR = "9120000051";

    BackendStub backend;
    int tutorId;
    int subjectId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        JsonObject course = backend.seedTutorCourse(tutorId, 0, "Maths");
        subjectId = backend.seedTutorSubject(tutorId, course.get("id").getAsInt(), "Sets").get("id").getAsInt();
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    CreateBatchActivity openCreate() {
        HomeActivity home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
        BatchesFragment tab = (BatchesFragment) home.pagerAdapter.getItem(0);
        // Position 0 of the pager is the batches tab; waiting for exactly one row means the seeded
        // batch has loaded.
        TestSupport.await(() -> tab.batchAdapter != null && tab.batchAdapter.getItemCount() == 1);
        TestSupport.dataManager().setTutorPremiumStatus(1);
        TestSupport.click(home.fab_home);
        return TestSupport.open(home, CreateBatchActivity.class);
    }

    @Test
    public void tutorStartsTheBatchWithStudentsOfAnotherBatch() {
        int asha = backend.seedUser("9120000052", 91, BackendStub.STUDENT, "Asha Rao");
        int kiran = backend.seedUser("9120000053", 91, BackendStub.STUDENT, "Kiran Das");
        backend.seedBatchStudent("alg1", asha, "Asha Rao", false);
        backend.seedBatchStudent("alg1", kiran, "Kiran Das", false);
        // Seeded with the last flag set; only two of the three rows reach the list below, so this
        // one is left out.
        backend.seedBatchStudent("alg1", 999, "Asked To Join", true);
        CreateBatchActivity create = openCreate();

        TestSupport.click(create.b_add_students);
        CreateBatchTest.pick("Algebra");
        TestSupport.await(() -> create.selectStudentsFragment != null && create.selectStudentsFragment.lv_students.getAdapter() != null);
        assertEquals("current", backend.lastRequest("v2/batches/alg1/students").query().get("type"));
        assertEquals(2, create.selectStudentsFragment.lv_students.getAdapter().getCount());
        // Ticks the second row; only that student's id, the second one seeded, is sent below.
        create.selectStudentsFragment.lv_students.setItemChecked(1, true);

        BatchInfoFragment info = create.batchInfoFragment;
        info.et_batch_name.setText("Sets");
        // Set directly instead of through typeCode; the wait on the presenter covers the check's
        // answer.
        info.et_batch_code.setText("set1");
        TestSupport.await(() -> info.presenter.isBatchCodeAvailable());
        info.presenter.setSubject(new NameId(subjectId, "Sets"));
        // Index 2 gets both times, since a ticked day without times is refused.
        create.batchTimingFragment.getDays().get(2).setSelected(true);
        create.batchTimingFragment.getDays().get(2).setDayStartTime("10:00:00");
        create.batchTimingFragment.getDays().get(2).setDayEndTime("11:00:00");
        TestSupport.click(create.b_save);
        TestSupport.await(create::isFinishing);
        // The create request's students array holds just the ticked id, and the backend records
        // one enrolment in the new batch.
        JsonArray students = backend.lastRequest("batches").body().getAsJsonArray("students");
        assertEquals(1, students.size());
        assertEquals(kiran, students.get(0).getAsInt());
        assertEquals(1, backend.find("batchStudents", s -> "set1".equals(s.get("batchCode").getAsString())).size());
    }

    /** A batch without current students says so, and nothing is ticked. */
    @Test
    public void aBatchWithoutStudentsAddsNone() {
        CreateBatchActivity create = openCreate();
        TestSupport.click(create.b_add_students);
        CreateBatchTest.pick("Algebra");
        // No students were seeded, so the fragment shows its empty message and returns an empty
        // selection.
        TestSupport.await(() -> create.selectStudentsFragment != null && create.selectStudentsFragment.lv_students.getAdapter() != null);
        assertEquals(View.VISIBLE, create.selectStudentsFragment.tv_no_students.getVisibility());
        assertTrue(create.selectStudentsFragment.getSelectedStudents().isEmpty());
    }
}
