/*
 * Robolectric tests of the batches tab on the student and parent homes, against a fresh backend
 * stub. setUp seeds one tutor and one student. It adds three batches of type 1 and one of type 2,
 * which the tab shows in its online list. The student is in mec1, alg1 and onl1 and has only a
 * pending request for zoo1. batchesTab waits for the first list load to finish, names reads the
 * adapter's rows in display order, and row lays out a list so its holders exist. Tests cover
 * listing and the empty state, join requests by code, search and sort, opening rows, online batch
 * tabs, load failure, token renewal and the parent's view of a child.
 */
package co.valmera.app.ui.student.home.batcheslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class StudentBatchesTest {

    static final String STUDENT = "9200000001";
    /**
     * Endpoint of the batch list request; tests count it and read its last query to know a load
     * happened and with which filters.
     */
    static final String BATCHES_API = "v2/batches/details";

    BackendStub backend;
    int tutorId;
    int studentId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser("9200000009", 91, BackendStub.TUTOR, "Ravi Tutor");
        studentId = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Asha");
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatch(tutorId, "zoo1", "Zoology", "Biology", "Animals", 1);
        backend.seedBatch(tutorId, "onl1", "Video course", "Maths", "Calculus", 2);
        backend.seedBatchStudent("mec1", studentId, "Asha", false);
        backend.seedBatchStudent("alg1", studentId, "Asha", false);
        backend.seedBatchStudent("onl1", studentId, "Asha", false);
        // asked to join, not in it yet
        backend.seedBatchStudent("zoo1", studentId, "Asha", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The student logs in and lands on the batches tab, once its list has loaded. */
    static BatchesFragment batchesTab(BackendStub backend, StudentHomeActivity home) {
        BatchesFragment tab = (BatchesFragment) home.pagerAdapter.getItem(0);
        // All three conditions are needed: the request reached the stub, the adapter exists, and
        // the spinner has stopped. Together they mean the first load has finished, not just
        // started.
        TestSupport.await(() -> backend.count(BATCHES_API) >= 1 && tab.batchAdapter != null
                && !tab.swipe_refresh_layout.isRefreshing());
        return tab;
    }

    StudentHomeActivity home() {
        return TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
    }

    /**
     * Reads from adapter.items, so the result reflects the current search filter and sort order.
     */
    static List<String> names(BatchesFragment tab) {
        List<String> names = new ArrayList<>();
        tab.batchAdapter.items.forEach(b -> names.add(b.getName()));
        return names;
    }

    /**
     * Lays out 480 by 4000, tall enough for every row of these short lists, so
     * findViewHolderForAdapterPosition finds a bound holder.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void studentSeesTheirBatchesAndOnlineBatchesFromHome() {
        BatchesFragment tab = batchesTab(backend, home());
        // the batches the student is in, not the one asked to join, sorted by name
        assertEquals(List.of("Algebra", "Mechanics"), names(tab));
        View algebra = row(tab.rv_batches, 0);
        // The third seedBatch argument is what the row shows as the course name.
        assertEquals("Maths", ((TextView) algebra.findViewById(R.id.tv_course_name)).getText().toString());
        // The online list is visible and holds the one type 2 batch.
        assertEquals(View.VISIBLE, tab.rv_online_batches.getVisibility());
        assertEquals(1, tab.onlineBatchAdapter.getItemCount());
        assertEquals(View.GONE, tab.ll_no_batches.getVisibility());
        // The list request carries no batchType query value, yet both the regular and online lists
        // are filled.
        assertNull(backend.lastRequest(BATCHES_API).query().get("batchType"));
    }

    @Test
    public void withoutBatchesTheTabSaysSo() {
        // Removing every membership row, including the pending request, leaves the student in no
        // batch.
        backend.remove("batchStudents", s -> true);
        BatchesFragment tab = batchesTab(backend, home());
        assertEquals(View.VISIBLE, tab.ll_no_batches.getVisibility());
        // With no batches the online list is hidden as well.
        assertEquals(View.GONE, tab.rv_online_batches.getVisibility());
    }

    @Test
    public void studentAsksToJoinABatchByItsCodeFromTheAddButton() {
        StudentHomeActivity home = home();
        BatchesFragment tab = batchesTab(backend, home);
        // Seeded after the first load, so the student has no membership in chm1.
        backend.seedBatch(tutorId, "chm1", "Chemistry", "Acids", "Bases", 1);

        TestSupport.click(home.fab_home);
        // Typed in upper case, yet the request path and the stored row use the lower-case code.
        tab.searchDialog.input.setText("CHM1");
        tab.searchDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> backend.count("students/batches/chm1/requests") == 1);
        TestSupport.await(() -> "Asked to join Chemistry".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one membership row for chm1 exists, and its status is requested, not joined.
        assertEquals(1, backend.find("batchStudents", s -> s.get("batchCode").getAsString().equals("chm1")
                && s.get("studentId").getAsInt() == studentId && s.get("status").getAsString().equals("requested")).size());
        // The dialog closes after a successful request.
        assertEquals(false, tab.searchDialog.dialog.isShowing());
    }

    @Test
    public void aJoinRequestForAnUnknownCodeOrASecondOneShowsTheServersMessage() {
        StudentHomeActivity home = home();
        BatchesFragment tab = batchesTab(backend, home);
        TestSupport.click(home.fab_home);
        // an empty code does nothing and keeps the dialog open
        tab.searchDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(true, tab.searchDialog.dialog.isShowing());
        // An unknown code reaches the server, and the server's message is shown as a toast.
        tab.searchDialog.input.setText("nope");
        tab.searchDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "No batch has the code nope".equals(ShadowToast.getTextOfLatestToast()));

        // Add is clicked again to get the dialog for the second code.
        TestSupport.click(home.fab_home);
        // zoo1 already holds the pending request from setUp, so the server refuses a second one.
        tab.searchDialog.input.setText("zoo1");
        tab.searchDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Already asked to join Zoology".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeSearchFiltersAndTheSortMenuOrdersTheBatches() {
        StudentHomeActivity home = home();
        BatchesFragment tab = batchesTab(backend, home);
        // "equat" matches the Algebra batch only through its "Equations" field, so the filter
        // looks beyond the batch name and ignores case.
        home.searchView.setQuery("equat", false);
        TestSupport.await(() -> tab.batchAdapter.getItemCount() == 1);
        assertEquals(List.of("Algebra"), names(tab));
        home.searchView.setQuery("", false);
        // An empty query restores both batches.
        TestSupport.await(() -> tab.batchAdapter.getItemCount() == 2);

        TestSupport.click(tab.ll_sort_type);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the course-name item, as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sort_option_course_name));
        assertEquals("Course name", tab.tv_sort_type.getText().toString());
        // Courses Maths and Physics keep the same order as the names did.
        assertEquals(List.of("Algebra", "Mechanics"), names(tab));
        // Turning the zoo1 request into a membership and reloading checks that the chosen sort
        // still applies to freshly loaded rows.
        backend.seedBatchStudent("zoo1", studentId, "Asha", false);
        tab.presenter.fetchBatchList();
        TestSupport.await(() -> tab.batchAdapter.getItemCount() == 3);
        // Biology, Maths, Physics
        assertEquals(List.of("Zoology", "Algebra", "Mechanics"), names(tab));
    }

    @Test
    public void aRowOpensItsBatchAnOnlineRowItsCourseAndTheLinkTheFreeStudyMaterial() {
        StudentHomeActivity home = home();
        BatchesFragment tab = batchesTab(backend, home);
        // Row 1 is Mechanics in name order; a regular row opens the student batch details.
        TestSupport.click(row(tab.rv_batches, 1));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentBatchDetailsActivity.class.getName(), opened.getComponent().getClassName());

        // The online row is clicked through performClick on its item view.
        row(tab.rv_online_batches, 0).performClick();
        Intent online = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineBatchDetailActivity.class.getName(), online.getComponent().getClassName());
        // The online course screen receives the batch code under PARAM_BATCH_CODE.
        assertEquals("onl1", online.getStringExtra("PARAM_BATCH_CODE"));

        TestSupport.click(tab.tv_free_study_material);
        assertEquals(FreeResourcesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOnlineBatchOpensTitledWithItsNameOnItsTabsInTheSavedOrder() {
        // Tabs are seeded with content ordered after announcements, against insertion order, so
        // the pager must follow the saved order.
        backend.seedBatchTab("onl1", "content", 2);
        backend.seedBatchTab("onl1", "announcements", 1);
        JsonObject week = new JsonObject();
        week.addProperty("name", "Week 1");
        week.addProperty("type", 1);
        // One folder-type content item named "Week 1", which the content tab should list.
        backend.seedContent(-1, -1, week);
        StudentHomeActivity home = home();
        row(batchesTab(backend, home).rv_online_batches, 0).performClick();
        OnlineBatchDetailActivity batch = TestSupport.open(home, OnlineBatchDetailActivity.class);
        TestSupport.await(() -> batch.pagerAdapter != null);
        // The screen title comes from the batch's name.
        assertEquals("Video course", batch.getTitle().toString());
        // No request was made to the course tab list path ending in -1; the tabs come from those
        // seeded for onl1.
        assertEquals(0, backend.count("v2/course/courseTabList/-1"));
        assertEquals(2, batch.pagerAdapter.getCount());
        assertEquals("announcements", batch.pagerAdapter.getPageTitle(0));
        assertEquals("content", batch.pagerAdapter.getPageTitle(1));

        batch.viewPager.setCurrentItem(1);
        // Switching to page 1 creates the content fragment, whose list is found by id inside its
        // view.
        RecyclerView content = batch.getContentFragment().requireView().findViewById(R.id.rv_content);
        TestSupport.await(() -> content.getAdapter() != null && content.getAdapter().getItemCount() == 1);
        assertEquals("Week 1", ((TextView) row(content, 0).findViewById(R.id.tv_folder_name)).getText().toString());
    }

    @Test
    public void anOnlineBatchsAnnouncementsTabListsTheBatchsNotices() {
        // the tab that the batch's order puts first
        backend.seedBatchTab("onl1", "announcements", 1);
        backend.seedBatchTab("onl1", "content", 2);
        // One announcement is seeded for the online batch.
        backend.seedAnnouncement("onl1", tutorId, "Ravi Tutor", "Live class moved to 6 pm", "2026-03-02T09:00:00.000Z");
        StudentHomeActivity home = home();
        row(batchesTab(backend, home).rv_online_batches, 0).performClick();
        OnlineBatchDetailActivity batch = TestSupport.open(home, OnlineBatchDetailActivity.class);
        TestSupport.await(() -> batch.pagerAdapter != null);
        AnnouncementHistoryFragment tab = (AnnouncementHistoryFragment) batch.pagerAdapter.getItem(0);
        // Two notices are expected for the one seeded announcement, and the seeded text is the one
        // at index 1.
        TestSupport.await(() -> tab.adapter != null && tab.adapter.notices.size() == 2);
        assertEquals("Live class moved to 6 pm", tab.adapter.notices.get(1).getNotice());
        // No request was made to the announcement path ending in -1.
        assertEquals(0, backend.count("v2/course/announcement/get/-1"));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndEndsTheSpinner() {
        StudentHomeActivity home = home();
        BatchesFragment tab = batchesTab(backend, home);
        // After the stub stops, the reload cannot connect; the await needs the spinner to stop and
        // a new toast to appear.
        backend.stop();
        int toasts = ShadowToast.shownToastCount();
        tab.presenter.fetchBatchList();
        TestSupport.await(() -> !tab.swipe_refresh_layout.isRefreshing() && ShadowToast.shownToastCount() > toasts);
        assertEquals(home.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheJoinRequestIsSentAgain() {
        StudentHomeActivity home = home();
        BatchesFragment tab = batchesTab(backend, home);
        backend.seedBatch(tutorId, "chm1", "Chemistry", "Acids", "Bases", 1);
        // The home's own loads are in first, so the join request is the one that meets the expired token.
        TestSupport.await(() -> backend.count("v2/org/monkey") + backend.count("orgs/valmera/forceUpdate") + backend.count("conversations/all") >= 3);
        // From here the stub rejects the current access token, so the join request is rejected
        // once, the session is renewed and the request is replayed.
        backend.expireAccessTokens();
        TestSupport.click(home.fab_home);
        tab.searchDialog.input.setText("chm1");
        tab.searchDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Asked to join Chemistry".equals(ShadowToast.getTextOfLatestToast()));
        // Two join requests reached the stub: the rejected first one and the replay.
        assertEquals(2, backend.count("students/batches/chm1/requests"));
    }

    @Test
    public void aParentPicksTheChildAndSeesTheChildsBatches() {
        int parent = backend.seedUser("9200000002", 91, BackendStub.PARENT, "Parent");
        backend.linkParent(parent, studentId);
        ParentHomeActivity home = TestSupport.goHome(backend, "9200000002", ParentHomeActivity.class).get();
        BatchesFragment first = (BatchesFragment) home.pagerAdapter.getItem(0);
        // Waits for the parent's own first batch load to finish before the child is picked.
        TestSupport.await(() -> backend.count(BATCHES_API) > 0 && !first.swipe_refresh_layout.isRefreshing());
        // the parent picks the child in the side menu
        co.valmera.app.data.model.base.StudentBaseModel child = new co.valmera.app.data.model.base.StudentBaseModel();
        // Only the id is set on the child model; that is what the home passes on.
        child.studentId = studentId;
        home.onChildClicked(child);
        // Leaving tab 0 and coming back makes the batches tab load again for the picked child.
        home.viewPager.setCurrentItem(1);
        home.viewPager.setCurrentItem(0);
        BatchesFragment tab = (BatchesFragment) home.pagerAdapter.getItem(0);
        // The latest list request carries the child's id, and both of the child's joined batches
        // are listed.
        TestSupport.await(() -> String.valueOf(studentId).equals(backend.lastRequest(BATCHES_API).query().get("studentId"))
                && tab.batchAdapter.getItemCount() == 2);
        assertEquals(List.of("Algebra", "Mechanics"), names(tab));
    }
}
