/*
 * Robolectric tests drive the store's course tab against a stub backend. Each test seeds a tab
 * description and courses into the BackendStub, opens the store, acts on the tab's views, then
 * checks the rendered cards and the query of the recorded "v2/courses" requests. setUp starts the
 * stub and logs in a student before any tab opens, and tearDown stops it and resets the API URL
 * setting. Loading is asynchronous, so every action that sends a request is followed by
 * awaitCourses. Each test must therefore track how many course-list calls it has caused since
 * setUp.
 */
package app.course.list;

import static app.ui.common.videostore.tabs.StoreTestSupport.course;
import static app.ui.common.videostore.tabs.StoreTestSupport.courseList;
import static app.ui.common.videostore.tabs.StoreTestSupport.nameId;
import static app.ui.common.videostore.tabs.StoreTestSupport.settle;
import static app.ui.common.videostore.tabs.StoreTestSupport.tab;
import static app.ui.common.videostore.tabs.StoreTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;

import app.network.api.RetrofitProvider;
import app.ui.common.videostore.tabs.StoreTestSupport;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /**
     * A new stub for every test, so request counts and seeded data never carry over between tests.
     */
    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The login must come before the store opens, because the first course request is expected
        // to carry this session's access token.
        TestSupport.logIn(backend, "9000000201", BackendStub.STUDENT);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Puts the API URL setting back to its default so the next test does not inherit this
        // one's value.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /** Opens the store on its only tab and returns that tab. */
    CoursesFragment openTab(JsonObject tab) {
        backend.seedCourseTab(tab);
        return StoreTestSupport.openStore(backend).tab(0);
    }

    /** Waits for the next answer to a course-list request. */
    void awaitCourses(CoursesFragment tab, int requests) {
        // The count is a running total since setUp, not a delta: the initial load is request 1, so
        // the first reload waits for 2. The loading check matters because the count rises as soon
        // as the request is recorded, before the answer reaches the list.
        TestSupport.await(() -> backend.count("v2/courses") == requests && !tab.getPresenter().isLoading());
    }

    static View view(CoursesFragment tab, int id) {
        // requireView throws if the fragment has no view yet, so these helpers only work after
        // openTab has returned.
        return tab.requireView().findViewById(id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds a JSON array of numeric ids, used for a course's filterIds and categoryIds.
     */
    static JsonArray ids(int... ids) {
        JsonArray array = new JsonArray();
        for (int id : ids) {
            array.add(id);
        }
        return array;
    }

    /** Pulls the list down, as the user's swipe does. */
    static void pullToRefresh(CoursesFragment tab) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view(tab, R.id.swipe_refresh_layout);
        // The swipe gesture is not simulated, so the listener is read from the library's private
        // field and called directly. If that field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Checks that the spinner is not left showing once the refresh callback returns.
        assertFalse(layout.isRefreshing());
    }

    // A tab lists its courses as cards, with the count of all of them
    @Test
    public void tabListsItsCoursesWithTheirCount() {
        JsonObject algebra = course("Algebra", "1", 1000);
        // With price 1000 and discount 250, the card should show 1000 − 250 = 750 and 250 / 1000 =
        // 25.0% off.
        algebra.addProperty("discount", 250);
        backend.seedCourse(algebra);
        backend.seedCourse(course("Geometry", "1", 800));
        // Optics belongs to tab id "2", so it must not appear in the "1" tab.
        backend.seedCourse(course("Optics", "2", 500));

        CoursesFragment tab = openTab(tab("Maths", "1"));

        assertEquals(List.of("Algebra", "Geometry"), titles(tab));
        // The count counts only this tab's two courses, not all three that were seeded.
        assertEquals("2 COURSES", text(tab.requireView(), R.id.tv_course_count));
        View card = courseList(tab).getChildAt(0);
        assertEquals("₹ 750/-", text(card, R.id.tv_disc_price));
        assertEquals("25.0% OFF", text(card, R.id.tv_discount));
        RecordedRequest request = backend.lastRequest("v2/courses");
        // The first page is asked for with a page size of 10 at offset 0.
        assertEquals("10", request.query().get("limit"));
        assertEquals("0", request.query().get("offset"));
        assertEquals(TestSupport.dataManager().getAccessToken(), request.header("x-access-token"));
    }

    @Test
    public void tabWithoutCoursesShowsNoContentAndNoHeader() {
        CoursesFragment tab = openTab(tab("Maths", "1"));
        assertEquals(View.VISIBLE, view(tab, R.id.ll_no_content).getVisibility());
        // With no courses and no filter applied, the header is hidden. Compare the filtered empty
        // case further down, where it stays visible.
        assertEquals(View.GONE, view(tab, R.id.ll_header).getVisibility());
        assertEquals(0, courseList(tab).getAdapter().getItemCount());
    }

    @Test
    public void purchasedCourseOffersToStartLearning() {
        JsonObject course = backend.seedCourse(course("Algebra", "1", 1000));
        JsonObject purchase = new JsonObject();
        // Finds the id of the user logged in during setUp by its mobile number, so the purchase
        // belongs to that student.
        purchase.addProperty("userId", backend.find("users", u -> u.get("mobile").getAsString().equals("9000000201")).get(0).get("id").getAsInt());
        purchase.addProperty("courseId", course.get("id").getAsInt());
        backend.insert("coursePurchases", purchase);

        CoursesFragment tab = openTab(tab("Maths", "1"));

        View card = courseList(tab).getChildAt(0);
        assertEquals("Start Learning", text(card, R.id.tv_purchased));
        // A purchased card hides its price block instead of showing it next to the label.
        assertEquals(View.GONE, card.findViewById(R.id.ll_price_details).getVisibility());
    }

    // Scrolling down asks for the next page until all courses are shown
    @Test
    public void scrollingLoadsTheNextPagesUntilTheEnd() {
        // 25 courses make pages of 10, 10 and 5, asked for at offsets 0, 10 and 20.
        for (int i = 1; i <= 25; i++) {
            backend.seedCourse(course(String.format("Course %02d", i), "1", 100 * i));
        }
        CoursesFragment tab = openTab(tab("Maths", "1"));
        RecyclerView list = courseList(tab);
        assertEquals(10, list.getAdapter().getItemCount());

        // A scroll far past the end reaches the last card, which triggers loading the next page.
        list.scrollBy(0, 100_000);
        awaitCourses(tab, 2);
        assertEquals("10", backend.lastRequest("v2/courses").query().get("offset"));
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollBy(0, 100_000);
        awaitCourses(tab, 3);
        assertEquals("20", backend.lastRequest("v2/courses").query().get("offset"));
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("25 COURSES", text(tab.requireView(), R.id.tv_course_count));

        // all 25 are shown: no more pages are asked for
        list.scrollBy(0, 100_000);
        // settle lets any pending work run, so that an unwanted fourth request would have had time
        // to show up in the count.
        settle();
        assertEquals(3, backend.count("v2/courses"));
    }

    // The tab's sort options reorder the list from its first page
    @Test
    public void sortOptionReloadsTheListInThatOrder() {
        JsonObject maths = tab("Maths", "1");
        JsonObject low = nameId(1, "Price: low to high");
        low.addProperty("field", "price");
        low.addProperty("order", "asc");
        JsonObject high = nameId(2, "Price: high to low");
        high.addProperty("field", "price");
        high.addProperty("order", "desc");
        // Two sort options with ids 1 and 2. Their ids are also the ids of the popup's menu items.
        maths.getAsJsonArray("sortData").add(low);
        maths.getAsJsonArray("sortData").add(high);
        // Prices 500, 900 and 700 sort high to low as Geometry (900), Calculus (700), Algebra
        // (500).
        backend.seedCourse(course("Algebra", "1", 500));
        backend.seedCourse(course("Geometry", "1", 900));
        backend.seedCourse(course("Calculus", "1", 700));
        CoursesFragment tab = openTab(maths);
        assertEquals(View.VISIBLE, view(tab, R.id.iv_sortType).getVisibility());

        view(tab, R.id.iv_sortType).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(menu).isShowing());
        assertEquals("Price: low to high", menu.getMenu().getItem(0).getTitle().toString());
        // The first option is shown ticked before any choice is made.
        assertTrue(menu.getMenu().getItem(0).isChecked());
        // Calls the menu's listener directly with item id 2, the high-to-low option, instead of
        // tapping the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        awaitCourses(tab, 2);

        assertEquals("2", backend.lastRequest("v2/courses").query().get("sortId"));
        // A new sort always restarts paging at offset 0.
        assertEquals("0", backend.lastRequest("v2/courses").query().get("offset"));
        assertEquals(List.of("Geometry", "Calculus", "Algebra"), titles(tab));
    }

    /** The Maths tab with one sort option, price high to low (id 2). */
    static JsonObject mathsSortedHighToLow() {
        JsonObject maths = tab("Maths", "1");
        JsonObject high = nameId(2, "Price: high to low");
        high.addProperty("field", "price");
        high.addProperty("order", "desc");
        maths.getAsJsonArray("sortData").add(high);
        return maths;
    }

    /**
     * Relies on the popup just opened being the latest one, and on item id 2 existing in it, as
     * mathsSortedHighToLow ensures.
     */
    static void pickHighToLow(CoursesFragment tab) {
        view(tab, R.id.iv_sortType).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
    }

    // a course without a description must not show the text of the course its card showed before
    @Test
    public void reorderedCardOfACourseWithoutDescriptionShowsNone() {
        JsonObject maths = mathsSortedHighToLow();
        backend.seedCourse(course("Algebra", "1", 500));
        JsonObject geometry = course("Geometry", "1", 900);
        // Removes the field from the seeded JSON, so the card gets no description at all rather
        // than an empty one.
        geometry.remove("courseDescription");
        backend.seedCourse(geometry);
        CoursesFragment tab = openTab(maths);
        // Before sorting, Algebra holds the first card. After the high-to-low sort, Geometry is
        // bound to that same card and must clear the old text.
        assertEquals("Algebra in depth\n", text(courseList(tab).getChildAt(0), R.id.tv_description));

        pickHighToLow(tab);
        awaitCourses(tab, 2);

        assertEquals(List.of("Geometry", "Algebra"), titles(tab));
        assertEquals("", text(courseList(tab).getChildAt(0), R.id.tv_description));
    }

    @Test
    public void tabWithoutSortOptionsHidesTheSortIcon() {
        CoursesFragment tab = openTab(tab("Maths", "1"));
        // Both icons are INVISIBLE rather than GONE, so they keep their space when the tab has no
        // sort options or filters.
        assertEquals(View.INVISIBLE, view(tab, R.id.iv_sortType).getVisibility());
        assertEquals(View.INVISIBLE, view(tab, R.id.iv_filter).getVisibility());
    }

    // Ticked filters and categories apply only with Apply, and reload the list from its first page
    @Test
    public void appliedFiltersAndCategoriesNarrowTheList() {
        JsonObject maths = tab("Maths", "1");
        maths.getAsJsonArray("filters").add(nameId(3, "Free"));
        maths.getAsJsonArray("filters").add(nameId(5, "Bestseller"));
        maths.getAsJsonArray("categories").add(nameId(7, "JEE"));
        JsonObject algebra = course("Algebra", "1", 0);
        // Algebra matches filter 3 and category 7. Geometry matches only filter 5 and has no
        // category.
        algebra.add("filterIds", ids(3));
        algebra.add("categoryIds", ids(7));
        backend.seedCourse(algebra);
        JsonObject geometry = course("Geometry", "1", 900);
        geometry.add("filterIds", ids(5));
        backend.seedCourse(geometry);
        CoursesFragment tab = openTab(maths);

        view(tab, R.id.iv_filter).performClick();
        BottomSheetDialog sheet = tab.getFilterDialog();
        assertTrue(sheet.isShowing());
        LinearLayout filters = sheet.findViewById(R.id.ll_filters);
        assertEquals(2, filters.getChildCount());
        assertEquals("Free", text(filters.getChildAt(0), R.id.tv_filter));
        // CLEAR ALL stays hidden until at least one box is ticked.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_clear_all).getVisibility());
        ((CheckBox) filters.getChildAt(0).findViewById(R.id.cb_filter)).setChecked(true);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_clear_all).getVisibility());
        // closing without Apply keeps the list as it is
        sheet.dismiss();
        settle();
        // Dismissing the sheet sends no request: the count is still just the initial load, and the
        // ticked box was not kept as a selection.
        assertEquals(1, backend.count("v2/courses"));
        assertTrue(tab.getSelectedFilterIds().isEmpty());

        view(tab, R.id.iv_filter).performClick();
        sheet = tab.getFilterDialog();
        LinearLayout reopened = sheet.findViewById(R.id.ll_filters);
        // A reopened sheet does not remember a tick that was never applied.
        assertFalse(((CheckBox) reopened.getChildAt(0).findViewById(R.id.cb_filter)).isChecked());
        ((CheckBox) reopened.getChildAt(1).findViewById(R.id.cb_filter)).setChecked(true);
        sheet.findViewById(R.id.btn_apply_filter).performClick();
        awaitCourses(tab, 2);
        // Filter ids are sent as a bracketed list, and categoryId is left out entirely while no
        // category is chosen.
        assertEquals("[5]", backend.lastRequest("v2/courses").query().get("filterId"));
        assertNull(backend.lastRequest("v2/courses").query().get("categoryId"));
        assertEquals(List.of("Geometry"), titles(tab));

        // no course is both a bestseller and JEE: the header stays so that the filters can be changed
        view(tab, R.id.iv_filter).performClick();
        // Filter 5 is still applied here, so adding category 7 asks for courses matching both.
        // Algebra lacks filter 5 and Geometry lacks category 7, so neither is returned.
        sheet = tab.getFilterDialog();
        ((CheckBox) ((LinearLayout) sheet.findViewById(R.id.ll_categories)).getChildAt(0).findViewById(R.id.cb_filter)).setChecked(true);
        sheet.findViewById(R.id.btn_apply_filter).performClick();
        awaitCourses(tab, 3);
        assertEquals("[7]", backend.lastRequest("v2/courses").query().get("categoryId"));
        assertEquals(View.VISIBLE, view(tab, R.id.ll_no_content).getVisibility());
        // Unlike a tab with no courses, an empty result under filters keeps the header, so the
        // filter icon stays reachable.
        assertEquals(View.VISIBLE, view(tab, R.id.ll_header).getVisibility());
        assertEquals(0, courseList(tab).getAdapter().getItemCount());

        // CLEAR ALL and Apply bring every course back
        view(tab, R.id.iv_filter).performClick();
        sheet = tab.getFilterDialog();
        sheet.findViewById(R.id.tv_clear_all).performClick();
        sheet.findViewById(R.id.btn_apply_filter).performClick();
        awaitCourses(tab, 4);
        // After CLEAR ALL, filterId is absent again, and both courses return in their seeded
        // order.
        assertNull(backend.lastRequest("v2/courses").query().get("filterId"));
        assertEquals(List.of("Algebra", "Geometry"), titles(tab));
    }

    // A search drops the sort order and the filters
    @Test
    public void searchIgnoresTheSortAndTheFilters() {
        JsonObject maths = tab("Maths", "1");
        maths.getAsJsonArray("filters").add(nameId(3, "Free"));
        JsonObject low = nameId(1, "Price: low to high");
        low.addProperty("field", "price");
        // This sort option has a field but no order. The search must drop it all the same.
        maths.getAsJsonArray("sortData").add(low);
        JsonObject algebra = course("Algebra", "1", 0);
        algebra.add("filterIds", ids(3));
        backend.seedCourse(algebra);
        backend.seedCourse(course("Geometry", "1", 900));
        backend.seedCourse(course("Algebra II", "1", 900));
        CoursesFragment tab = openTab(maths);
        // Sets the filter and sort on the fragment directly rather than through the sheet or
        // popup, so no extra request is sent. The search is therefore request 2.
        tab.getSelectedFilterIds().add(3);
        tab.setSortId(1);
        // The store's host activity is the one that receives the home screen's search.
        StoreTestSupport.Host host = (StoreTestSupport.Host) tab.requireActivity();

        host.onHomeSearch("algebra");
        awaitCourses(tab, 2);
        RecordedRequest search = backend.lastRequest("v2/courses");
        assertEquals("algebra", search.query().get("search"));
        assertNull(search.query().get("sortId"));
        assertNull(search.query().get("filterId"));
        // With filter 3 applied, only Algebra would match. Algebra II has no filter ids, so its
        // presence shows the filter was dropped, while Geometry is left out by the search term.
        assertEquals(List.of("Algebra", "Algebra II"), titles(tab));
    }

    // Pulling the list down loads it again from its first page
    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        backend.seedCourse(course("Algebra", "1", 1000));
        CoursesFragment tab = openTab(tab("Maths", "1"));
        // Seeded after the first load, so only the refresh can make Geometry appear.
        backend.seedCourse(course("Geometry", "1", 800));

        pullToRefresh(tab);
        awaitCourses(tab, 2);

        assertEquals("0", backend.lastRequest("v2/courses").query().get("offset"));
        assertEquals(List.of("Algebra", "Geometry"), titles(tab));
        assertEquals("2 COURSES", text(tab.requireView(), R.id.tv_course_count));
    }

    @Test
    public void storeClosedMeanwhileShowsTheServersMessage() throws Exception {
        backend.seedCourse(course("Algebra", "1", 1000));
        CoursesFragment tab = openTab(tab("Maths", "1"));
        // The text given to closeStore is expected word for word in the tab's no-connection view.
        backend.closeStore("The store is closed for maintenance");

        pullToRefresh(tab);
        // Waits on the view rather than on awaitCourses, since the result is an error state, not a
        // loaded list.
        TestSupport.await(() -> view(tab, R.id.ll_no_connection).getVisibility() == View.VISIBLE);

        assertEquals("The store is closed for maintenance", text(tab.requireView(), R.id.tv_no_connection_msg));
        assertEquals(View.GONE, view(tab, R.id.ll_header).getVisibility());
        // The error clears the cards and hides the header along with them.
        assertEquals(0, courseList(tab).getAdapter().getItemCount());
    }

    @Test
    public void expiredSessionIsRefreshedAndTheListLoadedAgain() throws Exception {
        backend.seedCourse(course("Algebra", "1", 1000));
        CoursesFragment tab = openTab(tab("Maths", "1"));
        backend.seedCourse(course("Geometry", "1", 800));
        backend.expireAccessTokens();

        pullToRefresh(tab);
        // Three course requests are expected: the first load, the refresh that meets the expired
        // token, and the retry after one token refresh.
        awaitCourses(tab, 3);

        assertEquals(1, backend.count("users/refreshAccessToken"));
        // The retried request still carries the tab's category id.
        assertEquals("1", backend.lastRequest("v2/courses").query().get("tabCategoryId"));
        assertEquals(List.of("Algebra", "Geometry"), titles(tab));
    }

    @Test
    public void expiredSessionKeepsTheChosenSortWhenTheListIsLoadedAgain() {
        JsonObject maths = mathsSortedHighToLow();
        backend.seedCourse(course("Algebra", "1", 500));
        backend.seedCourse(course("Geometry", "1", 900));
        CoursesFragment tab = openTab(maths);
        backend.expireAccessTokens();

        pickHighToLow(tab);
        awaitCourses(tab, 3);

        assertEquals(1, backend.count("users/refreshAccessToken"));
        // The retry keeps the sort chosen just before the session expired.
        assertEquals("2", backend.lastRequest("v2/courses").query().get("sortId"));
        assertEquals(List.of("Geometry", "Algebra"), titles(tab));
    }

    @Test
    public void unreachableServerShowsTheNoNetworkMessageAndKeepsTheList() throws Exception {
        backend.seedCourse(course("Algebra", "1", 1000));
        CoursesFragment tab = openTab(tab("Maths", "1"));
        // With the stub stopped, the refresh cannot reach any server.
        backend.stop();

        pullToRefresh(tab);
        // The expected toast text is read from resources, so the test follows the string resource
        // instead of hard-coding it.
        String noInternet = tab.getString(R.string.no_internet_error);
        TestSupport.await(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh leaves the cards already shown in place.
        assertEquals(List.of("Algebra"), titles(tab));
    }

    // A card opens its course
    @Test
    public void cardOpensItsCourse() {
        JsonObject algebra = backend.seedCourse(course("Algebra", "1", 1000));
        CoursesFragment tab = openTab(tab("Maths", "1"));

        courseList(tab).getChildAt(0).performClick();

        Intent opened = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(OnlineBatchDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A default of −1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(algebra.get("id").getAsInt(), opened.getIntExtra("PARAM_COURSE_ID", -1));
        assertEquals("Algebra", opened.getStringExtra("PARAM_COURSE_NAME"));
    }
}
