/*
 * Robolectric tests of the tutor's batch list tab, run against a local backend stub that each test
 * seeds with batches and students before opening the screen. setUp starts the stub, logs a tutor
 * in and looks up that tutor's id, so seeded batches can belong to the logged-in tutor or to
 * someone else. Most tests open BatchesHostActivity through open(), which waits for the first load
 * to finish. awaitLoaded counts requests to the batch list path and checks the refresh spinner, so
 * later loads can be awaited by their total count. The row helpers lay out the RecyclerView before
 * reading a row, and tests check the sort, search, row taps, launch extras, reloads, token renewal
 * and the offline case.
 */
package co.valmera.app.ui.tutor.home.batcheslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.AnnouncementHistoryTest;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.create.CreateNoticeActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import app.common.pager.CardPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BatchesFragmentTest {

    /**
     * Login number of the tutor under test; setUp logs in with it and then finds the user record
     * by it.
     */
    static final String MOBILE = "9000000001";
    /**
     * Path whose request count the tests treat as the number of list loads so far.
     */
    static final String BATCHES_API = "v2/batches/details";

    /**
     * Started again for every test and stopped in tearDown, so no seeded data carries over between
     * tests.
     */
    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.logIn(backend, MOBILE, BackendStub.TUTOR);
        // Takes the id of the first user whose mobile matches; every seedBatch call passes this id
        // as the owner, so those batches belong to the logged-in tutor.
        tutorId = backend.find("users", u -> u.get("mobile").getAsString().equals(MOBILE)).get(0).get("id").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tutor's home with the batches tab, once its first load has ended. */
    BatchesHostActivity open(String batchCode, String openTab) {
        // Either extra may be null, which is how the tests launch the tab with no batch to open.
        Intent intent = new Intent(TestSupport.app(), BatchesHostActivity.class)
                .putExtra(BatchesHostActivity.EXTRA_BATCH_CODE, batchCode)
                .putExtra(BatchesHostActivity.EXTRA_OPEN_TAB, openTab);
        // setup() runs the activity through create, start and resume; its onFragmentReady calls
        // the fragment's onLayoutReady, and the first load follows from there.
        BatchesHostActivity host = Robolectric.buildActivity(BatchesHostActivity.class, intent).setup().get();
        // Waits for exactly one list request, so a test that seeds data before calling open() sees
        // that data in the first list.
        awaitLoaded(host, 1);
        return host;
    }

    void awaitLoaded(BatchesHostActivity host, int loads) {
        // Both parts must hold: the request count shows that the load was asked for, and the
        // stopped spinner is the test's sign that the fragment has finished with the response.
        // Passing 2 waits for a reload after the first load.
        TestSupport.await(() -> backend.count(BATCHES_API) == loads && !host.fragment.swipe_refresh_layout.isRefreshing());
    }

    /**
     * Keeps adapter order, so comparing with a List checks the sort as well as which batches are
     * shown.
     */
    static List<String> names(BatchesFragment fragment) {
        List<String> names = new ArrayList<>();
        for (BatchList batch : fragment.batchAdapter.getBatches()) {
            names.add(batch.getName());
        }
        return names;
    }

    /** The row at that position, laid out as the screen shows it. */
    static View row(BatchesFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        // RecyclerView creates and binds view holders only after a layout pass; without this
        // measure and layout, findViewHolderForAdapterPosition would return null. The 4000 px
        // height leaves room for every row these tests seed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Throws a NullPointerException if the position has no holder, for example a position past
        // the end of the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the row lacks that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /**
     * Seeded out of name order, so the default sort visibly reorders them to Algebra, Mechanics,
     * Zoology. Their courses Biology, Maths and Physics give the order Zoology, Algebra, Mechanics
     * when sorted by course name. The last argument 1 is the kind these tests show in the
     * classroom list; 2 appears as an online card instead.
     */
    void seedThreeBatches() {
        backend.seedBatch(tutorId, "zoo1", "Zoology", "Biology", "Animals", 1);
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
    }

    @Test
    public void tutorSeesTheirClassroomBatchesWithStudentsAndJoinRequests() {
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
        // Kind 2: this batch belongs to the tutor but must stay out of the classroom list.
        backend.seedBatch(tutorId, "onl1", "Video course", "Maths", "Calculus", 2);
        // Owned by a different user id, so it must not appear at all.
        backend.seedBatch(tutorId + 100, "oth1", "Someone else's", "Maths", "Sets", 1);
        // Four accepted students (false) and two join requests (true) give the row's "4 Students"
        // and "2 Asked to join".
        for (int i = 1; i <= 4; i++) {
            backend.seedBatchStudent("alg1", i, "Student " + i, false);
        }
        backend.seedBatchStudent("alg1", 5, "Asking 1", true);
        backend.seedBatchStudent("alg1", 6, "Asking 2", true);

        BatchesFragment fragment = open(null, null).fragment;

        // The list request must carry the stored access token in the x-access-token header.
        assertEquals(TestSupport.dataManager().getAccessToken(), backend.lastRequest(BATCHES_API).header("x-access-token"));
        assertFalse(backend.lastRequest(BATCHES_API).query().containsKey("batchType"));
        // only this tutor's classroom batches, sorted by name
        assertEquals(List.of("Algebra", "Mechanics"), names(fragment));
        assertEquals("2 CLASSROOM BATCHES", fragment.tv_batch_count.getText().toString());
        // The offline banner shows here with batches present; the empty-list test expects it gone.
        assertEquals(View.VISIBLE, fragment.banner_offline.getVisibility());
        assertEquals(View.GONE, fragment.ll_no_batches.getVisibility());

        View algebra = row(fragment, 0);
        assertEquals("Algebra", text(algebra, R.id.tv_batch_name));
        assertEquals("Maths", text(algebra, R.id.tv_course_name));
        assertEquals("Equations", text(algebra, R.id.tv_subject_name));
        assertEquals("4 Students", text(algebra, R.id.tv_students_count));
        assertEquals(View.GONE, visibility(algebra, R.id.tv_add_student));
        // With four students, the third avatar is visible; the Mechanics row, which has no
        // students, hides even the first avatar.
        assertEquals(View.VISIBLE, visibility(algebra, R.id.iv_student_3));
        assertEquals("2 Asked to join", text(algebra, R.id.tv_asked_to_join));
        // The footer spacer is hidden on every row except the last one.
        assertEquals(View.GONE, visibility(algebra, R.id.common_layout_footer));

        View mechanics = row(fragment, 1);
        assertEquals(View.GONE, visibility(mechanics, R.id.tv_students_count));
        assertEquals(View.VISIBLE, visibility(mechanics, R.id.tv_add_student));
        assertEquals(View.GONE, visibility(mechanics, R.id.iv_student_1));
        assertEquals(View.GONE, visibility(mechanics, R.id.tv_asked_to_join));
        // the last row leaves room under it
        assertEquals(View.VISIBLE, visibility(mechanics, R.id.common_layout_footer));
    }

    @Test
    public void aTutorWithBothKindsSeesTheOnlineCardsAboveTheClassroomListAndACardOpensItsBatch() {
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatch(tutorId, "onl1", "Video course", "Maths", "Calculus", 2);
        // Uses the real tutor home rather than the test host, so the online pager and the
        // classroom list are built as the app builds them.
        HomeActivity home = TestSupport.goHome(backend, MOBILE, HomeActivity.class).get();
        BatchesFragment tab = home.batchesFragment;
        // One adapter item: only the classroom batch is a row, and the online batch goes to the
        // pager.
        TestSupport.await(() -> tab.batchAdapter != null && tab.batchAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, tab.vp_online_batches.getVisibility());
        assertEquals(1, tab.vp_online_batches.getAdapter().getCount());
        Fragment card = ((CardPagerAdapter) tab.vp_online_batches.getAdapter()).getItem(0);
        // The pager creates its card views later than the adapter, so the test waits before
        // reading the card.
        TestSupport.await(() -> card.getView() != null);
        assertEquals("Video course", text(card.requireView(), R.id.tv_batch_name));

        TestSupport.click(card.requireView());
        OnlineBatchDetailActivity batch = TestSupport.open(home, OnlineBatchDetailActivity.class);
        TestSupport.await(() -> batch.pagerAdapter != null);
        assertEquals("Video course", batch.getTitle().toString());
        // Opening the online batch fetches its tab list exactly once.
        assertEquals(1, backend.count("v2/batch/tabs/onl1"));
        // no tab order saved yet: the online batch's default tabs, its content first
        assertEquals("content", batch.pagerAdapter.getPageTitle(0));

        // its announcements are the batch's, and a new one is posted to the batch
        batch.viewPager.setCurrentItem(batch.pageOf(AnnouncementHistoryFragment.class));
        AnnouncementHistoryFragment notices = (AnnouncementHistoryFragment) batch.pagerAdapter.getItem(batch.viewPager.getCurrentItem());
        // Waits until the batch's announcements have been fetched once and the presenter has
        // stopped loading, so the list is complete before it is laid out.
        TestSupport.await(() -> backend.count("batches/onl1/announcements") == 1 && !notices.presenter.isLoading());
        // Lays out the notices list so that its first child exists; that child holds the
        // add-notice button.
        AnnouncementHistoryTest.layout(notices.rv_notices);
        TestSupport.click(notices.rv_notices.getChildAt(0).findViewById(R.id.tv_add_notice));
        // The create screen must receive this batch's code, so the new notice is posted to the
        // online batch.
        assertEquals("onl1", shadowOf(batch).getNextStartedActivity().getStringExtra(CreateNoticeActivity.PARAM_BATCH_CODE));
    }

    @Test
    public void withoutBatchesTheTabAsksForTheFirstOneAndOneBatchIsCountedInTheSingular() {
        BatchesHostActivity host = open(null, null);
        assertEquals(View.VISIBLE, host.fragment.ll_no_batches.getVisibility());
        assertEquals("Add your first batch", host.fragment.tv_no_batch_text.getText().toString());
        // With no batches, the offline banner is hidden and only the empty-state prompt shows.
        assertEquals(View.GONE, host.fragment.banner_offline.getVisibility());
        assertEquals(0, host.fragment.batchAdapter.getItemCount());

        // A batch seeded after the tab is open appears only after an explicit reload, which is why
        // awaitLoaded now waits for a second request.
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        host.fragment.presenter.loadBatches();
        awaitLoaded(host, 2);
        assertEquals(View.GONE, host.fragment.ll_no_batches.getVisibility());
        // One batch gives the singular "BATCH"; 0 and 2 both use the plural.
        assertEquals("1 CLASSROOM BATCH", host.fragment.tv_batch_count.getText().toString());
    }

    @Test
    public void sortByCourseNameAndTheChoiceHoldsForTheNextLoad() {
        seedThreeBatches();
        BatchesHostActivity host = open(null, null);
        BatchesFragment fragment = host.fragment;
        // The sort starts by batch name.
        assertEquals("Batch name", fragment.tv_sort_type.getText().toString());
        assertEquals(List.of("Algebra", "Mechanics", "Zoology"), names(fragment));

        TestSupport.click(fragment.ll_sort_type);
        // Clicking the sort control shows a PopupMenu, and the shadow hands back the most recent
        // one.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        // Calls the menu's listener directly with the course-name item, as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sort_option_course_name));
        assertEquals("Course name", fragment.tv_sort_type.getText().toString());
        // Sorted by course name: Biology (Zoology), Maths (Algebra), Physics (Mechanics).
        assertEquals(List.of("Zoology", "Algebra", "Mechanics"), names(fragment));

        // Its course name "Acids" sorts before "Biology", so after the reload Chemistry comes
        // first, showing that the course-name choice still holds.
        backend.seedBatch(tutorId, "chm1", "Chemistry", "Acids", "Bases", 1);
        fragment.presenter.loadBatches();
        awaitLoaded(host, 2);
        assertEquals(List.of("Chemistry", "Zoology", "Algebra", "Mechanics"), names(fragment));

        // Switching back to batch name reorders the four loaded batches alphabetically, which puts
        // Chemistry between Algebra and Mechanics.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sort_option_batch_name));
        assertEquals(List.of("Algebra", "Chemistry", "Mechanics", "Zoology"), names(fragment));
    }

    @Test
    public void homeSearchFiltersTheBatchesTabByNameCourseOrSubject() {
        seedThreeBatches();
        BatchesHostActivity host = open(null, null);
        BatchesFragment fragment = host.fragment;
        // The tab title is the key onSearchQuery matches, and only a query sent with this title
        // reaches the batch list.
        String batchesTab = host.getString(R.string.view_pager_home_batches);

        // Upper-case "MECH" still matches Mechanics, so matching ignores case.
        host.searchListener.onSearchQuery(batchesTab, "MECH");
        TestSupport.await(() -> fragment.batchAdapter.getItemCount() == 1);
        assertEquals(List.of("Mechanics"), names(fragment));
        assertEquals("1 CLASSROOM BATCH", fragment.tv_batch_count.getText().toString());

        // each query searches all batches again, by course and by subject too
        host.searchListener.onSearchQuery(batchesTab, "biology");
        // "biology" matches Zoology's course rather than its name, and "equation" matches part of
        // Algebra's subject "Equations".
        TestSupport.await(() -> names(fragment).equals(List.of("Zoology")));
        host.searchListener.onSearchQuery(batchesTab, "equation");
        TestSupport.await(() -> names(fragment).equals(List.of("Algebra")));

        // a query meant for another tab leaves the list as it is
        host.searchListener.onSearchQuery("Timetable", "");
        // Runs any queued main-thread work, so a change caused by the other tab's query would show
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Algebra"), names(fragment));

        host.searchListener.onSearchQuery(batchesTab, "nothing like it");
        TestSupport.await(() -> fragment.batchAdapter.getItemCount() == 0);
        // No match leaves an empty list, counted with the plural "0 CLASSROOM BATCHES".
        assertEquals("0 CLASSROOM BATCHES", fragment.tv_batch_count.getText().toString());

        // Clearing the search restores all three batches, not just those from the last match.
        fragment.clearSearch();
        TestSupport.await(() -> fragment.batchAdapter.getItemCount() == 3);
        assertEquals("3 CLASSROOM BATCHES", fragment.tv_batch_count.getText().toString());
    }

    @Test
    public void aRowOpensItsBatchAndItsStudentsAndAChangedBatchReloadsTheList() {
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatchStudent("alg1", 7, "Ravi", false);
        backend.seedBatchStudent("alg1", 8, "Mina", true);
        BatchesHostActivity host = open(null, null);

        // The card_view inside the row is the part that responds to a tap.
        TestSupport.click(row(host.fragment, 0).findViewById(R.id.card_view));
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The batch travels as a parcelable under "param_batch_details", and its students travel
        // under "param_students".
        BatchBaseModel batch = details.getParcelableExtra("param_batch_details");
        assertEquals("alg1", batch.getBatchCode());
        assertEquals("Algebra", batch.getName());
        ArrayList<StudentBaseModel> students = details.getParcelableArrayListExtra("param_students");
        // Only Ravi, the accepted student, is passed; Mina, who asked to join, is left out of the
        // list.
        assertEquals(1, students.size());
        assertEquals("Ravi", students.get(0).getName());
        // A plain row tap names no tab, so the details screen opens on its default tab.
        assertFalse(details.hasExtra("param_open_tab"));

        // the join-request count opens the batch on its students tab
        TestSupport.click(row(host.fragment, 0).findViewById(R.id.tv_asked_to_join));
        Intent studentsTab = shadowOf(host).getNextStartedActivity();
        assertEquals(StudentsFragment.TAG, studentsTab.getStringExtra("param_open_tab"));

        // the details screen reports a change with its own result code; anything else changes nothing
        shadowOf(host).receiveResult(studentsTab, Activity.RESULT_OK, null);
        // RESULT_OK from the details screen is not the code the host counts, so the counter stays
        // 0 and no reload happens.
        assertEquals(0, host.batchesChanged);
        assertEquals(1, backend.count(BATCHES_API));
        TestSupport.click(row(host.fragment, 0).findViewById(R.id.card_view));
        // Result code 12322 is the one this flow treats as a change: the fragment calls
        // onBatchesChanged on the host and reloads the list.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), 12322, null);
        assertEquals(1, host.batchesChanged);
        awaitLoaded(host, 2);
    }

    @Test
    public void aBatchWithoutStudentsOffersToAddThem() {
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
        BatchesHostActivity host = open(null, null);
        // With no students, the row shows the add-student link, and that link opens the details
        // screen on its students tab.
        TestSupport.click(row(host.fragment, 0).findViewById(R.id.tv_add_student));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BatchDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(StudentsFragment.TAG, intent.getStringExtra("param_open_tab"));
    }

    @Test
    public void addingABatchNeedsThePremiumPlan() {
        BatchesHostActivity host = open(null, null);

        // a tutor without the plan is shown the upgrade prompt and no create screen
        host.fragment.onAddBatchClicked();
        // The upgrade prompt is added as a child fragment under its TAG; waiting for it confirms
        // that the prompt was chosen over the create screen.
        TestSupport.await(() -> host.fragment.getChildFragmentManager().findFragmentByTag(UpgradeProTutorFragment.TAG) != null);
        assertNull(shadowOf(host).getNextStartedActivity());

        // Status 1 is the value under which the add-batch click goes straight to
        // CreateBatchActivity.
        TestSupport.dataManager().setTutorPremiumStatus(1);
        host.fragment.onAddBatchClicked();
        Intent create = shadowOf(host).getNextStartedActivity();
        assertEquals(CreateBatchActivity.class.getName(), create.getComponent().getClassName());

        // a cancelled create changes nothing; a saved batch reloads the list
        shadowOf(host).receiveResult(create, Activity.RESULT_CANCELED, null);
        // A cancelled create leaves the request count at the first load.
        assertEquals(1, backend.count(BATCHES_API));
        backend.seedBatch(tutorId, "new1", "New batch", "Maths", "Sets", 1);
        host.fragment.onAddBatchClicked();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, null);
        awaitLoaded(host, 2);
        assertEquals(1, host.batchesChanged);
        // Only "New batch" is listed, because the tab started with no batches.
        assertEquals(List.of("New batch"), names(host.fragment));
    }

    @Test
    public void aBatchNamedAtLaunchIsOpenedOnceOnItsTab() {
        seedThreeBatches();
        BatchesHostActivity host = open("mec1", StudentsFragment.TAG);
        // Opening the named batch waits for the list to load, so the test polls until an activity
        // has been started.
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BatchBaseModel batch = intent.getParcelableExtra("param_batch_details");
        assertEquals("mec1", batch.getBatchCode());
        // The tab named at launch is passed on to the details screen.
        assertEquals(StudentsFragment.TAG, intent.getStringExtra("param_open_tab"));

        host.fragment.presenter.loadBatches();
        awaitLoaded(host, 2);
        // A later reload must not open the batch again, so the launch extras are used only once.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anUnknownBatchNamedAtLaunchOpensNothing() {
        seedThreeBatches();
        BatchesHostActivity host = open("gone", null);
        // The list still loads all three batches even when the named code matches none of them.
        assertEquals(3, host.fragment.batchAdapter.getItemCount());
        // Lets any queued work run, so an activity opened late would still be caught by the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void pullingTheListDownReloadsIt() {
        BatchesHostActivity host = open(null, null);
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        SwipeRefreshLayout swipe = host.fragment.swipe_refresh_layout;
        // Turns the spinner on as a real pull would, so that awaitLoaded waits for the load to
        // turn it off again.
        swipe.setRefreshing(true);
        // SwipeRefreshLayout offers no public getter for its listener, so the test reads the
        // private mListener field by reflection and calls it the way a pull does.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        pull.onRefresh();
        awaitLoaded(host, 2);
        assertEquals(List.of("Algebra"), names(host.fragment));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheListLoadedAgain() {
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.expireAccessTokens();
        // Built directly instead of through open(), because open() would return after the first
        // request, and here that first request is the one rejected for its expired token.
        BatchesHostActivity host = Robolectric.buildActivity(BatchesHostActivity.class, new Intent(TestSupport.app(), BatchesHostActivity.class)).setup().get();
        // Two list requests: the first is rejected with the expired token, and the second is sent
        // after the token has been renewed.
        TestSupport.await(() -> backend.count(BATCHES_API) == 2 && host.fragment.batchAdapter.getItemCount() == 1);
        // Exactly one renewal is expected for the retried load.
        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertEquals(List.of("Algebra"), names(host.fragment));
    }

    @Test
    public void withTheServerUnreachableTheTabSaysSoAndStopsLoading() {
        // Stops the stub before launch, so the first request cannot reach any server; tearDown
        // calls stop again afterwards.
        backend.stop();
        Intent intent = new Intent(TestSupport.app(), BatchesHostActivity.class);
        BatchesHostActivity host = Robolectric.buildActivity(BatchesHostActivity.class, intent).setup().get();
        // Only the spinner is awaited, since no request ever reaches the stub to be counted.
        TestSupport.await(() -> !host.fragment.swipe_refresh_layout.isRefreshing());
        assertEquals(host.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
        assertTrue(host.fragment.batchAdapter.getBatches().isEmpty());
    }
}
