/*
 * Reads a batch's announcement history in the tutor's batch details, against twelve seeded notices
 * spread over two days. openTab opens the details, selects the announcements page by its title and
 * waits for the first request to finish. layout gives the list a fixed size so its rows exist. The
 * tests cover the first page with its date headers, the next page fetched on scroll, a search and
 * a reload after token expiry.
 */
package co.valmera.app.ui.tutor.batchdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryAdapter;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;

import app.ui.notices.history.PaginationScrollListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** A tutor reads a batch's announcements, pages on and searches them. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementHistoryTest {

    static final String TUTOR = "9400000008";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        // Notices 1 to 6 fall on the first day and 7 to 12 on the second, with the minute equal to
        // the index. Newest first is therefore 12 down to 1, and only number 12 contains "Exam".
        for (int i = 1; i <= 12; i++) {
            backend.seedAnnouncement("alg1", tutorId, "Ravi", (i == 12 ? "Exam " : "Notice ") + i,
                    String.format("2026-03-%02dT10:%02d:00.000Z", i <= 6 ? 1 : 2, i));
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static AnnouncementHistoryFragment openTab(BackendStub backend, String tutor) {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, tutor);
        // The page index is found from the title list by the fragment's simple class name, not
        // hard-coded.
        details.view_pager.setCurrentItem(details.pagerAdapter.titles.indexOf(AnnouncementHistoryFragment.class.getSimpleName()));
        AnnouncementHistoryFragment tab = (AnnouncementHistoryFragment) details.pagerAdapter.getItem(details.view_pager.getCurrentItem());
        // Waits for exactly one request and for loading to end, so the first page is fully in the
        // adapter when the tab is returned.
        TestSupport.await(() -> backend.count("batches/alg1/announcements") == 1 && !tab.presenter.isLoading());
        return tab;
    }

    public static void layout(RecyclerView list) {
        // A tall exact size lets every row bind at once, which the scroll listener needs in order
        // to see the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    @Test
    public void noticesShowNewestFirstUnderTheirDates() {
        AnnouncementHistoryFragment tab = openTab(backend, TUTOR);
        AnnouncementHistoryAdapter adapter = tab.adapter;
        // header row, "2 Mar" header, 6 notices, "1 Mar" header, 4 notices
        assertEquals(1 + 1 + 6 + 1 + 4, adapter.getItemCount());
        assertEquals(AnnouncementHistoryAdapter.TYPE_DATE, adapter.getItemViewType(1));
        assertEquals("Exam 12", adapter.notices.get(1).getNotice());
        assertEquals(AnnouncementHistoryAdapter.TYPE_DATE, adapter.getItemViewType(8));
        assertTrue(tab.presenter.hasMorePages());

        layout(tab.rv_notices);
        // A scroll by 10 pixels is delivered to the listener directly. Reaching the end of the
        // list makes it ask for the next page.
        new PaginationScrollListener(tab).onScrolled(tab.rv_notices, 0, 10);
        TestSupport.await(() -> backend.count("batches/alg1/announcements") == 2 && !tab.presenter.isLoading());
        // The next page starts after the ten notices already loaded, so the offset is 10.
        assertEquals("10", backend.lastRequest("batches/alg1/announcements").query().get("offset"));
        // the next page's notices are of the same day: no new date header
        assertEquals(1 + 1 + 6 + 1 + 6, adapter.getItemCount());
        assertEquals("Notice 1", adapter.lastNotice().getNotice());
    }

    @Test
    public void searchReloadsTheMatches() {
        AnnouncementHistoryFragment tab = openTab(backend, TUTOR);
        tab.search_view.setQuery("exam", false);
        TestSupport.await(() -> backend.count("batches/alg1/announcements") == 2 && !tab.presenter.isLoading());
        assertEquals("exam", backend.lastRequest("batches/alg1/announcements").query().get("search"));
        // Three items: the header row, one date header and the single notice matching "exam".
        assertEquals(3, tab.adapter.getItemCount());
        assertEquals("Exam 12", tab.adapter.notices.get(1).getNotice());
    }

    @Test
    public void expiredSessionRenewsAndReloadsTheBatchNotices() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Tokens expire before the tab is opened, so its first request is refused. The list fills
        // only after the session is renewed and the request is sent again.
        backend.expireAccessTokens();
        details.view_pager.setCurrentItem(details.pagerAdapter.titles.indexOf(AnnouncementHistoryFragment.class.getSimpleName()));
        AnnouncementHistoryFragment tab = (AnnouncementHistoryFragment) details.pagerAdapter.getItem(details.view_pager.getCurrentItem());
        TestSupport.await(() -> tab.adapter.notices.size() == 12);
        assertEquals("Exam 12", tab.adapter.notices.get(1).getNotice());
    }
}
