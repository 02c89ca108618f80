/*
 * Tests the sign-up screen for a student who was added to the backend but has not signed up. setUp
 * stores that user with signedUp 0, goes through check-user and the OTP screen, and opens the
 * SignupActivity the check started. The tests cover the required name, the register request body
 * and stored profile, a wrong OTP being refused and cleared, a picked picture being uploaded with
 * its URL sent in the sign-up, the picker and terms intents, and a social login that fails without
 * registering anyone.
 */
package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.signup.SignupActivity;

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
public class SignupTest {

    static final String MOBILE = "2025550188";

    BackendStub backend;
    SignupActivity screen;

    /**
     * A student whom a tutor added (not signed up yet) gets the OTP: the check sends them straight
     * to sign-up with the student role.
     */
    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        JsonObject added = new JsonObject();
        added.addProperty("mobile", MOBILE);
        added.addProperty("countryCode", 1);
        added.addProperty("type", BackendStub.STUDENT);
        added.addProperty("signedUp", 0);
        // signedUp 0 with the student type makes the check send this number to sign-up instead of
        // logging in.
        backend.insert("users", added);
        CheckUserActivity launcher = TestSupport.launch().get();
        TestSupport.logInAs(backend, launcher, "1", MOBILE);
        // Waits until the check has started the next activity, which TestSupport.open then builds
        // as SignupActivity.
        TestSupport.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        screen = TestSupport.open(launcher, SignupActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    boolean loggedIn() {
        return TestSupport.dataManager().getLoggedInMode() == AppConstants.LoggedInMode.MODE_LOGGED_IN.getType();
    }

    @Test
    public void anAddedStudentSignsUpWithTheOtpTheyWereSent() {
        // The role comes from the check's answer, and no login call is made for a user still to
        // sign up.
        assertEquals(BackendStub.STUDENT, screen.type);
        assertEquals(0, backend.count("users/login"));
        TestSupport.click(screen.btnDone);
        // Without a name the screen shows enter_name and sends no register request.
        assertEquals(screen.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("users/register"));

        screen.etName.setText("Meera");
        screen.etEmail.setText("meera@example.com");
        TestSupport.click(screen.btnDone);
        // Registering is asynchronous, so the test waits for the stored logged-in mode.
        TestSupport.await(this::loggedIn);
        JsonObject sent = backend.lastRequest("users/register").body();
        assertEquals(BackendStub.STUDENT, sent.get("type").getAsInt());
        assertEquals("Meera", sent.get("name").getAsString());
        // the one-digit country code is sent apart from the ten-digit number
        assertEquals(MOBILE, sent.getAsJsonObject("contact").get("mobile").getAsString());
        assertEquals("1", sent.getAsJsonObject("contact").get("countryCode").getAsString());
        assertEquals("meera@example.com", sent.get("email").getAsString());
        assertEquals(1, sent.get("orgId").getAsInt());
        // With no picture and no social login, neither imageUrl nor the social-login key is sent.
        assertFalse(sent.has("imageUrl") || sent.has("fb"));
        assertEquals("Meera", TestSupport.dataManager().getCurrentUserName());
        assertEquals(BackendStub.STUDENT, TestSupport.dataManager().getCurrentUserType());
    }

    @Test
    public void aWrongOtpIsRefusedAndClearedForAnotherTry() {
        // The OTP the stub issued for this number during setUp.
        String otp = backend.otpFor(MOBILE);
        screen.etName.setText("Meera");
        // Chooses an OTP that cannot match: "1111" if the real one is "0000", and "0000"
        // otherwise.
        screen.etOtp.setText("0000".equals(otp) ? "1111" : "0000");
        TestSupport.click(screen.btnDone);
        TestSupport.await(() -> "Invalid OTP !!\nTry again...".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the OTP field is emptied for another try, and the user stays logged out.
        assertEquals("", screen.etOtp.getText().toString());
        assertFalse(loggedIn());

        // Entering the issued OTP on the same screen then completes the sign-up.
        screen.etOtp.setText(otp);
        TestSupport.click(screen.btnDone);
        TestSupport.await(this::loggedIn);
    }

    @Test
    public void aPickedPictureIsUploadedAndItsUrlGoesWithTheSignUp() {
        TestSupport.click(screen.ivProfile);
        // Points at the app's own drawable through an android.resource URI, so the picked picture
        // exists without any gallery app.
        Uri picture = Uri.parse("android.resource://" + screen.getPackageName() + "/" + R.drawable.ic_logo);
        // Answers the picker intent the profile-image tap started, as if an image had been chosen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        screen.etName.setText("Meera");
        TestSupport.click(screen.btnDone);
        TestSupport.await(this::loggedIn);

        // The upload goes to the "files" endpoint with folder=profile in its query.
        assertEquals("profile", backend.lastRequest("files").query().get("folder"));
        String url = backend.lastRequest("users/register").body().get("imageUrl").getAsString();
        assertTrue(url.endsWith("/" + R.drawable.ic_logo));
        // The same uploaded URL is sent in the sign-up and stored as the user's image URL.
        assertEquals(url, TestSupport.dataManager().getCurrentUserImgUrl());
    }

    @Test
    public void thePickedPictureIsShownTheTermsOpenAndFacebookIsNotReached() {
        Drawable placeholder = screen.ivProfile.getDrawable();
        TestSupport.click(screen.ivProfile);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Tapping the profile image asks for any image through ACTION_GET_CONTENT.
        assertEquals("image/*", pick.getType());
        Uri picture = Uri.parse("android.resource://" + screen.getPackageName() + "/" + R.drawable.ic_logo);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, screen.imageUri);
        assertNotNull(screen.ivProfile.getDrawable());
        // The picked URI is kept in imageUri, and the profile view shows a new drawable in place
        // of the placeholder.
        assertNotSame(placeholder, screen.ivProfile.getDrawable());

        Spanned terms = (Spanned) screen.tvTerms.getText();
        // Clicks the first TermsOfUseSpan in the terms text directly, since a span has no view of
        // its own to click.
        terms.getSpans(0, terms.length(), TermsOfUseSpan.class)[0].onClick(screen.tvTerms);
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The span opens the terms page with ACTION_VIEW.
        assertEquals("https://terms-host.example/termsOfUse.html", browse.getDataString());

        // Facebook cannot be reached here: its login fails, and nothing is registered
        TestSupport.click(screen.btnFb);
        // The social login fails with fb_login_error, no register request is sent, and no user id
        // is kept.
        assertEquals(screen.getString(R.string.fb_login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("users/register"));
        assertTrue(screen.fbUserId == null);
    }
}
