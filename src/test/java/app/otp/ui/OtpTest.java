/*
 * Tests the OTP screen reached by entering a number on the check-user screen. setUp waits for the
 * OTP-sent toast, so every test starts with one OTP already generated. The tests cover the
 * generate request body, retry buttons that stay off until RETRY_WAIT_MS has passed on the main
 * looper, the SMS versus voice flag on retries, focus that moves between the four digit fields,
 * and submit returning the assembled OTP as RESULT_OK.
 */
package app.otp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.otp.OtpActivity;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    BackendStub backend;
    OtpActivity screen;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        screen = TestSupport.enterNumber(TestSupport.launch().get(), "91", "9876543210");
        // Generation runs asynchronously, so the test waits for the success toast before any
        // assertion.
        TestSupport.await(() -> toastIs(R.string.otp_sent_successfully));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Compares the latest toast with the string resource, so the check works whatever text that
     * resource holds.
     */
    boolean toastIs(int resId) {
        return screen.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    void waitForRetry() {
        // Advances the main looper's clock by RETRY_WAIT_MS, so the delayed re-enabling of the
        // retry buttons runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OtpActivity.RETRY_WAIT_MS));
    }

    @Test
    public void theOtpScreenSendsTheFirstOtpToTheTypedNumber() {
        JsonObject sent = backend.lastRequest("otp/generate").body();
        assertEquals("9876543210", sent.get("mobile").getAsString());
        // The generate request carries the country code as the number 91, along with organisation
        // id 1.
        assertEquals(91, sent.get("countryCode").getAsInt());
        assertEquals(1, sent.get("orgId").getAsInt());
        assertTrue(backend.otpFor("9876543210") != null);
        // nothing to submit yet, and no retry before the wait
        assertFalse(screen.btnSubmit.isEnabled());
        // Both retry buttons start disabled until the wait has passed.
        assertFalse(screen.btnRetrySms.isEnabled());
        assertFalse(screen.btnRetryCall.isEnabled());
    }

    @Test
    public void afterTheWaitTheOtpIsSentAgainBySmsOrByCall() {
        waitForRetry();
        assertTrue(screen.btnRetrySms.isEnabled());
        TestSupport.click(screen.btnRetrySms);
        TestSupport.await(() -> backend.count("otp/retry") == 1 && toastIs(R.string.otp_sent_successfully));
        // An SMS retry sends retryVoice as false.
        assertFalse(backend.lastRequest("otp/retry").body().get("retryVoice").getAsBoolean());
        // an SMS retry turns both retries off again
        assertFalse(screen.btnRetryCall.isEnabled());

        // The SMS retry disabled both buttons, so the clock is advanced again before the call
        // retry.
        waitForRetry();
        TestSupport.click(screen.btnRetryCall);
        // A voice retry is confirmed with a different toast, call_request_successfully.
        TestSupport.await(() -> backend.count("otp/retry") == 2 && toastIs(R.string.call_request_successfully));
        JsonObject call = backend.lastRequest("otp/retry").body();
        assertTrue(call.get("retryVoice").getAsBoolean());
        assertEquals("9876543210", call.get("mobile").getAsString());
        assertEquals(91, call.get("countryCode").getAsInt());
    }

    @Test
    public void typedDigitsMoveOnAndSubmitHandsTheOtpBack() {
        screen.otp1.requestFocus();
        // Filling a digit moves focus to the next field.
        screen.otp1.setText("4");
        assertTrue(screen.otp2.hasFocus());
        screen.otp2.setText("7");
        assertTrue(screen.otp3.hasFocus());
        screen.otp3.setText("1");
        assertTrue(screen.otp4.hasFocus());
        // Submit stays off until the fourth digit is filled.
        assertFalse(screen.btnSubmit.isEnabled());
        screen.otp4.setText("9");
        assertTrue(screen.btnSubmit.isEnabled());

        // an emptied digit sends focus back and takes submit away; a tap goes to the empty field
        screen.otp3.setText("");
        // Emptying the third digit moves focus back to the second and disables submit.
        assertTrue(screen.otp2.hasFocus());
        assertFalse(screen.btnSubmit.isEnabled());
        // Tapping the first field sends focus to the first empty field, which is the third.
        TestSupport.click(screen.otp1);
        assertTrue(screen.otp3.hasFocus());
        screen.otp3.setText("2");

        TestSupport.click(screen.btnSubmit);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The digits 4, 7, then 2 in place of the removed 1, then 9 join into "4729", which is
        // returned under PARAM_OTP.
        assertEquals("4729", shadowOf(screen).getResultIntent().getStringExtra(OtpActivity.PARAM_OTP));
        assertTrue(screen.isFinishing());
    }
}
