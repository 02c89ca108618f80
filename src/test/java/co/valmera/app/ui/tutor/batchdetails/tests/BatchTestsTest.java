/*
 * Checks a batch's tests tab from both sides against a stub backend: the tutor's view with
 * listing, search, adding and opening a test, a co-owner without test rights, and a student's view
 * with taking an online test and opening an offline one's result. setUp seeds one online test
 * running now and one offline test already past, so each tab shows one ongoing and one past row.
 * Tutor tests reach the tab through openFromHome, while studentTab logs in a seeded student
 * instead. Both end in loaded, which waits for rows and lays out the two lists so tap can find
 * view holders.
 */
package co.valmera.app.ui.tutor.batchdetails.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import co.valmera.app.TestSupport;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BatchTestsTest {

    static final String TUTOR = "9300000001";
    static final String STUDENT = "9300000005";
    /**
     * One day in milliseconds, used to set the quiz's end time.
     */
    static final long DAY = 24 * 3600_000L;

    BackendStub backend;
    int tutorId;
    int quizId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        // The quiz starts an hour before now and ends a day after, which puts it in the ongoing
        // list.
        long now = System.currentTimeMillis();
        JsonObject quiz = backend.seedBatchTest("alg1", "Algebra quiz", "online", now - 3600_000L, 20, "http://127.0.0.1/test/quiz");
        quiz.addProperty("endTime", now + DAY);
        quizId = quiz.get("id").getAsInt();
        // A fixed past start and no link; it shows as the past row.
        backend.seedBatchTest("alg1", "Linear equations", "offline", 1767607200000L, 50, null); // 2026-01-05 10:00 UTC
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tutor opens the batch from home and then its tests tab. */
    BatchDetailsTestsFragment tutorTab() {
        // Page 2 of the tutor's pager is the tests tab.
        return testsTab(BatchDetailsTest.openFromHome(backend, TUTOR), "tests/batches/alg1");
    }

    static BatchDetailsTestsFragment testsTab(BatchDetailsActivity details, String path) {
        details.view_pager.setCurrentItem(2);
        return loaded((BatchDetailsTestsFragment) details.pagerAdapter.getItem(2));
    }

    public static BatchDetailsTestsFragment loaded(BatchDetailsTestsFragment tab) {
        // testsAdapter feeds the ongoing list and searchAdapter the past one, as the tutor test's
        // counts show; the null check covers the moment before the fragment creates them, and the
        // wait needs a row in either.
        TestSupport.await(() -> tab.testsAdapter != null && tab.testsAdapter.getItemCount() + tab.searchAdapter.getItemCount() > 0);
        layout(tab.rv_ongoing_tests);
        layout(tab.rv_past_tests);
        return tab;
    }

    public static void layout(RecyclerView list) {
        // A tall fixed height so every row gets a bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    public static void tap(RecyclerView list, int position) {
        // The list must be laid out first; otherwise findViewHolderForAdapterPosition returns null
        // and this throws.
        TestSupport.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A student of the batch logs in, opens the batch from home; its only tab is the tests tab. */
    BatchDetailsTestsFragment studentTab() {
        int student = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Asha Rao");
        backend.seedBatchStudent("alg1", student, "Asha Rao", false);
        // The student must be a batch member and the batch must enable a tests tab; with only that
        // tab, the student's pager has a single page.
        backend.seedBatchTab("alg1", "tests", 1);
        StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
        co.valmera.app.ui.student.home.batcheslist.BatchesFragment batches =
                (co.valmera.app.ui.student.home.batcheslist.BatchesFragment) home.pagerAdapter.getItem(0);
        // Waits for the student's one batch before tapping its row.
        TestSupport.await(() -> batches.batchAdapter != null && batches.batchAdapter.getItemCount() == 1);
        layout(batches.rv_batches);
        TestSupport.click(batches.rv_batches.findViewHolderForAdapterPosition(0).itemView);
        StudentBatchDetailsActivity details = TestSupport.open(home, StudentBatchDetailsActivity.class);
        TestSupport.await(() -> details.pagerAdapter != null && details.pagerAdapter.getCount() == 1);
        return loaded((BatchDetailsTestsFragment) details.pagerAdapter.getItem(0));
    }

    @Test
    public void tutorSeesTheBatchsOngoingAndPastTests() {
        BatchDetailsTestsFragment tab = tutorTab();
        // One ongoing row from testsAdapter and one past row from searchAdapter.
        assertEquals(1, tab.testsAdapter.getItemCount());
        assertEquals(1, tab.searchAdapter.getItemCount());
        BatchTestsAdapter.TestViewHolder ongoing = (BatchTestsAdapter.TestViewHolder) tab.rv_ongoing_tests.findViewHolderForAdapterPosition(0);
        assertEquals("Algebra quiz", ongoing.tv_test_name.getText().toString());
        assertEquals("Ravi Kumar", ongoing.tv_tutor_name.getText().toString());
        assertEquals("Online", ongoing.tv_test_type.getText().toString());
        BatchTestsAdapter.TestViewHolder past = (BatchTestsAdapter.TestViewHolder) tab.rv_past_tests.findViewHolderForAdapterPosition(0);
        assertEquals("Linear equations", past.tv_test_name.getText().toString());
        // The past test's start is shown as abbreviated month, day and year.
        assertEquals("Jan 05, 2026", past.tv_test_time.getText().toString());
        assertEquals(View.GONE, tab.ll_no_tests.getVisibility());
        // The add button shows for the tutor; the student tab hides it.
        assertEquals(View.VISIBLE, tab.tv_add_test.getVisibility());
    }

    @Test
    public void aBatchWithoutTestsShowsTheEmptyState() {
        // All tests are removed first; the wait is on the fetch count because loaded would never
        // see a row.
        backend.remove("batchTests", t -> true);
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        details.view_pager.setCurrentItem(2);
        BatchDetailsTestsFragment tab = (BatchDetailsTestsFragment) details.pagerAdapter.getItem(2);
        TestSupport.await(() -> backend.count("tests/batches/alg1") == 1);
        assertEquals(View.VISIBLE, tab.ll_no_tests.getVisibility());
        assertEquals(View.GONE, tab.tv_ongoing.getVisibility());
    }

    @Test
    public void searchFiltersByTestOrTutorName() {
        BatchDetailsTestsFragment tab = tutorTab();
        // Tapping search hides its own button and shows the search view.
        TestSupport.click(tab.tv_search);
        assertEquals(View.GONE, tab.tv_search.getVisibility());
        // The query matches test or tutor names: linear hits only the past test, ravi hits both
        // since Ravi Kumar set both, and physics empties both lists into the empty state.
        tab.search_view.setQuery("linear", false);
        TestSupport.await(() -> tab.testsAdapter.getItemCount() == 0 && tab.searchAdapter.getItemCount() == 1);
        assertEquals(View.GONE, tab.tv_ongoing.getVisibility());
        tab.search_view.setQuery("ravi", false);
        TestSupport.await(() -> tab.testsAdapter.getItemCount() == 1 && tab.searchAdapter.getItemCount() == 1);
        tab.search_view.setQuery("physics", false);
        TestSupport.await(() -> tab.ll_no_tests.getVisibility() == View.VISIBLE);
        tab.search_view.setQuery("", false);
        TestSupport.await(() -> tab.testsAdapter.getItemCount() == 1 && tab.searchAdapter.getItemCount() == 1);
    }

    @Test
    public void tutorAddsATestFromTheTab() {
        BatchDetailsTestsFragment tab = tutorTab();
        TestSupport.click(tab.tv_add_test);
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CreateTestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("alg1", intent.getStringExtra("param_batch_code"));
    }

    @Test
    public void tutorOpensATestToManageIt() {
        BatchDetailsTestsFragment tab = tutorTab();
        tap(tab.rv_ongoing_tests, 0);
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TestPerformanceActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the seeded quiz's id and the online flag.
        assertEquals(quizId, ((TestBaseModel) intent.getParcelableExtra("param_batch_test")).getBatchTestId());
        assertEquals(true, intent.getBooleanExtra("param_is_online", false));
    }

    @Test
    public void aCoOwnerWithoutTestPermissionIsToldToAsk() {
        // Logs the tutor in, then builds the details screen directly with co-owner settings where
        // tests is 0.
        TestSupport.goHome(backend, TUTOR, HomeActivity.class);
        BatchCoownerSettingsModel tests = new BatchCoownerSettingsModel();
        tests.name = "tests";
        tests.value = 0;
        ArrayList<BatchCoownerSettingsModel> settings = new ArrayList<>();
        settings.add(tests);
        Intent intent = new Intent(TestSupport.app(), BatchDetailsActivity.class)
                .putExtra("param_batch_details", batchModel())
                .putExtra("param_coowner_settings", settings);
        BatchDetailsActivity details = Robolectric.buildActivity(BatchDetailsActivity.class, intent).setup().get();
        BatchDetailsTestsFragment tab = testsTab(details, "tests/batches/alg1");
        tap(tab.rv_past_tests, 0);
        // Tapping a test only shows the toast; no activity starts.
        assertEquals("Ask batch owner for permission !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /**
     * A minimal batch model carrying just the code and name.
     */
    static co.valmera.app.data.model.base.BatchBaseModel batchModel() {
        co.valmera.app.data.model.base.BatchBaseModel batch = new co.valmera.app.data.model.base.BatchBaseModel();
        batch.batchCode = "alg1";
        batch.name = "Algebra";
        return batch;
    }

    @Test
    public void aStudentTakesAnOnlineTest() {
        BatchDetailsTestsFragment tab = studentTab();
        // The student's tab loads from the student tests endpoint, not the tutor's.
        assertEquals(1, backend.count("students/batches/alg1/tests/details"));
        assertEquals(View.GONE, tab.tv_add_test.getVisibility());
        tap(tab.rv_ongoing_tests, 0);
        // Tapping the running online test first registers the appearance with the backend and then
        // starts WebTestActivity on the test's link, hence the two waits.
        TestSupport.await(() -> backend.count("students/tests/" + quizId + "/appear") == 1);
        TestSupport.await(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(WebTestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/test/quiz", intent.getStringExtra(WebTestActivity.PARAM_TEST_LINK));
    }

    @Test
    public void aStudentLeavesTheWebTestOnlyWhenConfirmed() {
        BatchDetailsTestsFragment tab = studentTab();
        tap(tab.rv_ongoing_tests, 0);
        TestSupport.await(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        WebTestActivity test = TestSupport.open(tab.getActivity(), WebTestActivity.class);
        assertEquals("http://127.0.0.1/test/quiz", shadowOf(test.web_view).getLastLoadedUrl());
        // Back asks for confirmation; the negative button keeps the test open, the positive one
        // finishes it.
        test.onBackPressed();
        assertTrue(test.confirmationDialog.dialog.isShowing());
        test.confirmationDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await(() -> !test.confirmationDialog.dialog.isShowing());
        assertFalse(test.isFinishing());
        test.onBackPressed();
        test.confirmationDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(test::isFinishing);
    }

    @Test
    public void aStudentOpensAnOfflineTestsResult() {
        BatchDetailsTestsFragment tab = studentTab();
        // The offline past test opens the student's performance screen with the test model
        // attached.
        tap(tab.rv_past_tests, 0);
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(StudentTestPerformanceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Linear equations", ((TestBaseModel) intent.getParcelableExtra("param_batch_test")).getTestName());
    }
}
