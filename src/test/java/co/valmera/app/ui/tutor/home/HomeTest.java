/*
 * Robolectric tests of the home screens and deeplink routing, each against a fresh backend.
 * tutorHome logs a tutor in and returns the HomeActivity. The tutor tests check the drawer, tabs,
 * search, floating button, help, the forced-update prompt and survey handling. The student and
 * parent homes each have one test. The deeplink tests build intents through DeeplinkRouter with
 * the static helpers deeplink and route, without going through the UI.
 */
package co.valmera.app.ui.tutor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.JsonObject;

import app.constants.AppConstants;
import app.constants.DeeplinkRouter;
import app.home.presenter.SurveyStatusTask;

import io.intercom.android.sdk.Intercom;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    HomeActivity tutorHome() {
        return TestSupport.goHome(backend, "9100000001", BackendStub.TUTOR, HomeActivity.class).get();
    }

    @Test
    public void homeLoadsTheUsersDetailsIntoTheMenuAndAMenuItemOpensItsScreen() {
        // One drawer option whose deeplink names the settings screen. Tapping it below must start
        // SettingsActivity.
        JsonObject item = new JsonObject();
        item.addProperty("title", "Settings");
        JsonObject link = new JsonObject();
        link.addProperty("screen", "SCREEN_SETTINGS");
        item.add("deeplink", link);
        backend.insert("drawerOptions", item);

        HomeActivity home = tutorHome();
        // The drawer's name and role are filled from the users/details response, so the test waits
        // for that request first.
        TestSupport.await(() -> backend.count("users/details") == 1);
        assertEquals("Asha", home.tv_drawer_name.getText().toString());
        assertEquals(home.getString(R.string.role_tutor), home.tv_drawer_role.getText().toString());
        // A tutor without a Pro plan sees the upgrade entry, and tapping it adds the upgrade
        // fragment under its TAG.
        assertEquals(View.VISIBLE, home.ll_upgrade_pro.getVisibility());
        TestSupport.click(home.ll_upgrade_pro);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment.TAG));

        // The drawer list gets a measure and layout so it creates child views. Without them,
        // getChildAt(0) has no row to click.
        home.rv_drawer_options.measure(0, 0);
        home.rv_drawer_options.layout(0, 0, 600, 600);
        home.rv_drawer_options.getChildAt(0).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserSkipsTheLogin() {
        tutorHome();
        // the next start goes straight home
        Intent next = shadowOf(TestSupport.launch().get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchingTabsSetsTheHomeBarAndTheLastTabIsKept() {
        ActivityController<HomeActivity> controller = TestSupport.goHome(backend, "9100000001", BackendStub.TUTOR, HomeActivity.class);
        HomeActivity home = controller.get();
        home.viewPager.setCurrentItem(2);
        TestSupport.await(() -> true);
        // Tab 2 hides both the floating button and the search bar. Tab 3 shows the floating button
        // and hides help.
        assertEquals(View.GONE, home.fab_home.getVisibility());
        assertEquals(View.GONE, home.searchView.getVisibility());
        home.viewPager.setCurrentItem(3);
        TestSupport.await(() -> true);
        assertEquals(View.VISIBLE, home.fab_home.getVisibility());
        assertEquals(View.GONE, home.iv_help_home.getVisibility());
        // Pausing stores the current tab, so a newly built home opens on tab 3.
        controller.pause();
        assertEquals(3, Robolectric.buildActivity(HomeActivity.class).setup().get().viewPager.getCurrentItem());
    }

    @Test
    public void searchGoesToTheShownTab() {
        HomeActivity home = tutorHome();
        // The test waits until the home has set its search listener, so the query below reaches
        // the callback.
        TestSupport.await(() -> home.searchListener != null);
        String[] seen = new String[2];
        home.setSearchBarCallback((tag, query) -> {
            seen[0] = tag;
            seen[1] = query;
        });
        home.searchView.setQuery("phy", false);
        // The query is reported with the tag of the tab shown by default, the batches tab.
        assertEquals(home.getString(R.string.view_pager_home_batches), seen[0]);
        assertEquals("phy", seen[1]);
    }

    @Test
    public void fabAddsABatchBehindThePremiumCheckAndAllBatchesOpens() {
        HomeActivity home = tutorHome();
        TestSupport.click(home.fab_home);
        // the tutor has no Pro plan: the upgrade prompt, not the create-batch screen
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.tv_all_batches).performClick();
        assertEquals(AllBatchesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkOpensTheNamedHomeTab() {
        StudentHomeActivity first = TestSupport.goHome(backend, "9100000002", BackendStub.STUDENT, StudentHomeActivity.class).get();
        // The link is built from a signed-in student's home. The launcher passes it on, and
        // SCREEN_CHATS opens the student home on tab index 1.
        Intent link = DeeplinkRouter.INSTANCE.buildIntent(first, deeplink("SCREEN_CHATS", null), 2);
        CheckUserActivity launcher = Robolectric.buildActivity(CheckUserActivity.class, link).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class, next).setup().get();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.role_student), home.tv_drawer_role.getText().toString());
    }

    @Test
    public void deeplinksRouteToTheirScreens() {
        assertEquals(SettingsActivity.class.getName(), route("SCREEN_SETTINGS", null).getComponent().getClassName());
        // a video link without its video, or an unknown screen, falls back to the start
        assertEquals(CheckUserActivity.class.getName(), route("UTIL_VIDEO", null).getComponent().getClassName());
        assertEquals(CheckUserActivity.class.getName(), route("NO_SUCH_SCREEN", null).getComponent().getClassName());
        // A browser link carries its URL as the intent's data.
        assertEquals("https://example.org/x", route("UTIL_BROWSER", "https://example.org/x").getDataString());
        // The store screen opens home with the store tab's value in PARAM_TAB_NAME.
        assertEquals(AppConstants.HOME_TABS.STORE.value, route("SCREEN_STORE", null).getStringExtra("PARAM_TAB_NAME"));
    }

    @Test
    public void helpGoesToTheMessengerForTutorsAndToSupportChatForOthers() {
        HomeActivity home = tutorHome();
        home.iv_help_home.performClick();
        // For a tutor, help opens the messenger, which the client records as its last request.
        assertEquals("messenger", Intercom.client().lastRequest);

        // The role passed to handleDeeplink picks the chat tags: the FAQ screen for a student uses
        // "faqandroidstudent", and the help screen for a parent uses "support".
        DeeplinkRouter.INSTANCE.handleDeeplink(home, deeplink("SCREEN_FAQ", null), AppConstants.ROLE_TYPE.STUDENT.getValue());
        assertEquals("faqandroidstudent", Freshchat.lastFaqOptions.tags.get(0));
        DeeplinkRouter.INSTANCE.handleDeeplink(home, deeplink("SCREEN_HELP", null), AppConstants.ROLE_TYPE.PARENT.getValue());
        assertEquals("support", Freshchat.lastConversationOptions.tags.get(0));
    }

    @Test
    public void requiredUpdateBlocksTheHome() {
        JsonObject rule = new JsonObject();
        rule.addProperty("isForceUpdate", true);
        rule.addProperty("message", "Please update to 2.0");
        // The forced-update rule is seeded for the org "valmera". The home shows a blocking dialog
        // and sends the app's versionName, "1.0" in tests, as a query value.
        backend.seedForceUpdate("valmera", rule);
        tutorHome();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.0", backend.lastRequest("orgs/valmera/forceUpdate").query().get("versionName"));
    }

    @Test
    public void anOpenSurveyIsOfferedAndAClosedOneIsNot() throws Exception {
        backend.seedSurveyHash("valmera", "hash-1");
        HomeActivity home = tutorHome();
        TestSupport.await(() -> backend.count("v2/org/monkey") == 1);

        // onPostExecute is fed a parsed response directly. An open collector starts the survey
        // screen with the hash and keeps the fragment. A closed one clears
        // ValmeraApplication.surveyFragment.
        new SurveyStatusTask(home, "s1", "hash-1").onPostExecute(new JSONObject("{\"survey_status\":{\"collector_closed\":false},\"html\":\"<p>Q1</p>\"}"));
        assertEquals("hash-1", shadowOf(home).getNextStartedActivity().getStringExtra("PARAM_SURVEY_MONKEY_HASH"));
        assertNotNull(ValmeraApplication.surveyFragment);
        new SurveyStatusTask(home, "s1", "hash-1").onPostExecute(new JSONObject("{\"survey_status\":{\"collector_closed\":true},\"html\":\"\"}"));
        assertNull(ValmeraApplication.surveyFragment);
    }

    @Test
    public void parentSwitchesChildAndLinksAnother() {
        int parent = backend.seedUser("9100000009", 91, BackendStub.PARENT, "Meera");
        int child = backend.seedUser("9100000010", 91, BackendStub.STUDENT, "Kiran");
        backend.linkParent(parent, child);
        ParentHomeActivity home = TestSupport.goHome(backend, "9100000009", ParentHomeActivity.class).get();
        // Two rows: the linked child, plus a last row that starts SearchStudentActivity to link
        // another child.
        TestSupport.await(() -> home.rv_drawer_children.getAdapter().getItemCount() == 2);
        TestSupport.click(home.ll_change_child);
        assertEquals(View.VISIBLE, home.rv_drawer_children.getVisibility());
        home.rv_drawer_children.measure(0, 0);
        home.rv_drawer_children.layout(0, 0, 600, 600);
        home.rv_drawer_children.getChildAt(0).performClick();
        // Tapping the child's row makes it the student the parent is viewing.
        assertEquals(child, TestSupport.dataManager().getViewingStudentId());
        home.rv_drawer_children.getChildAt(1).performClick();
        assertEquals(SearchStudentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a DeeplinkModel with only its screen and first parameter set.
     */
    static DeeplinkModel deeplink(String screen, String paramOne) {
        DeeplinkModel model = new DeeplinkModel();
        model.screen = screen;
        model.paramOne = paramOne;
        return model;
    }

    static Intent route(String screen, String paramOne) {
        // Builds the intent against the application context with 1 as the third argument. The
        // linked-home test passes 2.
        return DeeplinkRouter.INSTANCE.buildIntent(TestSupport.app(), deeplink(screen, paramOne), 1);
    }
}
