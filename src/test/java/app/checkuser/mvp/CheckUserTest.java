/*
 * Robolectric tests for the check-user screen, each run against a fresh BackendStub. A seeded user
 * goes through the OTP screen, then users/check, then users/login, and ends up logged in. A wrong
 * OTP is refused by the server. Malformed input and a missing network are both stopped before any
 * request is sent. Results are read from the stub's recorded requests, from the toasts shown, and
 * from the login mode stored by the DataManager.
 */
package app.checkuser.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.otp.OtpActivity;

import app.constants.AppConstants;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CheckUserTest {

    BackendStub backend;
    CheckUserActivity activity;

    @Before
    public void setUp() {
        // A new stub per test means request counts start at zero, which the tests asserting
        // "nothing is sent" depend on.
        backend = TestSupport.startBackend();
        activity = TestSupport.launch().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Fills both fields and clicks submit without waiting for anything. It is only used for input
     * the screen rejects on the spot.
     */
    void submit(String countryCode, String mobile) {
        activity.etCountryCode.setText(countryCode);
        activity.etMobile.setText(mobile);
        TestSupport.click(activity.btnSubmit);
    }

    /**
     * Compares the stored login-mode int with the int type of MODE_LOGGED_IN.
     */
    boolean loggedIn() {
        return TestSupport.dataManager().getLoggedInMode() == AppConstants.LoggedInMode.MODE_LOGGED_IN.getType();
    }

    @Test
    public void typedNumberGetsItsOtpThenIsCheckedAndLoggedIn() {
        // a one-digit country code stands in front of the ten-digit number
        backend.seedUser("2025550143", 1, BackendStub.STUDENT, "Ravi");
        TestSupport.logInAs(backend, activity, "1", "2025550143");
        // Login runs asynchronously, so the test waits for both the single login request and the
        // stored login mode before reading anything.
        TestSupport.await(() -> backend.count("users/login") == 1 && loggedIn());

        JsonObject check = backend.lastRequest("users/check").body();
        assertEquals("2025550143", check.get("mobile").getAsString());
        // The check request carries the country code as a number. The login request (below)
        // carries it as the string "1".
        assertEquals(1, check.get("countryCode").getAsInt());
        assertEquals(1, check.get("orgId").getAsInt());
        // the role comes from the check's answer, the OTP from the OTP screen
        JsonObject login = backend.lastRequest("users/login").body();
        assertEquals(BackendStub.STUDENT, login.get("type").getAsInt());
        assertEquals("2025550143", login.get("mobile").getAsString());
        assertEquals("1", login.get("countryCode").getAsString());
        // The OTP the check-user activity received back from the OTP screen is exactly what the
        // login request sends.
        assertEquals(activity.otp, login.get("otp").getAsString());
        assertEquals("Ravi", TestSupport.dataManager().getCurrentUserName());
    }

    @Test
    public void aWrongOtpIsRefusedByTheLogin() {
        backend.seedUser("9876543210", 91, BackendStub.STUDENT, "Ravi");
        OtpActivity otpScreen = TestSupport.enterNumber(activity, "91", "9876543210");
        // Waits until the stub has issued an OTP for this number, so the wrong-OTP choice below
        // can compare against it.
        TestSupport.await(() -> backend.otpFor("9876543210") != null);
        // Picks an OTP that cannot match: "1111" if the issued one is "0000", and "0000"
        // otherwise.
        TestSupport.enterOtp(activity, otpScreen, "0000".equals(backend.otpFor("9876543210")) ? "1111" : "0000");
        // the server refuses, and its message is shown
        TestSupport.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave the stored mode at something other than logged in.
        assertFalse(loggedIn());
    }

    @Test
    public void emptyOrShortNumberOrNoCountryCodeIsRefusedAndNothingIsSent() {
        // Three inputs are rejected with the same toast: an empty number, a five-digit number, and
        // an empty country code.
        submit("91", "");
        assertEquals("Check entered number !!", ShadowToast.getTextOfLatestToast());
        submit("91", "98765");
        assertEquals("Check entered number !!", ShadowToast.getTextOfLatestToast());
        submit("", "9876543210");
        assertEquals("Check entered number !!", ShadowToast.getTextOfLatestToast());
        // No OTP screen was started and the stub recorded no requests, so all three rejections
        // happened on the device.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, backend.requests().size());
    }

    @Test
    public void withoutNetworkTheNumberIsNotSent() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports that there is no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSupport.enterNumber(activity, "91", "9876543210");
        // The screen reports the missing network with the app's no_internet_error string and sends
        // nothing.
        assertEquals(activity.getString(co.april2019.thc.R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests().size());
    }
}
