package co.valmera.app.ui.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendStub;

/**
 * The way a user reaches a side-menu screen: log in as a tutor, the menu holds the screen's item,
 * a tap opens it. Also the answer to the last confirmation dialog.
 */
public final class SideMenu {

    private SideMenu() {
    }

    /**
     * A tutor (seeded here unless the test did) logs in and lands home; the side menu offers the
     * screen (a SCREEN_ code).
     */
    public static HomeActivity home(BackendStub backend, String mobile, String screen) {
        JsonObject item = new JsonObject();
        item.addProperty("title", screen);
        JsonObject link = new JsonObject();
        link.addProperty("screen", screen);
        item.add("deeplink", link);
        backend.insert("drawerOptions", item);
        // LocalBroadcastManager is a process-wide singleton: drop the one (and the receivers) of
        // the tests before, whose application is gone.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        if (backend.find("users", u -> mobile.equals(u.get("mobile").getAsString())).isEmpty()) {
            backend.seedUser(mobile, 91, BackendStub.TUTOR, "Asha");
        }
        HomeActivity home = TestSupport.goHome(backend, mobile, HomeActivity.class).get();
        TestSupport.await(() -> backend.count("users/details") == 1);
        return home;
    }

    /** Taps the menu's first item and opens the screen it starts. */
    public static <T extends Activity> T tap(HomeActivity home, Class<T> screen) {
        home.rv_drawer_options.measure(0, 0);
        home.rv_drawer_options.layout(0, 0, 600, 600);
        home.rv_drawer_options.getChildAt(0).performClick();
        return TestSupport.open(home, screen);
    }

    public static <T extends Activity> T open(BackendStub backend, String mobile, String screen, Class<T> screenClass) {
        return tap(home(backend, mobile, screen), screenClass);
    }

    /** Presses yes (or no) on the dialog shown last. */
    public static void answer(boolean yes) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a 600 x 2000 screen, so that its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 2000);
    }
}
