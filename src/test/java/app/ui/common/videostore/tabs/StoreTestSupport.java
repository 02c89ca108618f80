package app.ui.common.videostore.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.videostore.course.CourseBaseModel;
import co.valmera.app.ui.base.BaseHomeActivity;

import app.course.list.CourseListAdapter;
import app.course.list.CoursesFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import stubs.backend.BackendStub;

/**
 * What the store's tests share: a plain home that hosts the store tab, and records for the
 * backend stand-in.
 */
public final class StoreTestSupport {

    private StoreTestSupport() {
    }

    /** A home as plain as can be: the homes add the store tab as their last page. */
    public static class Host extends BaseHomeActivity {

        /**
         * startHost sets this after the activity is set up. It is null before that.
         */
        public VideoStoreFragment store;

        /** The home's page listener selects the store: the shown tab takes the search bar, the tabs are fetched once. */
        public void selectStore() {
            // The tab is refreshed first, then the layout. onLayoutReady is skipped while touch is
            // disabled, and selecting the store a second time must not fetch the tab list again.
            store.refreshCurrentTab();
            if (!store.isTouchDisabled()) {
                store.onLayoutReady();
            }
        }

        public ViewPager pager() {
            return store.requireView().findViewById(R.id.view_pager_video_store);
        }

        @Override
        public app.main.core.home.screens.drawer.DrawerMvpPresenter getPresenter() {
            // There is no drawer presenter: anything that asks this host for one gets null.
            return null;
        }

        @Override
        public void showSurveyHash(String surveyHash) {
        }

        @Override
        public void onFabClicked() {
        }

        public CoursesFragment tab(int position) {
            return (CoursesFragment) store.getTabAdapter().getFragment(position);
        }
    }

    /** Starts the home with the store tab added, not yet selected. */
    public static Host startHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.store = VideoStoreFragment.Companion.newInstance();
        // commitNow gives the store its view before selectStore and pager() call requireView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host.store).commitNow();
        return host;
    }

    /** Starts the home and selects the store, then waits for the first tab's courses. */
    public static Host openStore(BackendStub backend) {
        Host host = startHost();
        // The count is taken first, so the wait below needs a new courses request, not one from
        // earlier.
        int before = backend.count("v2/courses");
        host.selectStore();
        TestSupport.await(() -> backend.count("v2/courses") > before && host.store.getTabAdapter() != null
                && !host.tab(0).getPresenter().isLoading());
        return host;
    }

    /** Lets a request that something may have started reach the stand-in. */
    public static void settle() {
        try {
            // A fixed 300 ms gives work on other threads time to send its request. The wait below
            // then runs the main looper once.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A condition that is already true returns at once, after one idle pass of the main
        // looper.
        TestSupport.await(() -> true);
    }

    public static RecyclerView courseList(CoursesFragment tab) {
        return tab.requireView().findViewById(R.id.rv_courses);
    }

    /** The names of the courses in the tab's list, in order (the cards laid out show the first ones). */
    public static java.util.List<String> titles(CoursesFragment tab) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (CourseBaseModel course : ((CourseListAdapter) courseList(tab).getAdapter()).getThumbnail()) {
            titles.add(course.name);
        }
        return titles;
    }

    public static JsonObject nameId(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** A tab without sort options, filters or categories. */
    public static JsonObject tab(String name, String category) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tabName", name);
        tab.addProperty("tabCategory", category);
        // Each key is present but empty, so a tab has no sort options, filters or categories.
        tab.add("sortData", new JsonArray());
        tab.add("filters", new JsonArray());
        tab.add("categories", new JsonArray());
        return tab;
    }

    /** A published course of that tab category, not new, with no discount. */
    public static JsonObject course(String name, String category, float price) {
        JsonObject course = new JsonObject();
        course.addProperty("name", name);
        course.addProperty("tabCategory", category);
        course.addProperty("courseDescription", name + " in depth");
        course.addProperty("price", price);
        course.addProperty("discount", 0);
        course.addProperty("isNew", 0);
        course.addProperty("freeResources", 0);
        course.addProperty("isReselling", -1);
        course.addProperty("isPublished", 1);
        return course;
    }
}
