package co.valmera.app.ui.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.common.surveymonkey.SMSurveyActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;

import app.student.home.SurveyStatusTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(5, home.pagerAdapter.getCount());
        home.viewPager.setCurrentItem(2);
        TestSupport.await(() -> true);
        assertEquals(View.GONE, home.searchView.getVisibility());
        assertEquals(View.GONE, home.fab_home.getVisibility());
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
        assertEquals(home.getString(R.string.role_parent), home.tv_drawer_role.getText().toString());
        assertEquals(View.VISIBLE, home.ll_change_child.getVisibility());
    }

    @Test
    public void anOpenSurveyIsShownOnItsScreen() throws Exception {
        backend.seedSurveyHash("valmera", "hash-2");
        StudentHomeActivity home = TestSupport.goHome(backend, "9300000003", BackendStub.STUDENT, StudentHomeActivity.class).get();
        TestSupport.await(() -> backend.count("v2/org/monkey") == 1);
        new SurveyStatusTask(home, "s2", "hash-2").onPostExecute(new JSONObject("{\"survey_status\":{\"collector_closed\":false},\"html\":\"<p>How was class?</p>\"}"));
        SMSurveyActivity survey = TestSupport.open(home, SMSurveyActivity.class);
        assertEquals("hash-2", survey.surveyHash);
        assertNotNull(survey.getSupportFragmentManager().findFragmentById(R.id.survey_container));
        // without an open survey the screen closes at once
        ValmeraApplication.surveyFragment = null;
        assertTrue(Robolectric.buildActivity(SMSurveyActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shareSendsTheAppText() {
        StudentHomeActivity home = TestSupport.goHome(backend, "9300000004", BackendStub.STUDENT, StudentHomeActivity.class).get();
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "").setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "share.target";
        info.activityInfo.name = "Share";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(send, info);
        TestSupport.click(home.ll_share_fb);
        Intent shared = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.share_app_text, home.getString(R.string.app_name)), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
