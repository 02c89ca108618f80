/*
 * Checks that the students tab of an online course shows only its first page of buyers. The tutor
 * reaches it through the store page, the first course card and the detail screen's second tab. The
 * test seeds 21 students, each owning the course either as a purchase or as a library entry, one
 * more than a page holds. It then waits for a single request to the students endpoint and an idle
 * presenter before counting the adapter's rows. The backend is started fresh in setUp and stopped
 * in tearDown, so seeded users never carry over.
 */
package co.valmera.app.ui.common.videostore.batchdetail;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;

import app.course.list.CoursesFragment;
import app.ui.common.videostore.tabs.StoreTestSupport;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** The students tab of an online course, 20 a page, opened from the tutor's store tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseStudentsTest {

    /**
     * Only this tutor is seeded in setUp; each test seeds its own course and students.
     */
    static final String TUTOR = "9300000001";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsTheCoursesBuyersTwentyAPage() {
        backend.seedCourseTab(StoreTestSupport.tab("Maths", "1"));
        int courseId = backend.seedCourse(CourseTestSupport.course("Algebra")).get("id").getAsInt();
        JsonArray tabs = new JsonArray();
        tabs.add(CourseTestSupport.tabOrder("Overview", "overview", 1));
        tabs.add(CourseTestSupport.tabOrder("Students", "students", 2));
        backend.seedCourseTabOrder(courseId, tabs);
        // Twenty-one buyers is one more than a page, so an adapter count of 20 shows paging rather
        // than a short list.
        for (int i = 0; i < 21; i++) {
            // The index is zero-padded to five digits, so each number is distinct and the same
            // length; i = 7 gives 9800000007.
            int id = backend.seedUser(String.format("98000%05d", i), 91, BackendStub.STUDENT, "Student " + i);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("userId", id);
            purchase.addProperty("courseId", courseId);
            // Even i go to coursePurchases and odd i to courseLibrary, 11 and 10 rows, so both
            // ways of owning the course feed the list.
            backend.insert(i % 2 == 0 ? "coursePurchases" : "courseLibrary", purchase);
        }

        HomeActivity home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
        int storePage = home.pagerAdapter.getCount() - 1;
        home.viewPager.setCurrentItem(storePage);
        VideoStoreFragment store = (VideoStoreFragment) home.pagerAdapter.getItem(storePage);
        TestSupport.await(() -> store.getTabAdapter() != null && store.getTabAdapter().getFragment(0) != null
                && ((CoursesFragment) store.getTabAdapter().getFragment(0)).getView() != null
                && CourseTestSupport.cards(store).getChildCount() > 0);
        TestSupport.click(CourseTestSupport.cards(store).getChildAt(0));
        OnlineBatchDetailActivity detail = TestSupport.open(home, OnlineBatchDetailActivity.class);
        // Both configured tabs must be in the adapter before index 1 can be taken as the students
        // tab.
        TestSupport.await(() -> detail.pagerAdapter != null && detail.pagerAdapter.getCount() == 2);

        detail.viewPager.setCurrentItem(1);
        StudentsFragment tab = (StudentsFragment) detail.pagerAdapter.getItem(1);
        TestSupport.await(() -> backend.count("v2/course/students/" + courseId) == 1 && !tab.presenter.isLoading());
        assertEquals(20, tab.adapter.getItemCount());
        // This course has no pending requests view to show, so tv_requests is expected hidden.
        assertEquals(View.GONE, tab.tv_requests.getVisibility());
    }
}
