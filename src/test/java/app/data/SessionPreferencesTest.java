/*
 * Checks that session values written through the DataManager land in the shared-preferences file
 * named AppModule.PREF_NAME. It also checks that clearUserSession drops the token and logs out,
 * and that shouldShowSurvey says yes only once per survey id.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.valmera.app.TestSupport;

import app.constants.AppConstants;
import app.di.module.AppModule;
import app.prefs.SharedUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionPreferencesTest {

    @Test
    public void sessionIsStoredAndReadBackThroughTheDataManager() {
        // Uses the app's DataManager from TestSupport, so every setter writes to the real
        // preferences store.
        DataManager dm = TestSupport.dataManager();
        dm.setAccessToken("access-1");
        dm.setCurrentUserType(AppConstants.ROLE_TYPE.STUDENT.getValue());
        dm.setTutorTaxAmount(18.5f);
        dm.setLoggedInMode(AppConstants.LoggedInMode.MODE_LOGGED_IN);

        // a fresh store over the same file sees what the DataManager wrote
        SharedUserPreferences again = new SharedUserPreferences(TestSupport.app(), AppModule.PREF_NAME);
        assertEquals("access-1", again.getAccessToken());
        assertEquals(AppConstants.ROLE_TYPE.STUDENT.getValue(), again.getCurrentUserType());
        // A zero delta works because the float is stored and read back unchanged.
        assertEquals(18.5f, again.getTutorTaxAmount(), 0f);
        assertEquals(AppConstants.LoggedInMode.MODE_LOGGED_IN.getType(), dm.getLoggedInMode());
    }

    @Test
    public void clearingTheSessionLogsOutAndForgetsTheUser() {
        DataManager dm = TestSupport.dataManager();
        dm.setAccessToken("access-1");
        dm.setLoggedInMode(AppConstants.LoggedInMode.MODE_LOGGED_IN);
        // Clearing must both remove the token and switch the login mode to logged out.
        dm.clearUserSession();
        assertNull(dm.getAccessToken());
        assertEquals(AppConstants.LoggedInMode.MODE_LOGGED_OUT.getType(), dm.getLoggedInMode());
    }

    @Test
    public void aSurveyIsOfferedOnce() {
        DataManager dm = TestSupport.dataManager();
        // The first call for an id answers true and records that id, so a repeat answers false. A
        // different id is tracked separately.
        assertEquals(true, dm.shouldShowSurvey("s1"));
        assertEquals(false, dm.shouldShowSurvey("s1"));
        assertEquals(true, dm.shouldShowSurvey("s2"));
    }
}
