/*
 * Robolectric tests of the tutor's sign-ups screen, reached as a user would reach it: log in, open
 * the home drawer and tap the App downloads item. Each test seeds a tutor and a number of student
 * users in a fresh backend stub, and openSignUps waits until the first page request has finished.
 * The tests cover paging in steps of 20, a search sent without a limit that stops paging, adding
 * one user to several batches through a multi-choice dialog, adding ticked users to one batch
 * twice, and retrying a page after the session has been renewed. row() lays out the list before
 * reading a position, and batchDialog waits for the batch-picking AlertDialog to show.
 */
package co.valmera.app.ui.tutor.signups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import app.ui.signups.SignUpsScrollListener;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SignUpsTest {

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The 91 is shown in front of the number with a plus sign, as the "+919876543211" check
        // further down shows.
        tutorId = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    void seedSignUps(int count) {
        // Builds ten-digit mobiles: i=1 gives "9876543211" and i=25 gives "9876543235", so the
        // users sort by number in seeding order.
        for (int i = 1; i <= count; i++) {
            backend.seedUser("98765432" + (10 + i), 91, BackendStub.STUDENT, "Student " + i);
        }
    }

    /**
     * The fixed 800 by 20000 px size is large enough to lay out every row these tests use, so
     * findViewByPosition can find them.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 20000);
    }

    View row(SignUpsActivity screen, int position) {
        layout(screen.rv_sign_ups);
        // Returns null for a position that was not laid out.
        return screen.rv_sign_ups.getLayoutManager().findViewByPosition(position);
    }

    /** From the start: log in, then the side menu's App downloads. */
    SignUpsActivity openSignUps() {
        // Adds the App downloads entry; the test taps the drawer's first row and relies on that
        // row being this entry.
        SideMenuItems.add(backend, "App downloads", "SCREEN_APP_DOWNLOADS");
        HomeActivity home = TestSupport.goHome(backend, "9100000001", HomeActivity.class).get();
        layout(home.rv_drawer_options);
        home.rv_drawer_options.getChildAt(0).performClick();
        SignUpsActivity screen = TestSupport.open(home, SignUpsActivity.class);
        // One users request and the loading flag off together mean the first page has arrived.
        TestSupport.await(() -> backend.count("v2/users") == 1 && !screen.presenter.getLoading());
        return screen;
    }

    AlertDialog batchDialog() {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Runs queued work so the dialog's list items exist before the test clicks them.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSignUpsShowTwentyAPageAndTheNextAtTheEnd() {
        seedSignUps(25);
        JsonObject added = backend.byId("users", backend.seedUser("9000000009", 91, BackendStub.STUDENT, "Added by a tutor"));
        // This user is marked as not signed up; the query sends signedUp=1, so the user is not
        // among the 25 shown.
        added.addProperty("signedUp", 0);
        SignUpsActivity screen = openSignUps();
        // The first page holds 20 users out of the 25 seeded.
        assertEquals(20, screen.users.size());
        assertEquals("1", backend.lastRequest("v2/users").query().get("signedUp"));
        assertEquals("+919876543211", ((TextView) row(screen, 0).findViewById(R.id.tv_mobile)).getText().toString());

        // A scroll past the end asks for the next page from offset 20, which brings the total to
        // 25.
        new SignUpsScrollListener(screen).onScrolled(screen.rv_sign_ups, 0, 10);
        TestSupport.await(() -> screen.users.size() == 25);
        assertEquals("20", backend.lastRequest("v2/users").query().get("offset"));
        new SignUpsScrollListener(screen).onScrolled(screen.rv_sign_ups, 0, 10);
        // The count stays at 2: with all users loaded, a further scroll sends no request.
        assertEquals(2, backend.count("v2/users"));
    }

    @Test
    public void searchAsksWithoutPagingAndClosingItShowsTheLabel() {
        seedSignUps(3);
        backend.seedUser("9000000001", 91, BackendStub.STUDENT, "Ravi");
        SignUpsActivity screen = openSignUps();
        TestSupport.click(screen.tv_search);
        assertEquals(View.GONE, screen.tv_search.getVisibility());
        // Setting the query without submitting is enough to send the search.
        screen.search_view.setQuery("ravi", false);
        TestSupport.await(() -> screen.users.size() == 1);
        assertEquals("ravi", backend.lastRequest("v2/users").query().get("search"));
        // The search request carries no limit, so it is not paged.
        assertNull(backend.lastRequest("v2/users").query().get("limit"));
        // while a search shows, the end of the list loads nothing more
        new SignUpsScrollListener(screen).onScrolled(screen.rv_sign_ups, 0, 10);
        // The count stays at 2 (first page plus search): while results show, scrolling asks for
        // nothing more.
        assertEquals(2, backend.count("v2/users"));

        screen.search_view.setQuery("", false);
        screen.search_view.setIconified(true);
        // Clearing and closing the search reloads the full list of four, the three seeded users
        // plus Ravi.
        TestSupport.await(() -> screen.users.size() == 4);
        assertEquals(View.VISIBLE, screen.tv_search.getVisibility());
    }

    @Test
    public void aSignedUpUserIsAddedAsAStudentToTheChosenBatches() {
        seedSignUps(2);
        backend.seedBatch(tutorId, "B1", "Maths 10", "CBSE", "Maths", 1);
        backend.seedBatch(tutorId, "B2", "Science 10", "CBSE", "Science", 1);
        SignUpsActivity screen = openSignUps();
        // Row 1 is Student 2, since the rows follow mobile order.
        TestSupport.click(row(screen, 1).findViewById(R.id.tv_add_student));
        AlertDialog batches = batchDialog();
        // The test clicks each item by position as a tap would, passing no view; ticking both
        // batches then sends them together with the positive button.
        batches.getListView().performItemClick(null, 0, 0);
        batches.getListView().performItemClick(null, 1, 1);
        TestSupport.click(batches.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> screen.getString(R.string.sign_ups_student_added).equals(ShadowToast.getTextOfLatestToast()));
        // Student 2 ends up in both batches, so there are two batchStudents records for that user.
        assertEquals(2, backend.find("batchStudents", s -> s.get("name").getAsString().equals("Student 2")).size());
    }

    @Test
    public void tickedUsersAreAddedToOneBatchAndAgainAreReportedAsAlreadyThere() {
        seedSignUps(3);
        backend.seedBatch(tutorId, "B1", "Maths 10", "CBSE", "Maths", 1);
        SignUpsActivity screen = openSignUps();
        TestSupport.click(screen.findViewById(R.id.tv_add_selected));
        // Adding with nothing ticked shows the select-first toast and opens no dialog.
        assertEquals(screen.getString(R.string.sign_ups_select_first), ShadowToast.getTextOfLatestToast());

        for (int round = 0; round < 2; round++) {
            // Rows 0 and 2 are ticked each round; with only one batch, tapping it sends the
            // request without any button.
            TestSupport.click(row(screen, 0).findViewById(R.id.cb_select));
            TestSupport.click(row(screen, 2).findViewById(R.id.cb_select));
            TestSupport.click(screen.findViewById(R.id.tv_add_selected));
            AlertDialog batches = batchDialog();
            batches.getListView().performItemClick(null, 0, 0);
            // Copied to a final local so the lambda below can read the round number.
            int added = round;
            // One request to the batch per round, and the selection cleared afterwards, marks the
            // round as finished before the next round ticks the rows again.
            TestSupport.await(() -> backend.count("batches/B1/students") == added + 1 && screen.selectedIds.isEmpty());
        }
        // The second round reports both users as failed, since they were already in B1.
        assertEquals("2 students could not be added !!", ShadowToast.getTextOfLatestToast());
        // B1 still holds only the two users from the first round.
        assertEquals(2, backend.find("batchStudents", s -> s.get("batchCode").getAsString().equals("B1")).size());
    }

    @Test
    public void aPageAskedWithAStaleSessionIsAskedAgainAfterTheRenewal() {
        // 22 users make a first page of 20 and a second page of 2.
        seedSignUps(22);
        SignUpsActivity screen = openSignUps();
        // Expired after the first page, so only the request for the next page meets the stale
        // session.
        backend.expireAccessTokens();
        layout(screen.rv_sign_ups);
        new SignUpsScrollListener(screen).onScrolled(screen.rv_sign_ups, 0, 10);
        // The page is fetched again after one renewal and brings the total to 22, and the loading
        // flag is cleared afterwards.
        TestSupport.await(() -> screen.users.size() == 22);
        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertEquals(false, screen.presenter.getLoading());
    }
}
