/*
 * Opens the course from the tutor's store page and checks its announcements tab against the
 * backend. The flow goes from the last home pager page (the store) to the first course card, then
 * to the detail screen and its announcements page. setUp seeds an owner, one store tab, and one
 * course whose tab order holds an overview and an announcements tab. It also seeds two
 * announcements by that owner. One is left pending and the other is given status 1, which the list
 * shows as accepted. The test waits on the number of announcement fetches: one when the tab first
 * loads and a second after accepting, each time also waiting for the presenter to go idle.
 */
package co.valmera.app.ui.common.videostore.batchdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.tutor.batchdetails.AnnouncementHistoryTest;
import co.valmera.app.ui.tutor.batchdetails.announcements.create.CreateNoticeActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;

import app.course.list.CoursesFragment;
import app.ui.common.videostore.tabs.StoreTestSupport;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** A reselling tutor reads a course's announcements and answers the owner's pending one. */
@RunWith(RobolectricTestRunner.class)
public class CourseAnnouncementsTest {

    /**
     * Mobile number the test signs in with. It differs from the owner's number seeded in setUp, so
     * the signed-in tutor is not the announcements' author.
     */
    static final String TUTOR = "9400000028";

    BackendStub backend;
    /**
     * Id the backend gave the seeded course, kept because every request path the test counts or
     * inspects ends with it.
     */
    int courseId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The owner's user id becomes the author of both announcements seeded below.
        int ownerId = backend.seedUser("9400000029", 91, BackendStub.TUTOR, "Ravi");
        backend.seedCourseTab(StoreTestSupport.tab("Maths", "1"));
        // The course id is read back from the object the backend stored rather than assumed.
        courseId = backend.seedCourse(CourseTestSupport.course("Calculus")).get("id").getAsInt();
        JsonArray tabs = new JsonArray();
        tabs.add(CourseTestSupport.tabOrder("Overview", "overview", 1));
        // Announcements sits second in the tab order, but the test later finds its page by
        // fragment class, not by this position.
        tabs.add(CourseTestSupport.tabOrder("Announcements", "announcements", 2));
        backend.seedCourseTabOrder(courseId, tabs);
        // Seeded first but dated later than the next one, so it heads the list, and it stays
        // pending because it gets no status.
        backend.seedCourseAnnouncement(courseId, ownerId, "Ravi", "Live class on Sunday", "2026-03-02T09:00:00.000Z");
        // Status 1 is set on the object the backend returned, which marks this older announcement
        // as already answered.
        backend.seedCourseAnnouncement(courseId, ownerId, "Ravi", "Welcome to Calculus", "2026-03-01T09:00:00.000Z")
                .addProperty("status", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pendingAnnouncementIsAcceptedFromTheCourseTab() {
        BaseHomeActivity home = TestSupport.goHome(backend, TUTOR, BackendStub.TUTOR, HomeActivity.class).get();
        // The store is the home pager's last page, so its index is the count minus one; with 5
        // pages it would be 4.
        int storePage = home.pagerAdapter.getCount() - 1;
        home.viewPager.setCurrentItem(storePage);
        VideoStoreFragment store = (VideoStoreFragment) home.pagerAdapter.getItem(storePage);
        // Each link in this chain appears asynchronously: the tab adapter, its first fragment,
        // that fragment's view, and at least one card. Each is checked in order so no call runs on
        // a null.
        TestSupport.await(() -> store.getTabAdapter() != null && store.getTabAdapter().getFragment(0) != null
                && ((CoursesFragment) store.getTabAdapter().getFragment(0)).getView() != null
                && CourseTestSupport.cards(store).getChildCount() > 0);
        TestSupport.click(CourseTestSupport.cards(store).getChildAt(0));
        // Tapping the card must have started the course detail screen, and open hands back that
        // activity.
        OnlineBatchDetailActivity detail = TestSupport.open(home, OnlineBatchDetailActivity.class);
        // pageOf stays negative until the detail screen has built its tabs from the course's tab
        // order.
        TestSupport.await(() -> detail.pageOf(AnnouncementHistoryFragment.class) >= 0);
        detail.viewPager.setCurrentItem(detail.pageOf(AnnouncementHistoryFragment.class));
        AnnouncementHistoryFragment tab = (AnnouncementHistoryFragment) detail.pagerAdapter.getItem(detail.viewPager.getCurrentItem());
        // Exactly one fetch marks the first load, and waiting for the presenter as well keeps the
        // assertions from reading a half-filled adapter.
        TestSupport.await(() -> backend.count("v2/course/announcement/get/" + courseId) == 1 && !tab.presenter.isLoading());
        // "2 Mar" header, pending notice, "1 Mar" header, accepted notice
        assertEquals(4, tab.adapter.notices.size());
        assertEquals("Live class on Sunday", tab.adapter.notices.get(1).getNotice());

        // After layout the recycler has an extra row at child 0, the one with the add-notice
        // button. So child n shows notice n-1: child 2 is the pending notice and child 4 the
        // accepted one.
        AnnouncementHistoryTest.layout(tab.rv_notices);
        assertEquals(View.VISIBLE, tab.rv_notices.getChildAt(2).findViewById(R.id.ll_answer).getVisibility());
        assertEquals(View.GONE, tab.rv_notices.getChildAt(4).findViewById(R.id.ll_answer).getVisibility());
        // Accepting sends the reseller update and then reloads the list, which is the second fetch
        // awaited next.
        TestSupport.click(tab.rv_notices.getChildAt(2).findViewById(R.id.tv_accept));
        TestSupport.await(() -> backend.count("v2/course/announcement/get/" + courseId) == 2 && !tab.presenter.isLoading());
        // The answered announcement is found by its text because its id was assigned by the
        // backend.
        JsonObject answered = backend.find("announcements", n -> "Live class on Sunday".equals(n.get("notice").getAsString())).get(0);
        assertEquals(1, answered.get("status").getAsInt());
        // The acceptance travels as query parameter accept=1 on a path ending in the course id and
        // the announcement id.
        assertEquals("1", backend.lastRequest("v2/course/announcement/reseller/update/" + courseId + "/" + answered.get("id").getAsInt()).query().get("accept"));
        AnnouncementHistoryTest.layout(tab.rv_notices);
        assertEquals(View.GONE, tab.rv_notices.getChildAt(2).findViewById(R.id.ll_answer).getVisibility());

        // the tutor's own announcement for the course goes through the add screen as a course post
        TestSupport.click(tab.rv_notices.getChildAt(0).findViewById(R.id.tv_add_notice));
        // The -1 default makes a missing course id extra fail the comparison instead of matching
        // by chance.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(courseId, open.getIntExtra(CreateNoticeActivity.PARAM_COURSE_ID, -1));
    }
}
