/*
 * Exercises the students tab of a tutor's batch against a stub backend: paged loading on scroll,
 * the empty state, server search, the adapter's local filter and answering join requests. Each
 * test seeds a tutor and batch, optionally adds students with seedStudents, and opens the tab
 * through openStudents, which waits for the first list fetch. openRequests builds on that by
 * switching the tab to pending requests. Every list fetch adds one to the count on PATH, so tests
 * wait for a given count before asserting on the adapter.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** The students tab of a tutor's batch. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {

    static final String TUTOR = "9300000001";
    /**
     * Path counted and inspected for list fetches; its type, offset and search query parameters
     * select current or requested students, the page start and the search text.
     */
    static final String PATH = "v2/batches/alg1/students";

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Seeds n current students named "Student i", except index 2, which is "Asha Rao" so searches
     * have one distinct match; mobiles are 98000 plus the index padded to five digits, e.g. i = 3
     * gives 9800000003.
     */
    void seedStudents(int n) {
        for (int i = 0; i < n; i++) {
            String name = (i == 2 ? "Asha Rao" : "Student " + i);
            int id = backend.seedUser(String.format("98000%05d", i), 91, BackendStub.STUDENT, name);
            // The false flag makes them current members; openRequests passes true to seed pending
            // requests instead.
            backend.seedBatchStudent("alg1", id, name, false);
        }
    }

    /** Log in, open the batch from the batches tab, then tap its students tab. */
    StudentsFragment openStudents() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 1 of the details pager is the students tab.
        details.view_pager.setCurrentItem(1);
        StudentsFragment tab = (StudentsFragment) details.pagerAdapter.getItem(1);
        // Waits for exactly one finished fetch so each test's later count thresholds start from 1.
        TestSupport.await(() -> backend.count(PATH) == 1 && !tab.presenter.isLoading());
        return tab;
    }

    /**
     * RecyclerView binds no rows until measured and laid out, so tests give it a fixed width and
     * the given height before scrolling or finding view holders.
     */
    public static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    @Test
    public void listsTheBatchStudentsTwentyAPageAndLoadsTheRestOnScroll() {
        seedStudents(25);
        StudentsFragment tab = openStudents();
        // 25 seeded but 20 shown: the first page holds 20 rows at offset 0, and hasMore stays
        // true.
        assertEquals(20, tab.adapter.getItemCount());
        assertEquals("current", backend.lastRequest(PATH).query().get("type"));
        assertEquals("0", backend.lastRequest(PATH).query().get("offset"));
        assertTrue(tab.presenter.isHasMore());

        layout(tab.rv_students, 300);
        // Scrolling far past the end triggers the next page, fetched at offset 20, which brings
        // the remaining 5 and clears hasMore.
        tab.rv_students.scrollBy(0, 100000);
        TestSupport.await(() -> backend.count(PATH) == 2 && tab.adapter.getItemCount() == 25);
        assertEquals("20", backend.lastRequest(PATH).query().get("offset"));
        assertTrue(!tab.presenter.isHasMore());
        // no more pages: a further scroll asks for nothing
        tab.rv_students.scrollBy(0, 100000);
        // An always-true wait only lets pending work run, so a stray fetch would show up in the
        // count below.
        TestSupport.await(() -> true);
        assertEquals(2, backend.count(PATH));
    }

    @Test
    public void emptyBatchShowsItsEmptyText() {
        // No students seeded, so the first fetch returns an empty list.
        StudentsFragment tab = openStudents();
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.tv_no_students.getVisibility());
    }

    @Test
    public void searchAsksTheServerAfterAPauseAndAnEmptyQueryReloads() {
        seedStudents(5);
        StudentsFragment tab = openStudents();
        // setQuery without submitting still reaches the server once typing pauses; only the one
        // Asha row comes back.
        tab.search_view.setQuery("asha", false);
        TestSupport.await(() -> backend.count(PATH) == 2 && !tab.presenter.isLoading());
        assertEquals("asha", backend.lastRequest(PATH).query().get("search"));
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals("Asha Rao", tab.adapter.getStudents().get(0).getName());

        // The search view is laid out before the query is cleared; clearing then triggers a third
        // fetch with no search parameter and all five students return.
        tab.search_view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tab.search_view.layout(0, 0, 480, 100);
        tab.search_view.setQuery("", false);
        TestSupport.await(() -> backend.count(PATH) == 3 && !tab.presenter.isLoading());
        assertNull(backend.lastRequest(PATH).query().get("search"));
        assertEquals(5, tab.adapter.getItemCount());
    }

    @Test
    public void localFilterMatchesNameOrMobile() {
        seedStudents(5);
        StudentsFragment tab = openStudents();
        // The adapter's filter works on the loaded rows without any fetch, matching names first
        // and then mobiles; an empty constraint restores all five.
        tab.adapter.getFilter().filter("asha");
        TestSupport.await(() -> tab.adapter.getItemCount() == 1);
        // 9800000003 is the mobile seedStudents gives index 3, hence the single match is Student
        // 3.
        tab.adapter.getFilter().filter("9800000003");
        TestSupport.await(() -> tab.adapter.getItemCount() == 1 && "Student 3".equals(tab.adapter.getStudents().get(0).getName()));
        tab.adapter.getFilter().filter("");
        TestSupport.await(() -> tab.adapter.getItemCount() == 5);
    }

    /**
     * Seeds two pending requests and no members, so the current list is empty until tv_requests
     * switches to the requested type with a second fetch.
     */
    StudentsFragment openRequests() {
        int a = backend.seedUser("9810000001", 91, BackendStub.STUDENT, "Ana");
        int b = backend.seedUser("9810000002", 91, BackendStub.STUDENT, "Bo");
        backend.seedBatchStudent("alg1", a, "Ana", true);
        backend.seedBatchStudent("alg1", b, "Bo", true);
        StudentsFragment tab = openStudents();
        assertEquals(0, tab.adapter.getItemCount());
        TestSupport.click(tab.tv_requests);
        TestSupport.await(() -> backend.count(PATH) == 2 && tab.adapter.getItemCount() == 2);
        assertEquals("requested", backend.lastRequest(PATH).query().get("type"));
        // Lays the list out tall enough that both request rows have view holders.
        layout(tab.rv_students, 800);
        return tab;
    }

    @Test
    public void acceptingARequestMakesTheStudentOneOfTheBatch() {
        StudentsFragment tab = openRequests();
        // Accepting the first row (Ana) sends an acceptTutor answer and removes her from the
        // requests list, leaving Bo.
        TestSupport.click(tab.rv_students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accept));
        TestSupport.await(() -> backend.count("batches/alg1/requests") == 1 && tab.adapter.getItemCount() == 1);
        assertEquals("acceptTutor", backend.lastRequest("batches/alg1/requests").body().get("type").getAsString());
        assertEquals("Request accepted", ShadowToast.getTextOfLatestToast());
        assertEquals("Bo", tab.adapter.getStudents().get(0).getName());

        // Switching back to the current list now shows Ana as the batch's only member.
        TestSupport.click(tab.tv_requests);
        TestSupport.await(() -> !tab.presenter.isLoading() && tab.adapter.getItemCount() == 1 && "Ana".equals(tab.adapter.getStudents().get(0).getName()));
    }

    @Test
    public void rejectingARequestDropsIt() {
        StudentsFragment tab = openRequests();
        layout(tab.rv_students, 800);
        // Rejecting the second row (Bo) sends rejectTutor and leaves Ana in the requests list.
        TestSupport.click(tab.rv_students.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_reject));
        TestSupport.await(() -> backend.count("batches/alg1/requests") == 1 && tab.adapter.getItemCount() == 1);
        assertEquals("rejectTutor", backend.lastRequest("batches/alg1/requests").body().get("type").getAsString());
        assertEquals("Request rejected", ShadowToast.getTextOfLatestToast());
        TestSupport.click(tab.tv_requests);
        // After switching back, the current list is empty: rejecting Bo added nobody and Ana is
        // still only requesting.
        TestSupport.await(() -> !tab.presenter.isLoading() && backend.count(PATH) == 4);
        assertEquals(0, tab.adapter.getItemCount());
    }

    @Test
    public void aRetryAfterAFailedAnswerResendsTheAnswer() {
        StudentsFragment tab = openRequests();
        // Builds the bundle a failed answer would carry (batch code, student id, accepted flag)
        // and replays it through retryRequest with the Student_Request_API tag; the resend then
        // acts like a first accept.
        Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", "alg1");
        bundle.putInt("param_student_id", tab.adapter.getStudents().get(0).getStudentId());
        bundle.putBoolean("param_is_accepted", true);
        ((app.tutor.students.mvp.StudentsPresenter<?>) tab.presenter).retryRequest(bundle, "Student_Request_API");
        TestSupport.await(() -> backend.count("batches/alg1/requests") == 1 && tab.adapter.getItemCount() == 1);
        assertEquals("Request accepted", ShadowToast.getTextOfLatestToast());
    }
}
