/*
 * Robolectric tests for the counselling video list opened from the side menu. Videos are fetched
 * ten at a time from v2/changemakers, and scrolling to the last row asks for the next page with a
 * growing offset until a short page sets hasMore false. The tests also cover an empty list, a
 * request retried after the access token is renewed, and the toast shown when the backend is gone.
 * Each test starts its own backend, and tearDown stops it.
 */
package co.valmera.app.ui.common.counselling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CounsellingTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    CounsellingActivity counselling() {
        // SideMenu.open logs in with this mobile number and opens the screen through the side menu
        // item named by the given key.
        return SideMenu.open(backend, "9100000061", "SCREEN_CHAMPIONS", CounsellingActivity.class);
    }

    @Test
    public void videosComeTenAPageAndScrollingToTheEndLoadsTheRest() {
        // Twelve videos give one full page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            backend.seedCounsellingVideo("Talk " + i, "https://videos.example/" + i);
        }
        CounsellingActivity screen = counselling();
        TestSupport.await(() -> screen.videos.size() == 10);
        assertEquals("10", backend.lastRequest("v2/changemakers").query().get("limit"));
        // A full page of 10 leaves more to fetch.
        assertTrue(screen.presenter.hasMore());

        // The list is laid out before and after the scroll so row 9, the last, is bound; binding
        // it is what asks for the next page.
        SideMenu.layout(screen.rv_videos);
        screen.rv_videos.scrollToPosition(9);
        SideMenu.layout(screen.rv_videos);
        TestSupport.await(() -> screen.videos.size() == 12);
        assertEquals("10", backend.lastRequest("v2/changemakers").query().get("offset"));
        // The second page returned 2, fewer than the limit of 10, so no further page is expected.
        assertFalse(screen.presenter.hasMore());
        assertEquals("Talk 12", screen.videos.get(11).title);

        screen.rv_videos.scrollToPosition(0);
        SideMenu.layout(screen.rv_videos);
        // Row 0 is bound again after scrolling back; clicking it starts an activity whose data is
        // that video's URL.
        screen.rv_videos.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://videos.example/1", open.getDataString());
    }

    @Test
    public void noVideosShowsTheEmptyText() {
        CounsellingActivity screen = counselling();
        // Checking the request count as well makes sure the empty text shows after the response,
        // not before the first load.
        TestSupport.await(() -> backend.count("v2/changemakers") == 1 && screen.tv_empty.getVisibility() == View.VISIBLE);
        assertFalse(screen.presenter.hasMore());
    }

    @Test
    public void aFailedPageIsAskedAgainAfterTheSessionIsRenewed() {
        backend.seedCounsellingVideo("Talk 1", "https://videos.example/1");
        // Home is reached first so only the counselling request meets the expired token.
        co.valmera.app.ui.tutor.home.HomeActivity home = SideMenu.home(backend, "9100000061", "SCREEN_CHAMPIONS");
        backend.expireAccessTokens();
        CounsellingActivity screen = SideMenu.tap(home, CounsellingActivity.class);
        TestSupport.await(() -> screen.videos.size() == 1);
        // Two requests: the first is rejected, then repeated once the session is renewed.
        assertEquals(2, backend.count("v2/changemakers"));
    }

    @Test
    public void withoutNetworkTheErrorIsShown() {
        CounsellingActivity screen = counselling();
        TestSupport.await(() -> backend.count("v2/changemakers") == 1);
        // With the backend stopped, loadVideos is called directly, so the failure comes from the
        // network layer.
        backend.stop();
        screen.presenter.loadVideos();
        TestSupport.await(() -> screen.getString(R.string.no_internet_error).equals(ShadowToast.getTextOfLatestToast()));
        // The loading flag must be cleared after the failure as well as after a success.
        assertFalse(screen.presenter.isLoading());
    }
}
