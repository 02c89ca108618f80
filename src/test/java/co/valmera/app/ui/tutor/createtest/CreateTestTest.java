/*
 * Walks a tutor through creating a batch test against a stub backend, starting from the batch
 * details tests tab and going through the type, chapter, topic and timings steps. setUp seeds one
 * tutor, batch alg1 tagged with subjectId 7, two students and one existing offline test.
 * openCreateTest opens the create screen and waits for those students. Each step is a fragment
 * swapped into fl_container, so step must be called again after every move forward. Date and time
 * dialogs are answered through pick, which returns the expected Calendar so stored start and end
 * times can be compared to the millisecond, while refused input is checked through toasts.
 */
package co.valmera.app.ui.tutor.createtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchTestsTest;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CreateTestTest {

    /**
     * Key the tutor is seeded under and signed in with.
     */
    static final String TUTOR = "9300000001";

    BackendStub backend;
    int tutorId;
    /**
     * Student ids returned by seedUser, used to check which students a stored test is assigned to.
     */
    int asha;
    int bala;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        // subjectId 7 is added to the seeded batch object, and the chapter step is expected to
        // query with it.
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1).addProperty("subjectId", 7);
        asha = backend.seedUser("9300000005", 91, BackendStub.STUDENT, "Asha Rao");
        bala = backend.seedUser("9300000006", 91, BackendStub.STUDENT, "Bala Iyer");
        backend.seedBatchStudent("alg1", asha, "Asha Rao", false);
        backend.seedBatchStudent("alg1", bala, "Bala Iyer", false);
        // The batch already has one offline test, so later lookups filter by type or name to skip
        // it.
        backend.seedBatchTest("alg1", "Old quiz", "offline", 1767607200000L, 20, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Tests tab → add test: the create-test screen on its type step, the batch's students loaded. */
    CreateTestActivity openCreateTest() {
        BatchDetailsTestsFragment tab = BatchTestsTest.loaded(tabOf());
        TestSupport.click(tab.tv_add_test);
        CreateTestActivity create = TestSupport.open(tab.getActivity(), CreateTestActivity.class);
        TestTypeFragment type = (TestTypeFragment) step(create);
        // The type step must hold both batch students before the flow goes on.
        TestSupport.await(() -> type.students.size() == 2);
        return create;
    }

    BatchDetailsTestsFragment tabOf() {
        co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 2 is selected first so the tests fragment is current before the adapter hands it
        // back.
        details.view_pager.setCurrentItem(2);
        return (BatchDetailsTestsFragment) details.pagerAdapter.getItem(2);
    }

    static androidx.fragment.app.Fragment step(CreateTestActivity create) {
        // Returns whatever step fragment sits in the container now; a reference fetched before a
        // step change points at the old step.
        return create.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Answers the open date picker (and then time picker) with a day next year at hour:00. */
    static Calendar pick(int month, int day, int hour, boolean withDate) {
        // The year is next year so the moment is always ahead; months are 0-based, so 0 is
        // January.
        Calendar when = Calendar.getInstance();
        when.set(when.get(Calendar.YEAR) + 1, month, day, hour, 0, 0);
        // Seconds and milliseconds are zeroed so the Calendar can equal the stored time picked by
        // hour and minute.
        when.set(Calendar.MILLISECOND, 0);
        // withDate is false when the date was already set through its own picker and the time
        // picker was opened by a separate click.
        if (withDate) {
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(when.get(Calendar.YEAR), month, day);
            TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Once the date is confirmed, the latest dialog is the time picker, whether the date
        // confirmation or a separate click opened it.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        TestSupport.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        return when;
    }

    static void layout(RecyclerView list) {
        // Uses the same layout helper as the batch tests test, so list rows exist as views to
        // click.
        BatchTestsTest.layout(list);
    }

    @Test
    public void tutorCreatesAnOnlineTestFromAChaptersTest() {
        JsonObject chapter = backend.seedChapter(7, "Linear equations");
        // Only one chapter is expected in the list, fetched with subjectId 7.
        backend.seedChapter(8, "Optics");
        int own = backend.seedChapterTest(chapter.get("id").getAsInt(), "Equations drill", tutorId).get("id").getAsInt();
        // The chapter gets two tests, one owned by this tutor and one by another id, so all topics
        // shows 2 and my topics shows 1.
        backend.seedChapterTest(chapter.get("id").getAsInt(), "Shared quiz", tutorId + 100);
        CreateTestActivity create = openCreateTest();
        TestTypeFragment type = (TestTypeFragment) step(create);
        TestSupport.click(type.getView().findViewById(R.id.rb_online));
        // An online test goes on to the chapter and topic steps; the offline test below goes
        // straight to timings.
        TestSupport.click(type.getView().findViewById(R.id.b_next));

        SelectChapterFragment chapters = (SelectChapterFragment) step(create);
        TestSupport.await(() -> chapters.adapter.getItemCount() == 1);
        assertEquals("7", backend.lastRequest("tutors/chapters").query().get("subjectId"));
        TestSupport.click(chapters.getView().findViewById(R.id.b_select));
        // Pressing select with no chapter chosen only shows a toast.
        assertEquals("Select Chapter !!", ShadowToast.getTextOfLatestToast());
        layout(chapters.rv_chapters);
        TestSupport.click(chapters.rv_chapters.findViewHolderForAdapterPosition(0).itemView);
        TestSupport.click(chapters.getView().findViewById(R.id.b_select));

        SelectTopicFragment topics = (SelectTopicFragment) step(create);
        TestSupport.await(() -> topics.allTopics.getItemCount() == 2);
        assertEquals(1, topics.tutorTopics.getItemCount());
        TestSupport.click(topics.getView().findViewById(R.id.tv_my_topics));
        assertEquals(SelectTopicFragment.FRAGMENT_TYPE.TUTOR_TOPICS, topics.fragmentType);
        // Child 1 of the topics pager is the tutor's own list, shown after tapping my topics.
        RecyclerView mine = (RecyclerView) topics.vp_topics.getChildAt(1);
        layout(mine);
        // Tapping a topic picks it and moves straight to the timings step.
        TestSupport.click(mine.findViewHolderForAdapterPosition(0).itemView);

        TestTimingsFragment timings = (TestTimingsFragment) step(create);
        TestSupport.click(timings.tv_select_start_date);
        Calendar start = pick(0, 10, 11, true);
        TestSupport.click(timings.tv_select_end_date);
        // An end at 10:00, before the 11:00 start on the same day, is refused when done is
        // pressed.
        Calendar end = pick(0, 10, 10, true);
        TestSupport.click(timings.getView().findViewById(R.id.b_done));
        assertEquals("The test must end after it starts !!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(timings.tv_select_end_date);
        // Moving the end to 12:00, after the start, lets done go through.
        end = pick(0, 10, 12, true);
        TestSupport.click(timings.getView().findViewById(R.id.b_done));

        TestSupport.await(create::isFinishing);
        // Filtered by online type to skip the seeded offline test.
        JsonObject test = backend.find("batchTests", t -> "online".equals(t.get("testType").getAsString())).get(0);
        assertEquals("Equations drill", test.get("testName").getAsString());
        // testId is the tutor's own chapter test, not the one owned by the other id.
        assertEquals(own, test.get("testId").getAsInt());
        assertEquals(start.getTimeInMillis(), test.get("startTime").getAsLong());
        assertEquals(end.getTimeInMillis(), test.get("endTime").getAsLong());
        // No students were picked, so both are assigned.
        assertEquals(2, test.getAsJsonArray("studentIds").size());
        assertEquals("Test created successfully !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tutorCreatesAnOfflineTestForChosenStudents() {
        CreateTestActivity create = openCreateTest();
        TestTypeFragment type = (TestTypeFragment) step(create);
        // By default all students are assigned, and the student list is requested exactly once.
        assertEquals("All students (2)", type.tv_students.getText().toString());
        assertTrue(backend.count("v2/batches/tests/students/alg1/0") == 1);
        TestSupport.click(type.getView().findViewById(R.id.b_next));
        // Next with no test name only shows a toast.
        assertEquals("Enter test name !!", ShadowToast.getTextOfLatestToast());
        type.et_test_name.setText("Unit test 2");

        TestSupport.click(type.tv_students);
        // peek leaves the intent queued so open can still build the picker from it, and the same
        // intent is kept to route the result back.
        Intent pickStudents = shadowOf(create).peekNextStartedActivity();
        AssignTestToStudentsActivity assign = TestSupport.open(create, AssignTestToStudentsActivity.class);
        RecyclerView list = assign.findViewById(R.id.rv_list);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        android.widget.TextView selectAll = assign.findViewById(R.id.tv_selectAll_students);
        // The picker starts with everyone selected, so its toggle offers DESELECT ALL.
        assertEquals("DESELECT ALL", selectAll.getText().toString());
        layout(list);
        TestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_select_item_top));
        // Unchecking Asha in row 0 leaves not everyone selected, so the toggle flips.
        assertEquals("SELECT ALL", selectAll.getText().toString());
        TestSupport.click(assign.findViewById(R.id.b_done));
        shadowOf(create).receiveResult(pickStudents, shadowOf(assign).getResultCode(), shadowOf(assign).getResultIntent());
        // With only Bala left, the label shows his name instead of the count.
        assertEquals("Bala Iyer", type.tv_students.getText().toString());
        TestSupport.click(type.getView().findViewById(R.id.b_next));

        TestTimingsFragment timings = (TestTimingsFragment) step(create);
        TestSupport.click(timings.tv_select_time);
        // Picking a time before a date is refused.
        assertEquals("Select the date first !!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(timings.tv_select_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2, day 5 of next year; pick below repeats these values so its Calendar
        // matches the stored start.
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 5);
        TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(timings.tv_select_time);
        Calendar when = pick(2, 5, 9, false);
        TestSupport.click(timings.getView().findViewById(R.id.b_done));

        TestSupport.await(create::isFinishing);
        JsonObject test = backend.find("batchTests", t -> "Unit test 2".equals(t.get("testName").getAsString())).get(0);
        assertEquals("offline", test.get("testType").getAsString());
        assertEquals(when.getTimeInMillis(), test.get("startTime").getAsLong());
        JsonArray students = test.getAsJsonArray("studentIds");
        assertEquals(1, students.size());
        // Only Bala is stored, matching the picker result.
        assertEquals(bala, students.get(0).getAsInt());
    }

    @Test
    public void aTimeGoneByIsRefused() {
        CreateTestActivity create = openCreateTest();
        TestTypeFragment type = (TestTypeFragment) step(create);
        type.et_test_name.setText("Today");
        TestSupport.click(type.getView().findViewById(R.id.b_next));
        TestTimingsFragment timings = (TestTimingsFragment) step(create);
        TestSupport.click(timings.tv_select_date);
        // The date dialog is confirmed unchanged, and then midnight is chosen as the time.
        TestSupport.click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(timings.tv_select_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        TestSupport.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // The past time is refused and not kept, so done finds no timings and nothing is posted.
        assertEquals("This time has already passed !!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(timings.getView().findViewById(R.id.b_done));
        assertEquals("Select test timings !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("v2/batches/tests"));
    }

    @Test
    public void aSearchWithNoMatchAfterDeselectingAllLeavesEveryStudentDeselected() {
        CreateTestActivity create = openCreateTest();
        TestTypeFragment type = (TestTypeFragment) step(create);
        TestSupport.click(type.tv_students);
        AssignTestToStudentsActivity assign = TestSupport.open(create, AssignTestToStudentsActivity.class);
        RecyclerView list = assign.findViewById(R.id.rv_list);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        android.widget.TextView selectAll = assign.findViewById(R.id.tv_selectAll_students);
        // Deselects both students.
        TestSupport.click(selectAll);
        assertEquals("SELECT ALL", selectAll.getText().toString());

        SearchView search = assign.findViewById(R.id.search_view);
        search.setQuery("zzz", false);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 0);
        // The search text is sent to the server as the search query parameter.
        assertEquals("zzz", backend.lastRequest("v2/batches/alg1/students").query().get("search"));
        // An empty result leaves the toggle at SELECT ALL instead of treating zero rows as all
        // selected.
        assertEquals("SELECT ALL", selectAll.getText().toString());
        search.setQuery("", false);
        // Clearing the search brings both students back, still deselected, so done reports none
        // selected and both unselected.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.click(assign.findViewById(R.id.b_done));
        assertTrue(shadowOf(assign).getResultIntent().getIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_SELECTED_IDS).isEmpty());
        assertEquals(2, shadowOf(assign).getResultIntent().getIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_UNSELECTED_IDS).size());
    }

    @Test
    public void changingTheDateToTodayWhenThePickedTimeHasGoneByIsRefused() {
        CreateTestActivity create = openCreateTest();
        TestTypeFragment type = (TestTypeFragment) step(create);
        type.et_test_name.setText("Moved");
        TestSupport.click(type.getView().findViewById(R.id.b_next));
        TestTimingsFragment timings = (TestTimingsFragment) step(create);
        TestSupport.click(timings.tv_select_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 5);
        TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(timings.tv_select_time);
        // A future date at 00:00 is accepted.
        Calendar when = pick(2, 5, 0, false);

        TestSupport.click(timings.tv_select_date);
        Calendar today = Calendar.getInstance();
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Changing the date to today makes 00:00 a past time, so the change is refused.
        assertEquals("This time has already passed !!", ShadowToast.getTextOfLatestToast());
        TestSupport.click(timings.getView().findViewById(R.id.b_done));

        TestSupport.await(create::isFinishing);
        JsonObject test = backend.find("batchTests", t -> "Moved".equals(t.get("testName").getAsString())).get(0);
        // The stored start is the earlier future time, so a refused date change keeps the previous
        // timing.
        assertEquals(when.getTimeInMillis(), test.get("startTime").getAsLong());
    }
}
