/*
 * Covers the reports tab of the tutor, student and parent homes against a stub seeded with one
 * tutor, two batches and one student. reportsTab switches a home's pager to the reports page and
 * returns that fragment cast to the caller's type. rows reads a list's text rows. Each test seeds
 * extra data, opens a home, waits for the asynchronous rows and compares text. The parent tests
 * also depend on which child the data manager marks as viewed, and the expired-token test depends
 * on the backend's request count.
 */
package co.valmera.app.ui.student.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * The reports tab of the three homes: the tutor's figures, a student's (or a parent's child's)
 * batches and scores, and one batch's tests.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    static final String TUTOR = "9300000001";
    static final String STUDENT = "9300000002";
    static final String PARENT = "9300000003";
    /**
     * A fixed instant keeps the test-time text the same on every run.
     */
    static final long TEST_TIME = Instant.parse("2026-03-05T10:30:00Z").toEpochMilli();

    BackendStub backend;
    int tutorId;
    int studentId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Asha");
        studentId = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Kiran");
        // The tutor's figures asserted later follow from these rows: two batches, one distinct
        // student in both, and one join request from the row seeded with true.
        backend.seedBatch(tutorId, "PHY1", "Physics A", "Class 10", "Physics", 1);
        backend.seedBatch(tutorId, "CHE1", "Chemistry A", "Class 10", "Chemistry", 1);
        backend.seedBatchStudent("PHY1", studentId, "Kiran", false);
        backend.seedBatchStudent("CHE1", studentId, "Kiran", false);
        backend.seedBatchStudent("CHE1", 99, "Ravi", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static <T> T reportsTab(BaseHomeActivity home) {
        // The page is selected before it is fetched, so the fragment is the shown tab and starts
        // loading.
        home.viewPager.setCurrentItem(2);
        @SuppressWarnings("unchecked")
        T tab = (T) home.pagerAdapter.getItem(2);
        return tab;
    }

    static List<String> rows(LinearLayout list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is assumed to be a TextView. Any other view fails with
            // ClassCastException.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void tutorSeesTheDashboard() {
        // An event one hour ahead of now counts as upcoming.
        backend.seedEvent(tutorId, "Parents meet", System.currentTimeMillis() + 3_600_000L, "PHY1");
        HomeActivity home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
        DashboardFragment tab = reportsTab(home);
        TestSupport.await(() -> tab.ll_dashboard_elements.getChildCount() == 4);
        assertEquals("Asha", tab.tv_tutor_name.getText().toString());
        assertEquals("Free plan", tab.tv_tutor_plan.getText().toString());
        assertEquals(List.of("Batches: 2", "Students: 1", "Join requests: 1", "Upcoming events: 1"), rows(tab.ll_dashboard_elements));
    }

    // The student's dashboard, then one batch's tests with the marks
    @Test
    public void studentSeesTheDashboardAndABatchsTests() {
        // Only the unit test gets marks: 40 of 50, which is 80%. That is why one test is counted
        // as taken, the average is 80.0%, and the final shows "marks to come".
        int unit = backend.seedBatchTest("PHY1", "Unit test", "offline", TEST_TIME, 50, null).get("id").getAsInt();
        backend.seedBatchTest("PHY1", "Final", "offline", TEST_TIME, 100, null);
        backend.seedTestMarks(unit, studentId, 40);
        StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
        StudentDashboardFragment tab = reportsTab(home);
        TestSupport.await(() -> tab.ll_dashboard_batches.getChildCount() == 2);
        assertEquals("Tests taken: 1", tab.tv_tests_taken.getText().toString());
        assertEquals("Average score: 80.0%", tab.tv_average_marks.getText().toString());
        assertEquals(List.of("Physics A", "Chemistry A"), rows(tab.ll_dashboard_batches));

        TestSupport.click(tab.ll_dashboard_batches.getChildAt(0));
        TestSupport.await(() -> tab.ll_batch_tests.getChildCount() == 2);
        // The expected time text is built with the same pattern in UTC, so this assertion holds
        // only while the screen formats times the same way.
        String when = DateTimeFormatter.ofPattern("MMM dd, hh:mm a", Locale.US).format(Instant.ofEpochMilli(TEST_TIME).atZone(ZoneId.of("UTC")));
        assertEquals(List.of("Unit test · " + when + " · 40/50", "Final · " + when + " · marks to come"), rows(tab.ll_batch_tests));
        assertEquals("Physics A", tab.tv_batch_tests_title.getText().toString());
        assertEquals(View.VISIBLE, tab.tv_batch_tests_title.getVisibility());
    }

    // a batch without tests, and a student without marks
    @Test
    public void emptyBatchAndNoMarksYet() {
        StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
        StudentDashboardFragment tab = reportsTab(home);
        TestSupport.await(() -> tab.ll_dashboard_batches.getChildCount() == 2);
        assertEquals("No marks yet", tab.tv_average_marks.getText().toString());
        // Child 1 is the second seeded batch, which has no tests, so its list holds only the
        // placeholder row.
        TestSupport.click(tab.ll_dashboard_batches.getChildAt(1));
        TestSupport.await(() -> tab.ll_batch_tests.getChildCount() == 1);
        assertEquals(List.of("No tests in this batch yet"), rows(tab.ll_batch_tests));
    }

    // a parent sees the child picked in the side menu; another student's data is refused
    @Test
    public void parentSeesThePickedChildOnly() {
        int parent = backend.seedUser(PARENT, 91, BackendStub.PARENT, "Meera");
        backend.linkParent(parent, studentId);
        ParentHomeActivity home = TestSupport.goHome(backend, PARENT, ParentHomeActivity.class).get();
        // Two drawer rows are the one linked child and the row for linking another. Row 0 picks
        // the child.
        TestSupport.await(() -> home.rv_drawer_children.getAdapter().getItemCount() == 2);
        TestSupport.click(home.ll_change_child);
        home.rv_drawer_children.measure(0, 0);
        home.rv_drawer_children.layout(0, 0, 600, 600);
        home.rv_drawer_children.getChildAt(0).performClick();
        StudentDashboardFragment tab = reportsTab(home);
        TestSupport.await(() -> tab.ll_dashboard_batches.getChildCount() == 2);
        assertEquals(String.valueOf(studentId), backend.lastRequest("students/dashboard").query().get("studentId"));

        // Student 99 is seeded in a batch but is not linked to this parent, so the dashboard
        // request for it is refused and the refusal appears as a toast.
        TestSupport.dataManager().setViewingStudentId(99);
        tab.onTabSelected();
        // Waits both for the second dashboard request and for the progress dialog to close, so the
        // toast read next is the one from the refusal.
        TestSupport.await(() -> backend.count("students/dashboard") == 2 && !tab.progressDialog.isShowing());
        assertEquals("not your student", ShadowToast.getTextOfLatestToast());
    }

    // a parent of two views the first child from the start, before picking one
    @Test
    public void parentViewsAChildFromTheStart() {
        int parent = backend.seedUser(PARENT, 91, BackendStub.PARENT, "Meera");
        backend.linkParent(parent, studentId);
        // With two children linked, the one linked first is viewed before any pick, as the
        // studentId query and the change-child label show.
        backend.linkParent(parent, backend.seedUser("9300000004", 91, BackendStub.STUDENT, "Meena"));
        ParentHomeActivity home = TestSupport.goHome(backend, PARENT, ParentHomeActivity.class).get();
        StudentDashboardFragment tab = reportsTab(home);
        TestSupport.await(() -> tab.ll_dashboard_batches.getChildCount() == 2);
        assertEquals(List.of("Physics A", "Chemistry A"), rows(tab.ll_dashboard_batches));
        assertEquals(String.valueOf(studentId), backend.lastRequest("students/dashboard").query().get("studentId"));
        assertEquals("Kiran · Change child", home.tv_change_child.getText().toString());
    }

    // an expired session is renewed and the batch's tests asked again
    @Test
    public void aRefusedTokenIsRenewedAndTheTestsAskedAgain() {
        StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
        StudentDashboardFragment tab = reportsTab(home);
        TestSupport.await(() -> tab.ll_dashboard_batches.getChildCount() == 2);
        // Tokens expire only after the dashboard has loaded, so the batch tests request is the
        // first one refused. It is counted twice: once refused and once after renewal.
        backend.expireAccessTokens();
        TestSupport.click(tab.ll_dashboard_batches.getChildAt(0));
        TestSupport.await(() -> tab.ll_batch_tests.getChildCount() == 1);
        assertEquals(2, backend.count("students/dashboard/batches/PHY1"));
    }
}
