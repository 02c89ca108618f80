/*
 * Checks where each side-menu entry leads, using the deep link the backend stub returns for it:
 * Intercom or Freshchat help for tutors and students, mail and phone links, referral sharing, and
 * the in-app web page. Each test inserts its drawer options in order and taps them by position, so
 * the insertion order decides which index holds which entry. Intercom's last request and
 * Freshchat's last options are shared between tests, so setUp clears them first. installHandler
 * registers an app that answers a given intent, which the mail and share cases need; the phone
 * case relies on no such app being registered.
 */
package co.valmera.app.ui.common.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;
import co.valmera.app.ui.common.aboutus.VideoEnabledWebView;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.JsonObject;

import io.intercom.android.sdk.Intercom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The side-menu items beyond the homes: help chat and FAQ, e-mail and phone, refer and earn, and
 * the in-app web page with its full-screen video.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        Intercom.client().lastRequest = null;
        Freshchat.lastFaqOptions = null;
        Freshchat.lastConversationOptions = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one drawer option with its title and a deeplink holding the screen key and an
     * optional paramOne, such as an e-mail address, phone number or URL.
     */
    void menuItem(String title, String screen, String paramOne) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        JsonObject link = new JsonObject();
        link.addProperty("screen", screen);
        link.addProperty("paramOne", paramOne);
        item.add("deeplink", link);
        backend.insert("drawerOptions", item);
    }

    static void tap(DrawerBaseActivity home, int position) {
        home.rv_drawer_options.measure(0, 0);
        // Laying the list out 2000 tall creates rows for every seeded entry, so tapping by
        // position finds a view.
        home.rv_drawer_options.layout(0, 0, 600, 2000);
        home.rv_drawer_options.getChildAt(position).performClick();
    }

    /** Lets an app on the device answer intents like this one (a mail app, a share target). */
    static void installHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.handler";
        info.activityInfo.name = "org.example.handler.Main";
        // After this registration the package manager resolves the intent, so the app can start it
        // instead of finding no target.
        shadowOf(TestSupport.app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void helpChatFaqMailPhoneAndMessengerFromTheMenu() {
        menuItem("Chat with us", "SCREEN_HELP_CHAT", null);
        menuItem("FAQ", "SCREEN_FAQ", null);
        menuItem("Mail us", "UTIL_EMAIL", "help@example.org");
        menuItem("Call us", "UTIL_PHONE", "9100000000");
        menuItem("Help", "SCREEN_HELP", null);
        installHandler(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@example.org")));
        // The options are inserted before login, so the home's drawer loads all five.
        HomeActivity home = TestSupport.goHome(backend, "9100000031", BackendStub.TUTOR, HomeActivity.class).get();

        tap(home, 0);
        assertEquals("composer:", Intercom.client().lastRequest);
        // The help chat opens Intercom's composer activity.
        assertEquals("io.intercom.android.sdk.ComposerActivity", shadowOf(TestSupport.app()).getNextStartedActivity().getComponent().getClassName());
        tap(home, 1);
        assertEquals("faqandroid", Freshchat.lastFaqOptions.tags.get(0));
        tap(home, 2);
        // paramOne becomes the mailto address, and the handler registered above receives the
        // intent.
        assertEquals("mailto:help@example.org", shadowOf(home).getNextStartedActivity().getDataString());
        // no dialer on this device: the phone item opens nothing
        tap(home, 3);
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(home, 4);
        // For tutors, SCREEN_HELP opens the Intercom messenger rather than the composer.
        assertEquals("messenger", Intercom.client().lastRequest);
    }

    @Test
    public void studentsGetTheSupportChatAndTheirFaq() {
        menuItem("Chat with us", "SCREEN_HELP_CHAT", null);
        menuItem("FAQ", "SCREEN_HOW", null);
        // The same SCREEN_HELP_CHAT key goes to Freshchat for a student, not to Intercom.
        StudentHomeActivity home = TestSupport.goHome(backend, "9100000032", BackendStub.STUDENT, StudentHomeActivity.class).get();
        tap(home, 0);
        assertEquals("support", Freshchat.lastConversationOptions.tags.get(0));
        tap(home, 1);
        // Student FAQs are filtered by their own tag, different from the tutor's "faqandroid".
        assertEquals("faqandroidstudent", Freshchat.lastFaqOptions.tags.get(0));
    }

    @Test
    public void referAndEarnSharesTheStoreLinkWithTheUsersCode() {
        menuItem("Refer and earn", "SCREEN_REFER", null);
        // Without a plain-text share target, the share tap would have nothing to start.
        installHandler(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        HomeActivity home = TestSupport.goHome(backend, "9100000033", BackendStub.TUTOR, HomeActivity.class).get();
        tap(home, 0);
        ReferEarnActivity refer = TestSupport.open(home, ReferEarnActivity.class);
        // The referral code shown is the user's own mobile number.
        assertEquals("9100000033", refer.tv_refer_code.getText().toString());

        TestSupport.click(refer.findViewById(co.april2019.thc.R.id.tv_share_refer));
        String text = shadowOf(refer).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text ends with the store link for this package, carrying the code as the
        // referrer.
        assertTrue(text, text.endsWith("details?id=" + refer.getPackageName() + "&referrer=9100000033"));
    }

    @Test
    public void aWebPagePlaysItsVideoFullScreenAndBackOrTheVideosEndLeavesIt() {
        menuItem("Our story", "UTIL_WEBVIEW", "http://127.0.0.1:1/story");
        HomeActivity home = TestSupport.goHome(backend, "9100000034", BackendStub.TUTOR, HomeActivity.class).get();
        tap(home, 0);
        CommonWebViewActivity page = TestSupport.open(home, CommonWebViewActivity.class);
        assertEquals("http://127.0.0.1:1/story", shadowOf(page.webView).getLastLoadedUrl());

        // the page's video goes full screen, then ends
        boolean[] hidden = new boolean[1];
        WebChromeClient.CustomViewCallback callback = () -> hidden[0] = true;
        // Calling the chrome client directly acts like the page's video entering full screen: the
        // video frame is shown and the rest of the page is hidden.
        page.chromeClient.onShowCustomView(new View(page), callback);
        assertEquals(View.VISIBLE, page.fl_video.getVisibility());
        assertEquals(View.INVISIBLE, page.ll_non_video.getVisibility());
        ((VideoEnabledWebView.JavascriptInterface) shadowOf(page.webView).getJavascriptInterface("_VideoEnabledWebView")).notifyVideoEnd();
        TestSupport.await(() -> hidden[0]);
        assertEquals(View.VISIBLE, page.ll_non_video.getVisibility());
        // Ending full screen calls the saved callback and then clears it, so the next back press
        // does not try to leave full screen again.
        assertNull(page.webView.customViewCallback);

        // back leaves full screen first, then the screen
        page.chromeClient.onShowCustomView(new View(page), callback);
        // The first back press only leaves full screen and empties the video frame; the second one
        // finishes the screen.
        page.onBackPressed();
        assertEquals(0, page.fl_video.getChildCount());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWebPageWithoutAnAddressCloses() {
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class).setup().get();
        // Started with no URL extra, the screen finishes itself during setup.
        assertTrue(page.isFinishing());
    }
}
