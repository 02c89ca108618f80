/*
 * Robolectric tests that drive the tutor's and the student's batch details screens against an
 * in-process backend stub, checking both the views and the requests that reach the stub. Each test
 * gets a fresh stub from setUp, seeded with one tutor, one batch "alg1" with two weekly timings
 * and five students, and tearDown stops it. openFromHome walks from login through the home list to
 * BatchDetailsActivity, while some tests build the activity from an intent carrying batchModel()
 * instead. overview() waits until the details request has reached the stub and the presenter holds
 * its result, so the view assertions after it read loaded data.
 */
package co.valmera.app.ui.tutor.batchdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BatchDetailsTest {

    /**
     * Mobile number the tutor logs in with; goHome and openFromHome take it to pick the session.
     */
    static final String TUTOR = "9300000001";

    /**
     * Fresh per test; it holds the seeded rows and counts requests per path, and several tests
     * assert on those counts.
     */
    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // seedUser returns the new user's id, which becomes the owner of the seeded batch.
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        // seedBatch returns the stored row, so adding "timings" to it below changes what the stub
        // serves for this batch.
        JsonObject batch = backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        JsonArray timings = new JsonArray();
        // Day 1 and day 3 show as "Mon" and "Wed" in the overview; only the time of day of each
        // instant shows.
        timings.add(timing(1, "1970-01-01T10:00:00.000Z", "1970-01-01T11:00:00.000Z"));
        timings.add(timing(3, "1970-01-01T16:30:00.000Z", "1970-01-01T17:30:00.000Z"));
        batch.add("timings", timings);
        String[] names = {"Asha Rao", "Ben Paul", "Cai Li", "Dev", "Eva"};
        // Five students with ids 101 to 105; the overview names the first three by first name and
        // counts the rest, giving "and 2 others".
        for (int i = 0; i < names.length; i++) {
            backend.seedBatchStudent("alg1", 101 + i, names[i], false);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one timing entry as the stub serves it: a day number plus start and end instants.
     */
    static JsonObject timing(int day, String start, String end) {
        JsonObject t = new JsonObject();
        t.addProperty("day", day);
        t.addProperty("start", start);
        t.addProperty("end", end);
        return t;
    }

    /** The tutor logs in, the batches tab loads, and a tap on the batch's row opens its details. */
    public static BatchDetailsActivity openFromHome(BackendStub backend, String mobile) {
        // goHome logs in and returns the activity's controller; get() takes the activity itself.
        HomeActivity home = TestSupport.goHome(backend, mobile, HomeActivity.class).get();
        BatchesFragment tab = (BatchesFragment) home.pagerAdapter.getItem(0);
        // The adapter stays null until the list response arrives, so this waits for it and for
        // exactly the one seeded batch.
        TestSupport.await(() -> tab.batchAdapter != null && tab.batchAdapter.getItemCount() == 1);
        RecyclerView list = tab.recyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The tap goes to the row's card_view rather than the row's root view.
        TestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view));
        // Takes the activity that the tap started from home.
        return TestSupport.open(home, BatchDetailsActivity.class);
    }

    OverviewFragment overview(BatchDetailsActivity details) {
        OverviewFragment overview = (OverviewFragment) details.pagerAdapter.getItem(0);
        // Waits both for at least one details request and for the parsed result, so the views
        // below hold the stub's data.
        TestSupport.await(() -> backend.count("batches/alg1/details") >= 1 && overview.presenter.getBatchDetails() != null);
        return overview;
    }

    @Test
    public void tutorOpensABatchFromHomeAndSeesItsOverview() {
        JsonObject notice = new JsonObject();
        notice.addProperty("batchCode", "alg1");
        notice.addProperty("notice", "Test on Monday");
        notice.addProperty("tutorName", "Ravi Kumar");
        notice.addProperty("time", "2026-12-01T10:00:00.000Z");
        // A notice for "alg1" fills the overview's notice block and its author line.
        backend.insert("announcements", notice);

        BatchDetailsActivity details = openFromHome(backend, TUTOR);
        assertEquals("Algebra", details.tv_batch_title.getText().toString());
        // The tutor sees six tabs, Overview first and Announcements at index 5.
        assertEquals(6, details.pagerAdapter.getCount());
        assertEquals("Overview", details.tab_layout.getTabAt(0).getText().toString());
        assertEquals("Announcements", details.tab_layout.getTabAt(5).getText().toString());
        OverviewFragment overview = overview(details);
        assertEquals("Maths, Equations", overview.tv_course_name.getText().toString());
        // Each timing gets its own line: day name, then start and end in 12-hour time.
        assertEquals("Mon, 10:00 AM - 11:00 AM\nWed, 04:30 PM - 05:30 PM", overview.tv_timings.getText().toString());
        assertEquals("Asha, Ben, Cai and 2 others", overview.tv_students.getText().toString());
        // No attendance is seeded, so both counts are zero.
        assertEquals("0 Present, 0 Absent", overview.tv_attendance.getText().toString());
        // The author line joins the notice's tutorName with its time, shown as day, full month
        // name and year.
        assertEquals("by Ravi Kumar on 01 December 2026", overview.tv_notice_author.getText().toString());
        // the batch's own tutor may set a link; there is none yet to remove
        assertEquals(View.VISIBLE, overview.tv_add_study_material.getVisibility());
        assertEquals(View.GONE, overview.tv_delete_study_material.getVisibility());
    }

    @Test
    public void tutorSetsAndThenRemovesTheStudyMaterialLink() {
        OverviewFragment overview = overview(openFromHome(backend, TUTOR));

        // Opens the link dialog; its input starts empty.
        TestSupport.click(overview.tv_add_study_material);
        // an empty link is refused and the dialog stays
        overview.linkDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal only shows a toast; the next lines show the dialog is still up.
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());
        assertTrue(overview.linkDialog.dialog.isShowing());
        overview.linkDialog.input.setText("https://notes.example/algebra");
        overview.linkDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The view shows the link only once the save has been answered, so this waits for it.
        TestSupport.await(() -> "https://notes.example/algebra".equals(overview.tv_study_material.getText().toString()));
        // The stub's only batch row now carries the link under batchStudyMaterialUrl.
        assertEquals("https://notes.example/algebra", backend.find("batches", b -> true).get(0).get("batchStudyMaterialUrl").getAsString());
        assertFalse(overview.linkDialog.dialog.isShowing());
        assertEquals(View.VISIBLE, overview.tv_delete_study_material.getVisibility());

        TestSupport.click(overview.tv_delete_study_material);
        // Confirms the removal in the delete dialog.
        overview.deleteDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Delete Success".equals(ShadowToast.getTextOfLatestToast()));
        // The stub keeps the field but empties it rather than dropping it.
        assertEquals("", backend.find("batches", b -> true).get(0).get("batchStudyMaterialUrl").getAsString());
        // With no link, the view falls back to the lbl_no_study_material text.
        assertEquals(overview.getString(R.string.lbl_no_study_material), overview.tv_study_material.getText().toString());
        assertEquals(View.GONE, overview.tv_delete_study_material.getVisibility());
    }

    @Test
    public void cancellingTheDialogsChangesNothing() {
        // Sets a link straight in the stub's row before opening, so the delete action is there to
        // cancel.
        backend.find("batches", b -> true).get(0).addProperty("batchStudyMaterialUrl", "https://notes.example/a");
        OverviewFragment overview = overview(openFromHome(backend, TUTOR));
        TestSupport.click(overview.tv_delete_study_material);
        // Each dialog is closed with its negative button.
        overview.deleteDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.click(overview.tv_add_study_material);
        overview.linkDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await(() -> true);
        // Neither cancel sent a request to the study-material path.
        assertEquals(0, backend.count("v2/batches/alg1/study-material"));
        assertEquals("https://notes.example/a", overview.tv_study_material.getText().toString());
    }

    @Test
    public void onlyTheBatchsCreatorMayChangeTheLink() {
        // A second tutor becomes the batch's tutorId, so the logged-in tutor is no longer its
        // creator.
        int other = backend.seedUser("9300000002", 91, BackendStub.TUTOR, "Other");
        backend.find("batches", b -> true).get(0).addProperty("tutorId", other);
        // the batch is listed to its creator only, so this co-tutor opens it as the list would
        TestSupport.goHome(backend, TUTOR, HomeActivity.class);
        // The activity reads the batch from the "param_batch_details" extra; batchModel() supplies
        // only the code and name.
        Intent intent = new Intent(TestSupport.app(), BatchDetailsActivity.class)
                .putExtra("param_batch_details", batchModel());
        // setup() runs the activity through create, start and resume, which starts the details
        // request.
        BatchDetailsActivity details = Robolectric.buildActivity(BatchDetailsActivity.class, intent).setup().get();
        OverviewFragment overview = overview(details);
        // A tutor who did not create the batch gets no way to add a link.
        assertEquals(View.GONE, overview.tv_add_study_material.getVisibility());
    }

    @Test
    public void theStudentsTabOpensWhenAsked() {
        TestSupport.goHome(backend, TUTOR, HomeActivity.class);
        Intent intent = new Intent(TestSupport.app(), BatchDetailsActivity.class)
                .putExtra("param_batch_details", batchModel())
                .putExtra("param_open_tab", StudentsFragment.TAG);
        BatchDetailsActivity details = Robolectric.buildActivity(BatchDetailsActivity.class, intent).setup().get();
        assertEquals(1, details.view_pager.getCurrentItem());
    }

    /**
     * Only the code and name are set; the rest of the batch comes from the details request made
     * with that code.
     */
    static co.valmera.app.data.model.base.BatchBaseModel batchModel() {
        co.valmera.app.data.model.base.BatchBaseModel batch = new co.valmera.app.data.model.base.BatchBaseModel();
        batch.batchCode = "alg1";
        batch.name = "Algebra";
        return batch;
    }

    @Test
    public void aStudentsBatchShowsItsTabsInTheServersOrderAndItsOverview() {
        // A sixth student with a login of their own, added to "alg1".
        int student = backend.seedUser("9300000005", 91, BackendStub.STUDENT, "Asha Rao");
        backend.seedBatchStudent("alg1", student, "Asha Rao", false);
        // The numbers set the tab order: attendance 1, overview 2, resources 3, announcements 4.
        backend.seedBatchTab("alg1", "overview", 2);
        backend.seedBatchTab("alg1", "attendance", 1);
        backend.seedBatchTab("alg1", "resources", 3);
        backend.seedBatchTab("alg1", "announcements", 4);
        StudentHomeActivity home = TestSupport.goHome(backend, "9300000005", StudentHomeActivity.class).get();
        co.valmera.app.ui.student.home.batcheslist.BatchesFragment tab =
                (co.valmera.app.ui.student.home.batcheslist.BatchesFragment) home.pagerAdapter.getItem(0);
        TestSupport.await(() -> tab.batchAdapter != null && tab.batchAdapter.getItemCount() == 1);
        tab.rv_batches.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tab.rv_batches.layout(0, 0, 480, 4000);
        TestSupport.click(tab.rv_batches.findViewHolderForAdapterPosition(0).itemView);
        StudentBatchDetailsActivity details = TestSupport.open(home, StudentBatchDetailsActivity.class);

        TestSupport.await(() -> details.pagerAdapter != null);
        // the institute has no resources feature, so that tab is left out
        assertEquals(3, details.pagerAdapter.getCount());
        // Tabs follow the seeded numbers, with resources dropped.
        assertEquals("Attendance", details.pagerAdapter.getPageTitle(0));
        assertEquals("Overview", details.pagerAdapter.getPageTitle(1));
        assertEquals("Announcements", details.pagerAdapter.getPageTitle(2));
        // The first page, attendance, loads its months once on opening.
        TestSupport.await(() -> backend.count("students/attendance/batches/alg1/months") == 1);
        // The overview page is not current yet, so its details have not been requested.
        assertEquals(0, backend.count("students/batches/alg1/details"));

        // Moving to the overview page is what starts its details request, on the students' path.
        details.view_pager.setCurrentItem(1);
        OverviewFragment overview = (OverviewFragment) details.pagerAdapter.getItem(1);
        TestSupport.await(() -> backend.count("students/batches/alg1/details") == 1 && overview.presenter.getBatchDetails() != null);
        assertEquals("Maths, Equations", overview.tv_course_name.getText().toString());
        // Six students now, so three are named and three counted.
        assertEquals("Asha, Ben, Cai and 3 others", overview.tv_students.getText().toString());
        // A student never gets the add-link action.
        assertEquals(View.GONE, overview.tv_add_study_material.getVisibility());
        assertFalse(details.homeworkTabSelected);
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheLinkIsSavedAgain() {
        OverviewFragment overview = overview(openFromHome(backend, TUTOR));
        // Tokens expire after the overview has loaded, so only the save below meets the expired
        // session.
        backend.expireAccessTokens();
        TestSupport.click(overview.tv_add_study_material);
        overview.linkDialog.input.setText("https://notes.example/b");
        overview.linkDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "https://notes.example/b".equals(overview.tv_study_material.getText().toString()));
        // The save is sent twice, before and after one token refresh, and the second answer fills
        // the view.
        assertEquals(2, backend.count("v2/batches/alg1/study-material"));
        assertEquals(1, backend.count("users/refreshAccessToken"));
    }

    @Test
    public void theResourcesTabShowsWhenTheInstituteHasTheFeature() {
        int student = backend.seedUser("9300000006", 91, BackendStub.STUDENT, "Asha Rao");
        backend.seedBatchStudent("alg1", student, "Asha Rao", false);
        // the login's answer carries the institute's settings, which the app keeps
        backend.seedOrganization(1);
        // Logs the student in first, so the activity built below has a session and the kept
        // settings.
        TestSupport.goHome(backend, "9300000006", StudentHomeActivity.class);
        StudentBatchDetailsActivity details = Robolectric.buildActivity(StudentBatchDetailsActivity.class,
                new Intent(TestSupport.app(), StudentBatchDetailsActivity.class).putExtra("param_batch_details", batchModel())).setup().get();
        TestSupport.await(() -> details.pagerAdapter != null);
        // no order set for this batch: the server's default order, all six tabs
        assertEquals(6, details.pagerAdapter.getCount());
        assertEquals("Overview", details.pagerAdapter.getPageTitle(0));
        assertEquals("Resources", details.pagerAdapter.getPageTitle(4));
    }

    @Test
    public void aNotificationOpensTheBatchOnTheTabItNames() {
        // Logs in first so the home built below has a session.
        TestSupport.goHome(backend, TUTOR, HomeActivity.class);
        // the home as a batch notification opens it: the batch's code and the tab to show
        Intent intent = new Intent(TestSupport.app(), HomeActivity.class)
                .putExtra("PARAM_BATCH_CODE", "alg1")
                .putExtra("PARAM_OPEN_TAB", StudentsFragment.TAG);
        // The home is built directly from the notification-style extras rather than through login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waits until the home has started another activity from those extras.
        TestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        BatchDetailsActivity details = TestSupport.open(home, BatchDetailsActivity.class);
        assertEquals("Algebra", details.tv_batch_title.getText().toString());
        // The tab extra selects page 1, the students tab.
        assertEquals(1, details.view_pager.getCurrentItem());
    }
}
