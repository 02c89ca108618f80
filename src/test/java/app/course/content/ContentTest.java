/*
 * Robolectric tests of a course's content tab, each run against a fresh stub backend. A test seeds
 * content items built with the JSON helpers, opens the course as the student MOBILE through
 * CourseTestSupport, moves the pager to the content page and waits until its first load finishes.
 * Rows are reached by measuring and laying out the RecyclerView by hand, then tapped; a test
 * checks the next started intent, an open dialog or the backend's records. getNextStartedActivity
 * removes the intent it returns, so successive taps in one test are each checked against their own
 * intent.
 */
package app.course.content;

import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.course;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.openCourse;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.paidCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.jwplayer.JWPlayerActivity;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

import app.network.api.RetrofitProvider;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendStub;

/** The content tab of a course: a student gets there from the home's store, the course's card, its Content tab. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * The student's mobile number; anAttemptedTestOpensItsStats finds the student's user record by
     * it.
     */
    static final String MOBILE = "9000000301";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Puts the API url setting back to its default so a later test does not inherit this one's
        // value.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /**
     * The base of every seeded item, unlocked (locked 0); tests that need a locked item set locked
     * to 1 afterwards.
     */
    static JsonObject item(String name, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("locked", 0);
        return o;
    }

    /**
     * The player type follows the url: one holding "youtube" is youtube-hosted, any other, or a
     * null url, is jw-hosted. So intro.m3u8 gives jw-hosted and the youtube.com watch link gives
     * youtube-hosted.
     */
    static JsonObject video(String name, String url, String key) {
        JsonObject o = item(name, 2);
        o.addProperty("url", url);
        o.addProperty("vidKey", key);
        o.addProperty("videoType", url != null && url.contains("youtube") ? "youtube-hosted" : "jw-hosted");
        return o;
    }

    /**
     * The underscore is needed because native is a reserved word in Java. Marks are added only
     * when given, always out of 50. The test id is "t-" plus the name, so "Unit" becomes "t-Unit",
     * the id later used for its results.
     */
    static JsonObject test(String name, int native_, int totalAttempts, int remaining, Double marks) {
        JsonObject o = item(name, 4);
        o.addProperty("testId", "t-" + name);
        o.addProperty("isTestNative", native_);
        o.addProperty("testUrl", "https://cms.example.org/" + name);
        o.addProperty("cmsAccessToken", "cms-token");
        o.addProperty("totalAttempts", totalAttempts);
        o.addProperty("numberOfAttemptsRemaining", remaining);
        if (marks != null) {
            o.addProperty("scoredMarks", marks);
            o.addProperty("maxMarks", 50.0);
        }
        return o;
    }

    /** Opens the course and its content tab, and waits for the list. */
    ContentFragment openContent(OnlineBatchDetailActivity detail) {
        // The page is looked up by fragment class rather than by a fixed index.
        int page = detail.pageOf(ContentFragment.class);
        detail.viewPager.setCurrentItem(page);
        ContentFragment content = detail.getContentFragment();
        // Waiting for the view and for the swipe refresh to stop means the first load has
        // finished.
        TestSupport.await(() -> content.getView() != null && !refreshing(content));
        return content;
    }

    /** The content tab of a paid course whose one item, the video "Intro", is locked. */
    ContentFragment lockedIntroContent() {
        JsonObject locked = video("Intro", "https://cdn.example.org/intro.m3u8", "k1");
        locked.addProperty("locked", 1);
        // A -1 in the second place puts the item at the top level; aFolderOpensWithItsContent
        // passes a folder's id there to put an item inside that folder.
        backend.seedContent(1, -1, locked);
        return openContent(openCourse(backend, MOBILE, paidCourse("Algebra")));
    }

    static boolean refreshing(ContentFragment content) {
        return ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) content.requireView().findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }

    static RecyclerView rows(ContentFragment content) {
        RecyclerView rv = content.requireView().findViewById(R.id.rv_content);
        // A RecyclerView lays out rows only after it is measured and laid out, and only those that
        // fit; the 20000-pixel limit leaves room for a whole page. Because all rows from the first
        // are laid out, getChildAt(n) is the row at adapter position n.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static String rowText(ContentFragment content, int position, int id) {
        return ((TextView) rows(content).getChildAt(position).findViewById(id)).getText().toString();
    }

    static void tapRow(ContentFragment content, int position) {
        TestSupport.click(rows(content).getChildAt(position));
    }

    int seedCourse(JsonObject course) {
        // Returns the id the backend gave the seeded course.
        return backend.seedCourse(course).get("id").getAsInt();
    }

    // A folder's content, 20 a page; the next page comes when the list is scrolled to its end
    @Test
    public void contentListsTwentyAPageAndPagesOnScroll() {
        for (int i = 1; i <= 25; i++) {
            // Two-digit numbers keep the names in order: 1 becomes "Chapter 01". Twenty-five items
            // make one full page of 20 plus 5 more.
            backend.seedContent(1, -1, item(String.format("Chapter %02d", i), 1));
        }
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);
        assertEquals(20, rows(content).getAdapter().getItemCount());
        assertEquals("Chapter 01", rowText(content, 0, R.id.tv_folder_name));

        // the user scrolls the list to its end
        View root = content.requireView();
        // A 600-pixel height makes the scroll view shorter than its 20 rows, so it can scroll; the
        // large scrollTo value stops at the end.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 600);
        View scroll = root.findViewById(R.id.nested_scroll_view);
        scroll.scrollTo(0, 1_000_000);
        // Scroll listeners on the view tree observer are told only while drawing, which never
        // happens here, so the hidden dispatch method is called by reflection.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        TestSupport.await(() -> rows(content).getAdapter().getItemCount() == 25);
        // The backend still holds only the 25 seeded items.
        assertTrue(backend.find("courseContent", o -> true).size() == 25);
    }

    @Test
    public void anEmptyFolderShowsItsEmptyStateAndAClosedStoreItsMessage() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);
        // With nothing seeded the empty-state panel shows.
        assertEquals(View.VISIBLE, content.requireView().findViewById(R.id.ll_no_content).getVisibility());

        backend.closeStore("The store is closed");
        content.loadContent(true);
        // After the store is closed a reload shows the no-connection panel with the backend's own
        // message.
        TestSupport.await(() -> content.requireView().findViewById(R.id.ll_no_connection).getVisibility() == View.VISIBLE);
        assertEquals("The store is closed", ((TextView) content.requireView().findViewById(R.id.tv_no_connection_msg)).getText().toString());
    }

    // The search box keeps the items whose names hold the text
    @Test
    public void searchKeepsTheMatchingItems() {
        backend.seedContent(1, -1, item("Linear equations", 1));
        backend.seedContent(1, -1, item("Quadratics", 1));
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);
        assertEquals(2, rows(content).getAdapter().getItemCount());

        SearchView search = content.requireView().findViewById(R.id.search_view);
        // Not submitted; the filter follows the text as typed, and the lower-case "quad" still
        // matches "Quadratics".
        search.setQuery("quad", false);
        TestSupport.await(() -> rows(content).getAdapter().getItemCount() == 1);
        assertEquals("Quadratics", rowText(content, 0, R.id.tv_folder_name));
    }

    // A video plays in the JW player (its link and key) or, from YouTube, in the YouTube player
    @Test
    public void videosOpenTheirPlayer() {
        backend.seedContent(1, -1, video("Intro", "https://cdn.example.org/intro.m3u8", "k1"));
        // A YouTube video has no key; the player gets the video id taken from the link's v
        // parameter.
        backend.seedContent(1, -1, video("Talk", "https://www.youtube.com/watch?v=abcdefghijk", null));
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);

        tapRow(content, 0);
        Intent jw = shadowOf(detail).getNextStartedActivity();
        assertEquals(JWPlayerActivity.class.getName(), jw.getComponent().getClassName());
        assertEquals("https://cdn.example.org/intro.m3u8", jw.getStringExtra("PARAM_URL"));
        assertEquals("k1", jw.getStringExtra("PARAM_KEY"));
        assertEquals("Intro", jw.getStringExtra("PARAM_TITLE"));

        tapRow(content, 1);
        Intent yt = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), yt.getComponent().getClassName());
        // The id is the part after "v=" in the seeded link.
        assertEquals("abcdefghijk", yt.getStringExtra("param_video_id"));
    }

    // A document opens in the PDF viewer
    @Test
    public void aDocumentOpensInThePdfViewer() {
        JsonObject doc = item("Notes", 3);
        // Type 3 with the pdf format is what the tab opens in the PDF viewer.
        doc.addProperty("url", "https://cdn.example.org/notes.pdf");
        doc.addProperty("format", "pdf");
        backend.seedContent(1, -1, doc);
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);

        tapRow(content, 0);
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://cdn.example.org/notes.pdf", pdf.getStringExtra("PARAM_DOC_URL"));
    }

    // A folder opens on its own screen with its own content
    @Test
    public void aFolderOpensWithItsContent() {
        // seedContent returns the stored item, whose id then parents the lesson.
        JsonObject folder = backend.seedContent(1, -1, item("Chapter 1", 1));
        backend.seedContent(1, folder.get("id").getAsInt(), item("Lesson 1.1", 1));
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);

        tapRow(content, 0);
        ContentActivity inner = TestSupport.open(detail, ContentActivity.class);
        ContentFragment innerContent = inner.getContentFragment();
        TestSupport.await(() -> rows(innerContent).getAdapter().getItemCount() == 1);
        assertEquals("Lesson 1.1", rowText(innerContent, 0, R.id.tv_folder_name));
        // The inner screen is titled with the folder's name.
        assertEquals("Chapter 1", inner.getTitle().toString());
    }

    // A test opens on the web (or natively, through its instructions); a re-attempt opens it again
    @Test
    public void testsOpenAndCanBeReattempted() {
        // Quiz is a web test and Mock a native one, both with all 3 attempts left; Unit has used
        // one attempt (2 of 3 left) and scored 40.
        backend.seedContent(1, -1, test("Quiz", 0, 3, 3, null));
        backend.seedContent(1, -1, test("Mock", 1, 3, 3, null));
        backend.seedContent(1, -1, test("Unit", 0, 3, 2, 40.0));
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);

        tapRow(content, 0);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(CMSWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://cms.example.org/Quiz", web.getStringExtra("PARAM_CMS_URL"));

        tapRow(content, 1);
        Intent instructions = shadowOf(detail).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals("t-Mock", instructions.getStringExtra("PARAM_TEST_ID"));

        // The re-attempt button is checked on Unit's row, the only test with a used attempt and
        // marks.
        View reAttempt = rows(content).getChildAt(2).findViewById(R.id.tv_re_attempt);
        assertEquals(View.VISIBLE, reAttempt.getVisibility());
        TestSupport.click(reAttempt);
        assertEquals("https://cms.example.org/Unit", shadowOf(detail).getNextStartedActivity().getStringExtra("PARAM_CMS_URL"));
    }

    // A student's attempted test opens its stats
    @Test
    public void anAttemptedTestOpensItsStats() {
        backend.seedContent(1, -1, test("Unit", 0, 3, 2, 40.0));
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        ContentFragment content = openContent(detail);
        // A score of 40.0 shows as "40".
        assertEquals("40", rowText(content, 0, R.id.tv_scored_marks));

        int me = backend.find("users", u -> u.get("mobile").getAsString().equals(MOBILE)).get(0).get("id").getAsInt();
        // The student's own result holds the solution link that the stats screen opens.
        backend.seedCourseTestResult(1, "t-Unit", me, 40, 50, "https://cms.example.org/solution");
        // A second user scores 45 against the student's 40, so the student ranks 2 of 2.
        backend.seedCourseTestResult(1, "t-Unit", me + 100, 45, 50, null);

        tapRow(content, 0);
        StoreTestStatsActivity stats = TestSupport.open(detail, StoreTestStatsActivity.class);
        TestSupport.await(() -> ((TextView) stats.findViewById(R.id.tv_marks)).getText().length() > 0);
        assertEquals("Marks: 40 / 50", ((TextView) stats.findViewById(R.id.tv_marks)).getText().toString());
        assertEquals("Rank 2 of 2", ((TextView) stats.findViewById(R.id.tv_rank)).getText().toString());
        TestSupport.click(stats.findViewById(R.id.btn_solution));
        assertEquals("https://cms.example.org/solution", shadowOf(stats).getNextStartedActivity().getStringExtra("PARAM_CMS_URL"));
    }

    // A locked item of a course for sale asks to buy it; a paid checkout unlocks the content
    @Test
    public void lockedContentSellsTheCourse() {
        ContentFragment content = lockedIntroContent();
        OnlineBatchDetailActivity detail = (OnlineBatchDetailActivity) content.requireActivity();
        TextView buy = content.requireView().findViewById(R.id.btn_purchase);
        // The button shows the price of the paid course.
        assertEquals("Buy now for ₹470/-", buy.getText().toString());

        tapRow(content, 0);
        // Tapping a locked item starts no screen and opens a dialog instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Checkout.answerPaid("pay_3003");
        TestSupport.click(buy);
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonOnlinePayActivity.class.getName(), checkout.getComponent().getClassName());
        // The amount passed to checkout is 47000, a hundred times the 470 on the button.
        assertEquals(47000L, checkout.getLongExtra("PARAM_AMOUNT", 0));
        CommonOnlinePayActivity pay = Robolectric.buildActivity(CommonOnlinePayActivity.class, checkout).setup().get();
        // Idling the main looper lets the pay screen's queued work run so it sets its result.
        shadowOf(Looper.getMainLooper()).idle();
        // The pay screen's result is handed to the fragment by hand, because Robolectric does not
        // deliver it back.
        content.onActivityResult(6009, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // A bought course has a price of 0; the wait also covers the reload of the now unlocked
        // list.
        TestSupport.await(() -> detail.price == 0 && !refreshing(content) && rows(content).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, content.requireView().findViewById(R.id.ll_purchase).getVisibility());
        tapRow(content, 0);
        assertEquals(JWPlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // the content tab may load before the overview gives the course's price
    @Test
    public void lockedContentStaysLockedWhenThePriceComesAfterIt() {
        ContentFragment content = lockedIntroContent();
        OnlineBatchDetailActivity detail = (OnlineBatchDetailActivity) content.requireActivity();
        long price = detail.price;
        // Zero stands for the price not yet known, so the content loads as if the course were
        // free.
        detail.price = 0;
        content.loadContent(true);
        TestSupport.await(() -> !refreshing(content) && rows(content).getAdapter().getItemCount() == 1);
        // The real price arrives only after the list has loaded.
        detail.onPayAmount(price);

        tapRow(content, 0);
        // The item must still be locked, so tapping it starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anUnpaidCheckoutLeavesTheContentLocked() {
        JsonObject locked = item("Chapter", 1);
        locked.addProperty("locked", 1);
        backend.seedContent(1, -1, locked);
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        ContentFragment content = openContent(detail);

        TestSupport.click(content.requireView().findViewById(R.id.btn_purchase));
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        CommonOnlinePayActivity pay = Robolectric.buildActivity(CommonOnlinePayActivity.class, checkout).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        content.onActivityResult(6009, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The looper is idled so any work the result starts has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Without a paid answer the price stays 47000 and the backend records no purchase.
        assertEquals(47000L, detail.price);
        assertTrue(backend.find("coursePurchases", p -> true).isEmpty());
    }
}
