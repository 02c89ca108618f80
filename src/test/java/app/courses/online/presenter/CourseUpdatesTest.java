/*
 * Robolectric tests cover the Updates tab of a course's detail screen, backed by a stub server.
 * Each test seeds pending updates and sometimes existing content, opens the course with
 * CourseTestSupport.openCourse, and switches the pager to the updates page. It then checks the
 * counters, the row labels, what accepting does to both tabs, and which screen each row opens.
 * setUp only starts the stub, and every test passes the same student's mobile to openCourse.
 * tearDown stops the stub and resets the API URL setting for the next test.
 */
package app.courses.online.presenter;

import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.course;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.openCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.jwplayer.JWPlayerActivity;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;

import app.course.content.ContentFragment;
import app.network.api.RetrofitProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** The Updates tab of a course: a student gets there from the home's store, the course's card, its Updates tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdatesTest {

    static final String MOBILE = "9000000302";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /**
     * Builds an update or content entry. A null action is stored by Gson as JSON null, as the
     * content seeded in the accept test does.
     */
    static JsonObject item(String name, int type, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("actionType", action);
        return o;
    }

    CourseUpdatesFragment openUpdates(OnlineBatchDetailActivity detail) {
        // The fragment is fetched by the same page index the pager was switched to.
        detail.viewPager.setCurrentItem(detail.pageOf(CourseUpdatesFragment.class));
        CourseUpdatesFragment updates = (CourseUpdatesFragment) detail.pagerAdapter.getItem(detail.pageOf(CourseUpdatesFragment.class));
        // Loading is over once either the update list or the empty state is visible. The view may
        // not exist yet when the wait begins.
        TestSupport.await(() -> updates.getView() != null && (view(updates, R.id.ll_main_content_updates).getVisibility() == View.VISIBLE
                || view(updates, R.id.ll_no_content).getVisibility() == View.VISIBLE));
        return updates;
    }

    static View view(CourseUpdatesFragment f, int id) {
        return f.requireView().findViewById(id);
    }

    static RecyclerView rows(CourseUpdatesFragment f) {
        RecyclerView rv = (RecyclerView) view(f, R.id.rv_content_updates);
        // Forces a measure and layout 1080 wide and up to 20000 tall, so every row is laid out and
        // getChildAt can reach rows by index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static String text(CourseUpdatesFragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    // The pending updates, their counts and the time of the last one
    @Test
    public void pendingUpdatesShowWithTheirCounts() {
        JsonObject video = item("New intro", 2, "add");
        video.addProperty("url", "https://cdn.example.org/new.m3u8");
        video.addProperty("watermarkUrl", "https://cdn.example.org/logo.png");
        backend.seedCourseUpdate(1, video, "2026-03-04T10:00:00.000Z");
        // One added video and one deleted document: the counters count items whatever their
        // action, giving 1 video, 1 file and 0 tests.
        backend.seedCourseUpdate(1, item("Old notes", 3, "delete"), "2026-03-02T10:00:00.000Z");
        CourseUpdatesFragment updates = openUpdates(openCourse(backend, MOBILE, course("Algebra")));

        assertEquals("1\nVideo(s)", text(updates, R.id.tv_num_videos));
        assertEquals("1\nFile(s)", text(updates, R.id.tv_num_files));
        assertEquals("0\nTest(s)", text(updates, R.id.tv_num_tests));
        // Only checks that the shown time contains the year, leaving its format and time zone
        // free.
        assertTrue(text(updates, R.id.tv_last_modified).contains("2026"));
        // Each row's label follows its item's action, in the order the updates were seeded.
        assertEquals("+ ADD", ((TextView) rows(updates).getChildAt(0).findViewById(R.id.tv_update_status)).getText().toString());
        assertEquals("- DELETE", ((TextView) rows(updates).getChildAt(1).findViewById(R.id.tv_update_status)).getText().toString());
    }

    @Test
    public void noUpdatesShowTheEmptyState() {
        CourseUpdatesFragment updates = openUpdates(openCourse(backend, MOBILE, course("Algebra")));
        assertEquals(View.VISIBLE, view(updates, R.id.ll_no_content).getVisibility());
        assertEquals(View.GONE, view(updates, R.id.ll_main_content_updates).getVisibility());
    }

    // Accepting applies the updates; the updates tab empties and the content tab shows them
    @Test
    public void acceptingAppliesTheUpdates() {
        // Existing content named like the update that deletes it, so accepting must remove it.
        backend.seedContent(1, -1, item("Old notes", 3, null));
        backend.seedCourseUpdate(1, item("Chapter 9", 1, "add"), "2026-03-04T10:00:00.000Z");
        backend.seedCourseUpdate(1, item("Old notes", 3, "delete"), "2026-03-04T10:00:00.000Z");
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        CourseUpdatesFragment updates = openUpdates(detail);

        // TestSupport.click is used here instead of performClick, and the result is checked by
        // waiting for the empty state, because accepting finishes asynchronously.
        TestSupport.click(view(updates, R.id.btn_accept_updates));
        TestSupport.await(() -> view(updates, R.id.ll_no_content).getVisibility() == View.VISIBLE);
        ContentFragment content = detail.getContentFragment();
        RecyclerView contentRows = content.requireView().findViewById(R.id.rv_content);
        // Deleting "Old notes" and adding "Chapter 9" leaves exactly one row in the content tab.
        TestSupport.await(() -> contentRows.getAdapter() != null && contentRows.getAdapter().getItemCount() == 1);
        // The stub's stored content must match what the screen shows: the added chapter exists
        // once and the deleted notes are gone.
        assertTrue(backend.find("courseContent", o -> o.get("name").getAsString().equals("Chapter 9")).size() == 1);
        assertTrue(backend.find("courseContent", o -> o.get("name").getAsString().equals("Old notes")).isEmpty());
    }

    // Updated items open like content: a video its player (with its watermark), a document the viewer, a folder its screen
    @Test
    public void updatedItemsOpen() {
        JsonObject video = item("New intro", 2, "add");
        video.addProperty("url", "https://cdn.example.org/new.m3u8");
        video.addProperty("watermarkUrl", "https://cdn.example.org/logo.png");
        video.addProperty("thumbnailUrl", "https://cdn.example.org/thumb.png");
        video.addProperty("videoType", "jw-hosted");
        backend.seedCourseUpdate(1, video, "2026-03-04T10:00:00.000Z");
        JsonObject doc = item("New notes", 3, "add");
        doc.addProperty("url", "https://cdn.example.org/notes.pdf");
        backend.seedCourseUpdate(1, doc, "2026-03-04T10:00:00.000Z");
        backend.seedCourseUpdate(1, item("New chapter", 1, "add"), "2026-03-04T10:00:00.000Z");
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        CourseUpdatesFragment updates = openUpdates(detail);

        // Row 0 is the type 2 item with a video url, and it must open the player.
        TestSupport.click(rows(updates).getChildAt(0));
        Intent jw = shadowOf(detail).getNextStartedActivity();
        assertEquals(JWPlayerActivity.class.getName(), jw.getComponent().getClassName());
        // The update's watermark url is passed on to the player unchanged.
        assertEquals("https://cdn.example.org/logo.png", jw.getStringExtra("PARAM_WATERMARK_LOGO"));

        TestSupport.click(rows(updates).getChildAt(1));
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Row 2, the type 1 item with no url, opens the content screen titled with the item's
        // name.
        TestSupport.click(rows(updates).getChildAt(2));
        Intent folder = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("New chapter", folder.getStringExtra("PARAM_TITLE"));
    }
}
