package co.valmera.app.ui.common.videostore.batchdetail;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;

import app.course.list.CoursesFragment;
import app.courses.overview.ui.OnlineOverviewFragment;
import app.ui.common.videostore.tabs.StoreTestSupport;
import app.ui.common.videostore.tabs.VideoStoreFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.backend.BackendStub;

/**
 * What the course screen's tests share: courses as the stand-in keeps them, and the way a student
 * gets to a course (log in, the home's store tab, the course's card).
 */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    /**
     * One entry of a course's tab order: the display name, the type that picks the page, and its
     * position.
     */
    public static JsonObject tabOrder(String name, String type, int order) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tabName", name);
        tab.addProperty("tabType", type);
        tab.addProperty("order", order);
        return tab;
    }

    /** Overview, content and updates tabs, stored out of order. */
    public static JsonArray courseTabs() {
        JsonArray tabs = new JsonArray();
        // Stored out of order so tests see the screen sort by order rather than by storage.
        tabs.add(tabOrder("Content", "content", 2));
        tabs.add(tabOrder("Updates", "updates", 3));
        tabs.add(tabOrder("Overview", "overview", 1));
        return tabs;
    }

    /** A course of store tab "1" with a creator, its resources and links, but no price yet. */
    public static JsonObject course(String name) {
        JsonObject course = StoreTestSupport.course(name, "1", 499);
        // The share link ends in the lower-cased name. shareSendsTheCoursesLink expects exactly
        // this.
        course.addProperty("shareUrl", "https://courses.example.org/" + name.toLowerCase());
        course.addProperty("tncUrl", "https://courses.example.org/terms");
        course.addProperty("duration", "6 months");
        JsonObject resources = new JsonObject();
        resources.addProperty("videos", 12);
        resources.addProperty("files", 3);
        resources.addProperty("tests", 2);
        course.add("resources", resources);
        JsonObject permission = new JsonObject();
        permission.addProperty("label", "Change the price");
        permission.addProperty("description", "Resellers set their own price");
        // Status 1 shows as a switched-on permission.
        permission.addProperty("status", 1);
        JsonArray permissions = new JsonArray();
        permissions.add(permission);
        JsonObject creator = new JsonObject();
        creator.addProperty("name", "Ravi");
        creator.addProperty("institute", "Ravi Classes");
        creator.addProperty("phoneNumber", "9800000000");
        creator.add("sharedPermissions", permissions);
        course.add("createdBy", creator);
        return course;
    }

    /** The course for sale: ₹500 less ₹50 plus ₹20 handling, 47000 paise to pay, with its price breakup. */
    public static JsonObject paidCourse(String name) {
        JsonObject course = course(name);
        JsonObject price = new JsonObject();
        price.addProperty("isPreview", 1);
        price.addProperty("coursePrice", 500.0);
        price.addProperty("discount", 50.0);
        price.addProperty("handlingCharges", 20.0);
        // This is in paise while the fields above are rupees: 500 − 50 + 20 = 470 rupees, which is
        // 47000 paise.
        price.addProperty("totalPayableAmount", 47000);
        JsonObject breakup = new JsonObject();
        breakup.addProperty("sellingPrice", 500.0);
        // The two shares split the 500 selling price: 400 + 100.
        breakup.addProperty("yourShare", 400.0);
        breakup.addProperty("ownerShare", 100.0);
        breakup.addProperty("handlingCharges", 20.0);
        price.add("priceBreakup", breakup);
        course.add("priceDetails", price);
        return course;
    }

    /** A course offered for resale at no charge: its resale terms, added to the library after the T&C are accepted. */
    public static JsonObject resaleCourse(String name) {
        JsonObject course = course(name);
        JsonObject price = new JsonObject();
        price.addProperty("isPreview", 1);
        // No price details and nothing to pay, so the bottom button adds to the library instead of
        // buying.
        price.addProperty("isPriceDetails", 0);
        price.addProperty("totalPayableAmount", 0);
        price.addProperty("tncUrl", "https://courses.example.org/resale-terms");
        JsonObject resale = new JsonObject();
        resale.addProperty("minPrice", 300.0);
        resale.addProperty("priceShare", 20.0);
        resale.addProperty("description", "Sell it at ₹300 or more");
        price.add("resalePricing", resale);
        course.add("priceDetails", price);
        return course;
    }

    /**
     * A student logs in, opens the home's store tab and taps the course's card (the store's first
     * tab holds the seeded courses): the course's screen, with its overview shown.
     */
    public static OnlineBatchDetailActivity openCourse(BackendStub backend, String mobile, JsonObject course) {
        backend.seedCourseTab(StoreTestSupport.tab("Maths", "1"));
        JsonObject stored = backend.seedCourse(course);
        // A test may seed its own tab order first. The default three tabs go in only when none
        // exists for this course.
        if (backend.find("courseTabOrders", o -> o.get("courseId").getAsInt() == stored.get("id").getAsInt()).isEmpty()) {
            backend.seedCourseTabOrder(stored.get("id").getAsInt(), courseTabs());
        }
        BaseHomeActivity home = TestSupport.goHome(backend, mobile, BackendStub.STUDENT, StudentHomeActivity.class).get();
        // The store is the home pager's last page.
        int storePage = home.pagerAdapter.getCount() - 1;
        home.viewPager.setCurrentItem(storePage);
        VideoStoreFragment store = (VideoStoreFragment) home.pagerAdapter.getItem(storePage);
        // Waits for the tab adapter, the first tab's view and at least one card, since none exists
        // yet when the page is selected.
        TestSupport.await(() -> store.getTabAdapter() != null && store.getTabAdapter().getFragment(0) != null
                && ((CoursesFragment) store.getTabAdapter().getFragment(0)).getView() != null
                && cards(store).getChildCount() > 0);
        TestSupport.click(cards(store).getChildAt(0));
        OnlineBatchDetailActivity detail = TestSupport.open(home, OnlineBatchDetailActivity.class);
        TestSupport.await(() -> overviewShown(detail));
        return detail;
    }

    static RecyclerView cards(VideoStoreFragment store) {
        // Store tab 0 is the one holding the seeded courses.
        return ((CoursesFragment) store.getTabAdapter().getFragment(0)).requireView().findViewById(R.id.rv_courses);
    }

    /**
     * The overview counts as shown once the course name is filled and no progress dialog is up,
     * meaning the course request has answered.
     */
    static boolean overviewShown(OnlineBatchDetailActivity detail) {
        OnlineOverviewFragment overview = detail.getOverviewFragment();
        return overview != null && overview.getView() != null
                && ((android.widget.TextView) overview.requireView().findViewById(R.id.tv_course_name)).length() > 0
                && (overview.progressDialog == null || !overview.progressDialog.isShowing());
    }

    /** Lets a request that something may have started reach the stand-in. */
    public static void settle() {
        StoreTestSupport.settle();
    }

    public static <T extends View> T view(OnlineBatchDetailActivity detail, int id) {
        return detail.getOverviewFragment().requireView().findViewById(id);
    }

    public static void clickView(OnlineBatchDetailActivity detail, int id) {
        TestSupport.click(view(detail, id));
        // Idles the main looper so work posted by the tap runs before the test reads the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
