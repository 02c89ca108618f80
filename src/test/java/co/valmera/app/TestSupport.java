/*
 * Shared helpers that point the app at a fresh backend, clear library statics left over from
 * earlier tests in the same sandbox, reach the application and its DataManager, and drive screens
 * the way a user would. Most helpers depend on a backend already returned by startBackend, because
 * the app's API setting only points at it from then on. Logging in can go two ways: logIn calls
 * the data layer directly and stores the tokens, while logInAs and goHome go through the launcher
 * and OTP screens and need the main looper turned with await. await is how every test waits for
 * network answers that arrive on background threads and are delivered through the main looper.
 */
package co.valmera.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.otp.OtpActivity;

import app.data.DataManager;
import app.network.api.RetrofitProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendStub;

/**
 * What the tests share: the backend stand-in with the app's API setting pointed at it, the app's
 * DataManager, the launcher as Android opens it, and waiting for answers on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static BackendStub startBackend() {
        BackendStub backend = new BackendStub();
        // The server must be running before its URL is read and handed to the app's API setting.
        backend.start();
        System.setProperty(RetrofitProvider.API_URL_SETTING, backend.url());
        // Runs on every backend start, so each test begins free of the state listed below.
        resetSandboxStatics();
        return backend;
    }

    /**
     * Static state that outlives a test in the shared sandbox: FileProvider's cache of each
     * authority's folders (the previous test's temporary ones), Butter Knife's click switch,
     * left off when a test ends before the main looper turns it back on, LocalBroadcastManager
     * with the receivers of the tests before, whose application is gone, and two holders that keep
     * every screen of the tests before with its application (screens are never destroyed here), so
     * that the heap fills up over the suite: RecyclerView's prefetcher of the main thread, with each
     * list attached, and Google Play services' call queue, where each OTP screen's SMS retriever
     * call waits for good with no Play services here (the next call starts a new queue).
     */
    static void resetSandboxStatics() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            // Switches the debounced click listener back on, in case the previous test ended
            // before the looper re-enabled it.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            org.robolectric.util.ReflectionHelpers.setStaticField(
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
            ((ThreadLocal<?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                    Class.forName("androidx.recyclerview.widget.GapWorker"), "sGapWorker")).remove();
            // Finds the manager by its static field of its own type; if there is none, nothing is
            // cleared and the loop below does nothing.
            Class<?> playServices = Class.forName("com.google.android.gms.common.api.internal.GoogleApiManager");
            Object manager = null;
            for (java.lang.reflect.Field field : playServices.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == playServices) {
                    manager = field.get(null);
                }
            }
            // Empties every Map field of that manager instance, which is where queued calls are
            // held.
            for (java.lang.reflect.Field calls : playServices.getDeclaredFields()) {
                if (manager != null && calls.getType() == java.util.Map.class) {
                    calls.setAccessible(true);
                    ((java.util.Map<?, ?>) calls.get(manager)).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or class fails the test at setup, so a library change that renames
            // these fields is reported at once rather than passing unnoticed.
            throw new IllegalStateException(e);
        }
    }

    public static ValmeraApplication app() {
        return (ValmeraApplication) RuntimeEnvironment.getApplication();
    }

    public static DataManager dataManager() {
        // appComponent() is what the application component hands out as the DataManager, so tests
        // read and write the same session that the screens use.
        return app().getComponent().appComponent();
    }

    public static ActivityController<CheckUserActivity> launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Uses the package's own launch intent, so the launcher starts exactly as Android would
        // start it; setup() runs create, start and resume.
        return Robolectric.buildActivity(CheckUserActivity.class, intent).setup();
    }

    /**
     * Clicks like a user: Butter Knife's debounced listeners accept the next click only once the
     * main looper has run.
     */
    public static void click(android.view.View view) {
        view.performClick();
        // Idling right after the click runs the task that re-enables debounced listeners, so a
        // second click in the same test is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before each turn of the looper, so a condition that already
        // holds returns after only the final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives network threads time to answer; idling alone would only
                // run work that has already been posted.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing, so callers further up can still
                // see that the thread was interrupted.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything that the last callback posted, so views are up to date when
        // the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, opened as Android would with that intent. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the started intent off the queue, so calling this twice for the same start fails
        // on a null intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the number on the launcher and submits it: the OTP screen opens. */
    public static OtpActivity enterNumber(CheckUserActivity launcher, String countryCode, String mobile) {
        launcher.etCountryCode.setText(countryCode);
        launcher.etMobile.setText(mobile);
        click(launcher.btnSubmit);
        return open(launcher, OtpActivity.class);
    }

    /** Types the four digits on the OTP screen, submits them and hands the result to the launcher. */
    public static void enterOtp(CheckUserActivity launcher, OtpActivity otpScreen, String otp) {
        // The OTP must have at least four characters, one per box; anything past the fourth is
        // ignored and a shorter string throws.
        otpScreen.otp1.setText(otp.substring(0, 1));
        otpScreen.otp2.setText(otp.substring(1, 2));
        otpScreen.otp3.setText(otp.substring(2, 3));
        otpScreen.otp4.setText(otp.substring(3, 4));
        click(otpScreen.btnSubmit);
        ShadowActivity result = shadowOf(otpScreen);
        // The OTP screen is never really started for a result, so its result code and intent are
        // handed to the launcher by hand, as onActivityResult would receive them.
        shadowOf(launcher).receiveResult(otpScreen.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** Goes from the launcher through the OTP screen with the OTP that the backend sent. */
    public static void logInAs(BackendStub backend, CheckUserActivity launcher, String countryCode, String mobile) {
        OtpActivity otpScreen = enterNumber(launcher, countryCode, mobile);
        // The OTP is created by a request sent in the background, so it only exists once the
        // backend has handled that request.
        await(() -> backend.otpFor(mobile) != null);
        enterOtp(launcher, otpScreen, backend.otpFor(mobile));
    }

    /** Logs a seeded user in through the data layer and stores the session, as a login would. */
    public static void logIn(BackendStub backend, String mobile, int type) {
        backend.seedUser(mobile, 91, type, "Asha");
        JsonObject otp = new JsonObject();
        otp.addProperty("mobile", mobile);
        otp.addProperty("countryCode", 91);
        // blockingFirst waits for the answer on the test thread, so the backend has an OTP for
        // this number before the login object reads it.
        dataManager().generateOtp(otp).blockingFirst();
        JsonObject login = new JsonObject();
        login.addProperty("type", type);
        login.addProperty("mobile", mobile);
        // The login body sends the country code as the string "91", while the OTP request above
        // sends the number 91.
        login.addProperty("countryCode", "91");
        login.addProperty("otp", backend.otpFor(mobile));
        JsonObject session = dataManager().login(login).blockingFirst();
        // Storing both tokens makes later requests carry this session, and a refresh is possible
        // after expireAccessTokens.
        dataManager().setAccessToken(session.get("accessToken").getAsString());
        dataManager().setRefreshToken(session.get("refreshToken").getAsString());
    }

    /**
     * A seeded user logs in from the launcher as a person does (number, OTP) and lands on the
     * home of the user's role, which is returned.
     */
    public static <T extends Activity> ActivityController<T> goHome(BackendStub backend, String mobile, int type, Class<T> home) {
        backend.seedUser(mobile, 91, type, "Asha");
        return goHome(backend, mobile, home);
    }

    /** The same for a user that the test seeded. */
    public static <T extends Activity> ActivityController<T> goHome(BackendStub backend, String mobile, Class<T> home) {
        CheckUserActivity launcher = launch().get();
        logInAs(backend, launcher, "91", mobile);
        // The launcher starts the home only after it has handled the OTP result in the background,
        // so the test waits until that start is queued.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Fails if the user's role led to a different home than the caller expected.
        assertEquals(home.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(home, intent).setup();
    }
}
