/*
 * Checks the settings screen opened from the side menu. The switches start from values stored on
 * the device. Email, SMS and content store changes go to the server first and are then stored
 * locally, while push and promotional choices stay on the device. Sign out, contact, rate and
 * share each start the expected activity. The device side is read through
 * TestSupport.dataManager(), and the server side through the stub's request log and user records.
 */
package co.valmera.app.ui.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import app.data.DataManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static final String MOBILE = "9100000051";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    SettingsActivity settings() {
        return SideMenu.open(backend, MOBILE, "SCREEN_SETTINGS", SettingsActivity.class);
    }

    /**
     * Returns the first stub user whose mobile matches, and throws if the side menu has not
     * created one yet.
     */
    JsonObject user() {
        return backend.find("users", u -> MOBILE.equals(u.get("mobile").getAsString())).get(0);
    }

    @Test
    public void theSwitchesShowTheStoredSettings() {
        // Home is opened first so the preferences below are written before the settings screen is
        // created and reads them.
        HomeActivity home = SideMenu.home(backend, MOBILE, "SCREEN_SETTINGS");
        DataManager prefs = TestSupport.dataManager();
        prefs.setEmailSetting(1);
        prefs.setSmsSetting(0);
        prefs.setContentStoreSetting(1);
        prefs.setNotificationsSetting(1);
        // The promotional switch mirrors the topic subscription flag, so false leaves it
        // unchecked, and the push switch mirrors the notifications setting.
        prefs.setFcmTopicsSubscribed(false);
        SettingsActivity screen = SideMenu.tap(home, SettingsActivity.class);
        assertTrue(screen.sw_email.isChecked());
        assertFalse(screen.sw_sms.isChecked());
        assertTrue(screen.sw_content_store.isChecked());
        assertTrue(screen.sw_push.isChecked());
        assertFalse(screen.sw_promo.isChecked());
    }

    @Test
    public void pushAndPromotionalSwitchesAreKeptOnTheDeviceOnly() {
        SettingsActivity screen = settings();
        // Both switches start off, so one tap each turns both stored flags on.
        TestSupport.click(screen.sw_push);
        TestSupport.click(screen.sw_promo);
        assertTrue(TestSupport.dataManager().isPushEnabled());
        assertTrue(TestSupport.dataManager().isFcmTopicsSubscribed());
        TestSupport.click(screen.sw_push);
        assertFalse(TestSupport.dataManager().isPushEnabled());
        // None of these taps sent a settings request to the server.
        assertEquals(0, backend.count("users/settings"));
    }

    @Test
    public void emailSwitchIsSavedOnTheServerThenOnTheDevice() {
        SettingsActivity screen = settings();
        TestSupport.click(screen.sw_email);
        // The device value is written after the server reply, so the test waits for it instead of
        // asserting at once.
        TestSupport.await(() -> TestSupport.dataManager().isEmailEnabled());
        // The request sends 1 for a switch turned on.
        assertEquals(1, backend.lastRequest("users/settings").body().get("email").getAsInt());
        assertEquals(1, user().get("emailSetting").getAsInt());
        assertEquals("Email settings updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsSwitchIsSavedOnTheServerThenOnTheDevice() {
        SettingsActivity screen = settings();
        TestSupport.click(screen.sw_sms);
        TestSupport.await(() -> TestSupport.dataManager().getSmsSetting() == 1);
        assertEquals(1, user().get("smsSetting").getAsInt());
        assertEquals("Sms settings updated", ShadowToast.getTextOfLatestToast());
        // A second tap turns it off, and 0 is then written both to the stub's user record and on
        // the device.
        TestSupport.click(screen.sw_sms);
        TestSupport.await(() -> TestSupport.dataManager().getSmsSetting() == 0);
        assertEquals(0, user().get("smsSetting").getAsInt());
    }

    @Test
    public void contentStoreSwitchIsSavedOnTheServerThenOnTheDevice() {
        SettingsActivity screen = settings();
        TestSupport.click(screen.sw_content_store);
        TestSupport.await(() -> TestSupport.dataManager().getContentStoreSetting() == 1);
        assertEquals(1, user().get("contentStoreSetting").getAsInt());
        assertEquals("Settings updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedChangePutsTheSwitchBackAndKeepsTheOldSetting() {
        SettingsActivity screen = settings();
        // With the backend down, the settings request fails.
        backend.stop();
        TestSupport.click(screen.sw_email);
        // The failed change flips the switch back to off.
        TestSupport.await(() -> !screen.sw_email.isChecked());
        assertFalse(TestSupport.dataManager().isEmailEnabled());
        assertEquals(screen.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheChangeSentAgain() {
        SettingsActivity screen = settings();
        // Expiring the tokens makes the first settings request get refused, so the client has to
        // renew the session and resend.
        backend.expireAccessTokens();
        TestSupport.click(screen.sw_sms);
        TestSupport.await(() -> TestSupport.dataManager().getSmsSetting() == 1);
        // Two requests reached the endpoint: the refused one and the retry.
        assertEquals(2, backend.count("users/settings"));
        assertEquals(1, user().get("smsSetting").getAsInt());
        assertTrue(screen.sw_sms.isChecked());
    }

    @Test
    public void signOutRemovesTheDeviceEndsTheSessionAndOpensTheLauncher() {
        SettingsActivity screen = settings();
        // A stored push device id makes sign out also send a device removal carrying that id.
        TestSupport.dataManager().setFcmDeviceId("push-7");
        TestSupport.click(screen.findViewById(R.id.tv_sign_out));
        SideMenu.answer(true);
        TestSupport.await(() -> screen.isFinishing());
        assertEquals("push-7", backend.lastRequest("users/devices").body().get("deviceId").getAsString());
        assertEquals("DELETE", backend.lastRequest("users/devices").method());
        // Sign out clears the stored access token.
        assertNull(TestSupport.dataManager().getAccessToken());
        assertEquals(CheckUserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutWithoutAPushTokenStillEndsTheSession() {
        SettingsActivity screen = settings();
        TestSupport.click(screen.findViewById(R.id.tv_sign_out));
        SideMenu.answer(true);
        // Checked without waiting: with no push id stored, sign out finishes without any device
        // request.
        assertTrue(screen.isFinishing());
        assertEquals(0, backend.count("users/devices"));
        assertNull(TestSupport.dataManager().getAccessToken());
        assertEquals(CheckUserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheSignOutKeepsTheSession() {
        SettingsActivity screen = settings();
        TestSupport.click(screen.findViewById(R.id.tv_sign_out));
        // Declining the confirmation leaves the screen open and the token in place.
        SideMenu.answer(false);
        assertFalse(screen.isFinishing());
        assertTrue(TestSupport.dataManager().getAccessToken() != null);
    }

    @Test
    public void contactRateAndShareOpenMailThePlayStoreAndTheShareSheet() {
        SettingsActivity screen = settings();
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + screen.getString(R.string.support_email)));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Mail";
        // Robolectric's package manager knows no apps by default, so a mail app is registered for
        // the mailto intent to give it something to resolve to.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(mail, mailApp);

        TestSupport.click(screen.findViewById(R.id.tv_contact_us));
        assertEquals(mail.getData(), shadowOf(screen).getNextStartedActivity().getData());
        TestSupport.click(screen.findViewById(R.id.tv_rate_us));
        // Rating opens the market URI for this app's own package.
        assertEquals("market://details?id=" + screen.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
        TestSupport.click(screen.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text must contain id= followed by this package
        // name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + screen.getPackageName()));
    }
}
