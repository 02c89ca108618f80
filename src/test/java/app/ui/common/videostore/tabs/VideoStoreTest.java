/*
 * Checks the video store's course tabs against the seeded backend: which tabs appear, which tab's
 * courses are requested and when, the empty, closed, expired-session and offline states, and how
 * the home's search bar is routed to the visible tab. Each test seeds tabs and courses first, then
 * opens the store through StoreTestSupport and waits on the main looper until requests and
 * presenters settle. Request counts are the main evidence that loads happen once per tab and are
 * not repeated. setUp starts a fresh backend and a logged-in student for every test, and tearDown
 * points the app back at its default API address.
 */
package app.ui.common.videostore.tabs;

import static app.ui.common.videostore.tabs.StoreTestSupport.course;
import static app.ui.common.videostore.tabs.StoreTestSupport.settle;
import static app.ui.common.videostore.tabs.StoreTestSupport.tab;
import static app.ui.common.videostore.tabs.StoreTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;

import app.course.list.CoursesFragment;
import app.network.api.RetrofitProvider;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VideoStoreTest {

    BackendStub backend;

    @Before
    public void setUp() {
        // The backend must be started before logging in, because logIn's OTP and login calls go to
        // the URL that startBackend sets.
        backend = TestSupport.startBackend();
        TestSupport.logIn(backend, "9000000101", BackendStub.STUDENT);
    }

    @After
    public void tearDown() {
        backend.stop();
        // startBackend redirected the API setting to this test's server, which is now stopped;
        // restoring the default keeps the redirection from reaching later tests.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /**
     * Looks views up inside the store fragment's own view, not the activity's, so ids from other
     * fragments on the host cannot match.
     */
    View view(StoreTestSupport.Host host, int id) {
        return host.store.requireView().findViewById(id);
    }

    // The store's tabs come from the server, one page per tab, the first one with its courses
    @Test
    public void storeShowsTheServersTabsAndTheFirstTabsCourses() {
        backend.seedCourseTab(tab("Maths", "1"));
        backend.seedCourseTab(tab("Physics", "2"));
        backend.seedCourse(course("Algebra", "1", 1000));
        backend.seedCourse(course("Optics", "2", 500));

        StoreTestSupport.Host host = StoreTestSupport.openStore(backend);

        TabLayout tabs = (TabLayout) view(host, R.id.tab_layout_video_store);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Maths", tabs.getTabAt(0).getText().toString());
        assertEquals("Physics", tabs.getTabAt(1).getText().toString());
        // The tab list request must carry the access token that logIn stored through the
        // DataManager.
        assertEquals(TestSupport.dataManager().getAccessToken(), backend.lastRequest("v2/course/coursesTabList").header("x-access-token"));
        // only the tab shown asks for its courses
        assertEquals(1, backend.count("v2/courses"));
        assertEquals("1", backend.lastRequest("v2/courses").query().get("tabCategoryId"));
        assertEquals(List.of("Algebra"), titles(host.tab(0)));
    }

    @Test
    public void anotherTabLoadsItsCoursesWhenFirstSelectedOnly() {
        backend.seedCourseTab(tab("Maths", "1"));
        backend.seedCourseTab(tab("Physics", "2"));
        backend.seedCourse(course("Algebra", "1", 1000));
        backend.seedCourse(course("Optics", "2", 500));
        StoreTestSupport.Host host = StoreTestSupport.openStore(backend);

        host.pager().setCurrentItem(1);
        // A count of two means the first tab's load plus this tab's load; waiting for the
        // presenter to stop loading makes sure the titles are in place before they are read.
        TestSupport.await(() -> backend.count("v2/courses") == 2 && !host.tab(1).getPresenter().isLoading());
        assertEquals("2", backend.lastRequest("v2/courses").query().get("tabCategoryId"));
        assertEquals(List.of("Optics"), titles(host.tab(1)));

        // back and forth: each tab keeps what it loaded
        host.pager().setCurrentItem(0);
        host.pager().setCurrentItem(1);
        settle();
        // Still two: going back to a tab that has already loaded shows what it kept and sends no
        // new courses request.
        assertEquals(2, backend.count("v2/courses"));
        // and selecting the store again does not fetch the tabs again
        host.selectStore();
        settle();
        assertEquals(1, backend.count("v2/course/coursesTabList"));
    }

    /**
     * Nothing is seeded here, so the tab list comes back empty and the store shows its no-content
     * layout with no adapter at all.
     */
    @Test
    public void noTabsShowsTheNoContentState() {
        StoreTestSupport.Host host = StoreTestSupport.startHost();
        host.selectStore();
        TestSupport.await(() -> view(host, R.id.ll_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(host, R.id.tab_layout_video_store).getVisibility());
        assertEquals(View.GONE, view(host, R.id.view_pager_video_store).getVisibility());
        assertNull(host.store.getTabAdapter());
    }

    @Test
    public void closedStoreShowsTheServersMessageInsteadOfTabs() {
        backend.seedCourseTab(tab("Maths", "1"));
        // The tab is seeded but the store is closed, so the server's message must replace the tabs
        // even though tabs exist.
        backend.closeStore("The store is not open for your institute");
        StoreTestSupport.Host host = StoreTestSupport.startHost();
        host.selectStore();
        TestSupport.await(() -> view(host, R.id.ll_no_connection).getVisibility() == View.VISIBLE);
        assertEquals("The store is not open for your institute", ((TextView) view(host, R.id.tv_no_connection_msg)).getText().toString());
        assertEquals(View.GONE, view(host, R.id.view_pager_video_store).getVisibility());
    }

    @Test
    public void expiredSessionIsRefreshedAndTheTabsFetchedAgain() {
        backend.seedCourseTab(tab("Maths", "1"));
        String oldToken = TestSupport.dataManager().getAccessToken();
        backend.expireAccessTokens();

        StoreTestSupport.Host host = StoreTestSupport.startHost();
        host.selectStore();
        // A single tab only appears after the rejected request is followed by a token refresh and
        // a retried request.
        TestSupport.await(() -> ((TabLayout) view(host, R.id.tab_layout_video_store)).getTabCount() == 1);

        // Two tab list requests (the one rejected and the retry) but only one refresh; the retry
        // carries the new token, not oldToken.
        assertEquals(2, backend.count("v2/course/coursesTabList"));
        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertNotEquals(oldToken, backend.lastRequest("v2/course/coursesTabList").header("x-access-token"));
    }

    @Test
    public void unreachableServerShowsTheNoNetworkMessage() {
        // Stopping the backend before the store opens makes every request fail to connect, which
        // the store reports as the no-internet toast.
        backend.stop();
        StoreTestSupport.Host host = StoreTestSupport.startHost();
        host.selectStore();
        String noInternet = host.getString(R.string.no_internet_error);
        TestSupport.await(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view(host, R.id.view_pager_video_store).getVisibility());
    }

    // The home's search bar searches the courses of the tab shown
    @Test
    public void homeSearchSearchesTheShownTab() {
        backend.seedCourseTab(tab("Maths", "1"));
        backend.seedCourseTab(tab("Physics", "2"));
        backend.seedCourse(course("Algebra", "1", 1000));
        backend.seedCourse(course("Geometry", "1", 800));
        backend.seedCourse(course("Optics", "2", 500));
        StoreTestSupport.Host host = StoreTestSupport.openStore(backend);
        assertEquals(List.of("Algebra", "Geometry"), titles(host.tab(0)));

        host.onHomeSearch("geo");
        // The second courses request is the search; the first was the initial load of tab 0.
        TestSupport.await(() -> backend.count("v2/courses") == 2 && !host.tab(0).getPresenter().isLoading());
        RecordedRequest search = backend.lastRequest("v2/courses");
        assertEquals("geo", search.query().get("search"));
        assertEquals("1", search.query().get("tabCategoryId"));
        // A search always starts from offset 0, whatever the tab had paged to before.
        assertEquals("0", search.query().get("offset"));
        assertEquals(List.of("Geometry"), titles(host.tab(0)));

        // the tab selected next takes the search bar over
        host.pager().setCurrentItem(1);
        // The third request is tab 1's first load when it is selected; the fourth, after the
        // second search, is that tab's search.
        TestSupport.await(() -> backend.count("v2/courses") == 3 && !host.tab(1).getPresenter().isLoading());
        host.onHomeSearch("opt");
        TestSupport.await(() -> backend.count("v2/courses") == 4 && !host.tab(1).getPresenter().isLoading());
        assertEquals("2", backend.lastRequest("v2/courses").query().get("tabCategoryId"));
        assertEquals(List.of("Optics"), titles(host.tab(1)));
        // Searching in tab 1 leaves tab 0's earlier search result as it was.
        assertEquals(List.of("Geometry"), titles(host.tab(0)));
    }

    @Test
    public void storeHostedOutsideAHomeStillWorksWithoutSearch() {
        backend.seedCourseTab(tab("Maths", "1"));
        backend.seedCourse(course("Algebra", "1", 1000));
        // any screen may host the store: the launcher here
        co.valmera.app.ui.common.checkUser.CheckUserActivity screen = TestSupport.launch().get();
        // Here the fragment is added straight to the launcher's content view instead of a home
        // screen, so no search bar is attached.
        VideoStoreFragment store = VideoStoreFragment.Companion.newInstance();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        // Called directly; the await below shows this alone is enough to create the adapter and
        // load the first tab.
        store.onLayoutReady();
        TestSupport.await(() -> backend.count("v2/courses") == 1 && store.getTabAdapter() != null
                && !((CoursesFragment) store.getTabAdapter().getFragment(0)).getPresenter().isLoading());
        // Refreshing and reselecting without any search bar must leave the first tab's course list
        // unchanged.
        store.refreshCurrentTab();
        ((ViewPager) store.requireView().findViewById(R.id.view_pager_video_store)).setCurrentItem(0);
        assertEquals(List.of("Algebra"), titles((CoursesFragment) store.getTabAdapter().getFragment(0)));
    }
}
