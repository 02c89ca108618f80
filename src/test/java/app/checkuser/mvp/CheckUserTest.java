package app.checkuser.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;
import stubs.backend.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CheckUserTest {

    BackendStub backend;
    CheckUserActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        activity = TestSupport.launch().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    void submit(String mobile) {
        activity.etCountryCode.setText("91");
        activity.etMobile.setText(mobile);
        TestSupport.click(activity.btnSubmit);
    }

    @Test
    public void typedNumberIsCheckedAndTheAnswerDrivesTheLogin() {
        backend.seedUser("9876543210", 91, BackendStub.STUDENT, "Ravi");
        submit("9876543210");
        TestSupport.await(() -> backend.count("users/login") == 1);

        JsonObject check = backend.lastRequest("users/check").body();
        assertEquals("9876543210", check.get("mobile").getAsString());
        assertEquals(91, check.get("countryCode").getAsInt());
        assertEquals(1, check.get("orgId").getAsInt());
        // the role comes from the check's answer
        JsonObject login = backend.lastRequest("users/login").body();
        assertEquals(BackendStub.STUDENT, login.get("type").getAsInt());
        assertEquals("9876543210", login.get("mobile").getAsString());
        assertEquals("91", login.get("countryCode").getAsString());
        // no OTP was typed, so the server refuses, and its message is shown
        TestSupport.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyOrShortNumberIsRefusedAndNothingIsSent() {
        submit("");
        assertEquals("Check entered number !!", ShadowToast.getTextOfLatestToast());
        submit("98765");
        assertEquals("Check entered number !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests().size());
    }

    @Test
    public void withoutNetworkTheNumberIsNotSent() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        submit("9876543210");
        assertEquals(activity.getString(co.april2019.thc.R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests().size());
    }
}
