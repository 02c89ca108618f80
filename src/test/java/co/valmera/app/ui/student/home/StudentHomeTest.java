/*
 * Robolectric tests of the student and parent home screens: which home-bar views each pager tab
 * shows, what the parent's add button does for the viewed child, how an open survey is shown, and
 * what the share action sends. setUp starts a fresh backend stub. Each test signs in through
 * TestSupport.goHome, whose get() returns the home activity. After each page change the tests call
 * await with an always-true condition before reading visibility.
 */
package co.valmera.app.ui.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;
import co.valmera.app.ui.common.surveymonkey.SMSurveyActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;

import app.student.home.SurveyStatusTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class StudentHomeTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void studentHomeTabsSetTheHomeBar() {
        StudentHomeActivity home = TestSupport.goHome(backend, "9300000001", BackendStub.STUDENT, StudentHomeActivity.class).get();
        // The student home pager has five tabs.
        assertEquals(5, home.pagerAdapter.getCount());
        // On tab 2 both the search view and the add button are hidden.
        home.viewPager.setCurrentItem(2);
        TestSupport.await(() -> true);
        assertEquals(View.GONE, home.searchView.getVisibility());
        assertEquals(View.GONE, home.fab_home.getVisibility());
        // On tab 3 search is shown again and the upgrade row stays hidden.
        home.viewPager.setCurrentItem(3);
        TestSupport.await(() -> true);
        assertEquals(View.VISIBLE, home.searchView.getVisibility());
        assertEquals(View.GONE, home.ll_upgrade_pro.getVisibility());
    }

    @Test
    public void parentHomeTabsSetTheHomeBar() {
        ParentHomeActivity home = TestSupport.goHome(backend, "9300000002", BackendStub.PARENT, ParentHomeActivity.class).get();
        home.viewPager.setCurrentItem(2);
        TestSupport.await(() -> true);
        assertEquals(View.GONE, home.searchView.getVisibility());
        // The drawer shows the parent role label, and the change-child row is visible for a parent
        // account.
        assertEquals(home.getString(R.string.role_parent), home.tv_drawer_role.getText().toString());
        assertEquals(View.VISIBLE, home.ll_change_child.getVisibility());
        // without a child a parent has nothing to add
        home.viewPager.setCurrentItem(0);
        TestSupport.await(() -> true);
        assertEquals(View.GONE, home.fab_home.getVisibility());
    }

    // the parent's + acts for the child viewed: a join request on Batches, a new chat on Chats
    @Test
    public void parentsAddButtonActsForTheViewedChild() {
        // The tutor has two batches, but the child belongs only to mec1, so alg1 is the batch the
        // parent can ask to join for the child.
        int tutor = backend.seedUser("9300000005", 91, BackendStub.TUTOR, "Ravi Tutor");
        int child = backend.seedUser("9300000006", 91, BackendStub.STUDENT, "Kiran");
        backend.linkParent(backend.seedUser("9300000007", 91, BackendStub.PARENT, "Meera"), child);
        backend.seedBatch(tutor, "mec1", "Mechanics", "Physics", "Motion", 1);
        backend.seedBatch(tutor, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatchStudent("mec1", child, "Kiran", false);
        ParentHomeActivity home = TestSupport.goHome(backend, "9300000007", ParentHomeActivity.class).get();
        TestSupport.await(() -> true);
        // With a linked child the add button shows on the batches tab, unlike the childless parent
        // in the test above.
        assertEquals(View.VISIBLE, home.fab_home.getVisibility());
        // Clicking add on tab 0 opens the batches fragment's search dialog, which takes the batch
        // code.
        TestSupport.click(home.fab_home);
        BatchesFragment batches = (BatchesFragment) home.pagerAdapter.getItem(0);
        batches.searchDialog.input.setText("alg1");
        batches.searchDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Asked to join Algebra".equals(ShadowToast.getTextOfLatestToast()));
        // The join request carries the child's id as studentId, not the parent's.
        assertEquals(String.valueOf(child), backend.lastRequest("students/batches/alg1/requests").query().get("studentId"));

        // Tab 2 hides the add button and tab 1 shows it; on tab 1 it opens the chat contacts.
        home.viewPager.setCurrentItem(2);
        TestSupport.await(() -> true);
        assertEquals(View.GONE, home.fab_home.getVisibility());
        home.viewPager.setCurrentItem(1);
        TestSupport.await(() -> true);
        assertEquals(View.VISIBLE, home.fab_home.getVisibility());
        TestSupport.click(home.fab_home);
        ChatContactsActivity contacts = TestSupport.open(home, ChatContactsActivity.class);
        // The contacts list holds exactly one entry, the tutor of the child's batch.
        TestSupport.await(() -> contacts.adapter != null && contacts.adapter.getItemCount() == 1);
        assertEquals("Ravi Tutor", contacts.adapter.displayedContacts.get(0).getName());
    }

    @Test
    public void anOpenSurveyIsShownOnItsScreen() throws Exception {
        // Seeds a survey hash, which the home's survey lookup returns.
        backend.seedSurveyHash("valmera", "hash-2");
        StudentHomeActivity home = TestSupport.goHome(backend, "9300000003", BackendStub.STUDENT, StudentHomeActivity.class).get();
        // Waits until the home has made its one survey lookup request.
        TestSupport.await(() -> backend.count("v2/org/monkey") == 1);
        // Calls onPostExecute directly with a response whose collector is open, so no network call
        // is made; this starts SMSurveyActivity with the hash passed in.
        new SurveyStatusTask(home, "s2", "hash-2").onPostExecute(new JSONObject("{\"survey_status\":{\"collector_closed\":false},\"html\":\"<p>How was class?</p>\"}"));
        SMSurveyActivity survey = TestSupport.open(home, SMSurveyActivity.class);
        assertEquals("hash-2", survey.surveyHash);
        // The survey fragment was placed in the survey_container view.
        assertNotNull(survey.getSupportFragmentManager().findFragmentById(R.id.survey_container));
        // without an open survey the screen closes at once
        ValmeraApplication.surveyFragment = null;
        // With the static survey fragment cleared, a freshly built survey activity finishes during
        // setup.
        assertTrue(Robolectric.buildActivity(SMSurveyActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shareSendsTheAppText() {
        StudentHomeActivity home = TestSupport.goHome(backend, "9300000004", BackendStub.STUDENT, StudentHomeActivity.class).get();
        // Robolectric's package manager resolves no activities by default, so a target is
        // registered for a plain-text send intent; without it the share click would have nowhere
        // to go.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "").setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "share.target";
        info.activityInfo.name = "Share";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(send, info);
        TestSupport.click(home.ll_share_fb);
        Intent shared = shadowOf(home).getNextStartedActivity();
        // The shared text is share_app_text formatted with the app_name string.
        assertEquals(home.getString(R.string.share_app_text, home.getString(R.string.app_name)), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
