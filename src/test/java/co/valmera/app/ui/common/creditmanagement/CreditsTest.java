/*
 * Drives the tutor's Credits screen through the side menu against a backend stub, with each test
 * starting its own stub with one seeded tutor and a single "Credits" menu entry. The tests cover
 * the paged credit history and its total, the credit-values screen, redeeming through the Intercom
 * composer, and the cases of no network, an expired access token and an unreachable server. Setup
 * and teardown pair up, so each test gets a fresh stub that is stopped afterwards.
 */
package co.valmera.app.ui.common.creditmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import io.intercom.android.sdk.Intercom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    static final String TUTOR = "9100000021";

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The returned id is kept so that seedCredits can attach credits to this tutor.
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Asha");
        // This is the only menu entry seeded, so it sits at position 0 in the drawer, which is the
        // position openCredits taps.
        SideMenuItems.add(backend, "Credits", "SCREEN_CREDIT");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tutor logs in and opens Credits from the side menu. */
    CreditManagementActivity openCredits() {
        // Logs in as TUTOR and waits for the tutor home before the drawer is used.
        return openCredits(TestSupport.goHome(backend, TUTOR, HomeActivity.class).get());
    }

    static CreditManagementActivity openCredits(HomeActivity home) {
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null.
        home.rv_drawer_options.measure(0, 0);
        home.rv_drawer_options.layout(0, 0, 600, 600);
        home.rv_drawer_options.getChildAt(0).performClick();
        return TestSupport.open(home, CreditManagementActivity.class);
    }

    /**
     * Each credit is worth 10, so n credits total 10 × n; for example, 25 give the "250" checked
     * below.
     */
    void seedCredits(int n) {
        for (int i = 1; i <= n; i++) {
            backend.seedCredit(tutorId, "Referral " + i, 10, "2020-01-31T10:00:00.000Z");
        }
    }

    /**
     * The tall layout binds every row, including the last, which is what makes the screen ask for
     * the next page.
     */
    static void showAll(CreditManagementActivity screen) {
        screen.rv_credit_history.measure(0, 0);
        screen.rv_credit_history.layout(0, 0, 600, 20000);
    }

    @Test
    public void creditHistoryShowsTheTotalAndLoadsTheNextPageAtTheEnd() {
        seedCredits(25);
        CreditManagementActivity screen = openCredits();
        // The first page holds 20 of the 25 seeded credits, while the total already covers all of
        // them: 25 × 10 = 250.
        TestSupport.await(() -> screen.history.size() == 20);
        assertEquals("250", screen.tv_total_credits.getText().toString());
        showAll(screen);
        TestSupport.await(() -> screen.history.size() == 25);
        // The second request starts at offset 20, right after the first page, and returns the
        // remaining 5.
        assertEquals("20", backend.lastRequest("credits").query().get("offset"));
        View row = screen.rv_credit_history.getChildAt(0);
        assertEquals("Referral 1", ((android.widget.TextView) row.findViewById(R.id.tv_credit_title)).getText().toString());
        // The stored ISO timestamp is shown as the day, the full month name and the year.
        assertEquals("31 January 2020", ((android.widget.TextView) row.findViewById(R.id.tv_credit_date)).getText().toString());
        // a short page was the last: the end of the list asks for no more
        showAll(screen);
        TestSupport.await(() -> true);
        // Two requests in all: the 5-row second page was shorter than 20, so reaching its end
        // again did not fetch a third page.
        assertEquals(2, backend.count("credits"));
    }

    @Test
    public void creditValuesOpenFromTheCreditsScreen() {
        backend.seedCreditInfo("1 credit = 1 SMS", "Earn credits by referring tutors");
        CreditManagementActivity screen = openCredits();
        TestSupport.click(screen.iv_credit_info);
        CreditInfoActivity info = TestSupport.open(screen, CreditInfoActivity.class);
        TestSupport.await(() -> info.tv_credit_value.getText().length() > 0);
        assertEquals("1 credit = 1 SMS", info.tv_credit_value.getText().toString());
        assertEquals("Earn credits by referring tutors", info.tv_credit_description.getText().toString());
    }

    @Test
    public void redeemGoesToTheHelpDeskOnlyWithCredits() {
        HomeActivity home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
        CreditManagementActivity empty = openCredits(home);
        // A non-null total means the load has finished, so the empty state can be checked.
        TestSupport.await(() -> empty.totalCredits != null);
        assertEquals(View.VISIBLE, empty.tv_no_credits.getVisibility());
        // Clearing the shared client first means the assertNull below proves this click made no
        // Intercom request.
        Intercom.client().lastRequest = null;
        TestSupport.click(empty.tv_redeem);
        assertEquals(empty.getString(R.string.no_credits_to_redeem), ShadowToast.getTextOfLatestToast());
        assertNull(Intercom.client().lastRequest);

        seedCredits(1);
        // Credits is opened again from the same home, so this screen reloads and sees the newly
        // seeded credit.
        CreditManagementActivity screen = openCredits(home);
        TestSupport.await(() -> "10".equals(screen.totalCredits));
        TestSupport.click(screen.tv_redeem);
        assertEquals("composer:", Intercom.client().lastRequest);
    }

    @Test
    public void withoutANetworkTheHistoryIsNotAskedFor() {
        HomeActivity home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app reports itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        openCredits(home);
        assertEquals(home.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
        // The offline check stops the history request before anything reaches the stub.
        assertEquals(0, backend.count("credits"));
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheValuesAskedForAgain() {
        backend.seedCreditInfo("1 credit = 1 SMS", "");
        CreditManagementActivity screen = openCredits();
        // The token is expired only after the Credits screen has loaded, so only the info request
        // meets it.
        backend.expireAccessTokens();
        TestSupport.click(screen.iv_credit_info);
        CreditInfoActivity info = TestSupport.open(screen, CreditInfoActivity.class);
        TestSupport.await(() -> info.tv_credit_value.getText().length() > 0);
        // The first info request fails on the expired token, one refresh follows, and the request
        // is sent again, giving two info calls.
        assertEquals(2, backend.count("credits/info"));
        assertEquals(1, backend.count("users/refreshAccessToken"));
    }

    @Test
    public void creditValuesHideWhenTheyCannotBeHad() {
        CreditManagementActivity screen = openCredits();
        // With the stub stopped, the info request cannot connect, and the screen shows the same
        // no-internet toast used when there is no network.
        backend.stop();
        TestSupport.click(screen.iv_credit_info);
        CreditInfoActivity info = TestSupport.open(screen, CreditInfoActivity.class);
        TestSupport.await(() -> info.ll_credit_values.getVisibility() == View.GONE);
        assertEquals(info.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }
}
