/*
 * Tests the account-type screen shown when the check does not know the number, which the stub
 * answers with 404. Next refuses to go on until a type is chosen, and only one type stays
 * selected. Choosing student opens SignupActivity, whose register request carries that type and
 * the OTP from the OTP screen. The screen's demo booking is also tested: a date picked in a
 * DatePickerDialog is sent as a lead, and a lead without a name is refused by the server.
 */
package app.signuptype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;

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
public class SignUpTypeTest {

    BackendStub backend;
    SignUpTypeActivity screen;
    String otp;

    /** An unknown number gets its OTP and is checked: the server does not know it (404). */
    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        CheckUserActivity launcher = TestSupport.launch().get();
        TestSupport.logInAs(backend, launcher, "91", "9123456780");
        // Keeps the OTP the check-user screen received, which the register request must later
        // carry.
        otp = launcher.otp;
        TestSupport.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        screen = TestSupport.open(launcher, SignUpTypeActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anUnknownNumberChoosesItsAccountTypeAndGoesOnToSignUp() {
        // An unknown number is never logged in.
        assertEquals(0, backend.count("users/login"));
        TestSupport.click(screen.btnNext);
        // Next without a selected type shows select_account_type and starts nothing.
        assertEquals(screen.getString(R.string.select_account_type), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        TestSupport.click(screen.tvParent);
        TestSupport.click(screen.tvStudent);
        assertTrue(screen.tvStudent.isSelected());
        // Tapping parent then student leaves only student selected.
        assertFalse(screen.tvParent.isSelected());
        TestSupport.click(screen.btnNext);

        SignupActivity signup = TestSupport.open(screen, SignupActivity.class);
        assertEquals(BackendStub.STUDENT, signup.type);
        signup.etName.setText("Meera");
        TestSupport.click(signup.btnDone);
        TestSupport.await(() -> backend.count("users/register") == 1);
        JsonObject sent = backend.lastRequest("users/register").body();
        assertEquals(BackendStub.STUDENT, sent.get("type").getAsInt());
        assertEquals("9123456780", sent.getAsJsonObject("contact").get("mobile").getAsString());
        assertEquals("91", sent.getAsJsonObject("contact").get("countryCode").getAsString());
        // The OTP from the first screen is passed on through the type screen into sign-up.
        assertEquals(otp, sent.get("otp").getAsString());
    }

    /**
     * DatePicker months count from zero, so month 0 is January.
     */
    void bookDemo(int year, int month, int day) {
        TestSupport.click(screen.btnBookDemo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Pressing the positive button is what sends the lead.
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aDemoIsBookedUnderTheTypedName() {
        // without a name the server refuses the lead, and says why
        bookDemo(2027, 0, 15);
        // The server's refusal message is shown as a toast, and no lead is stored.
        TestSupport.await(() -> "name and mobile are required".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.find("leads", l -> true).isEmpty());

        screen.etName.setText("Asha");
        bookDemo(2027, 0, 15);
        TestSupport.await(() -> screen.getString(R.string.demo_booked).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject lead = backend.find("leads", l -> true).get(0);
        assertEquals("9123456780", lead.get("mobile").getAsString());
        assertEquals(91, lead.get("countryCode").getAsInt());
        assertEquals("Asha", lead.get("name").getAsString());
        // Month argument 0 is stored as 01 in the yyyy-MM-dd appointment date.
        assertEquals("2027-01-15", lead.get("appointmentDate").getAsString());
        assertEquals(1, lead.get("orgId").getAsInt());
    }
}
