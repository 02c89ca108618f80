/*
 * Exercises the tutor's enquiry list against a stubbed backend: paging through v2/enquiries,
 * debounced search, sorting, the filter screen, the caretaker tab, picking enquiries for SMS and
 * opening an enquiry's details. setUp seeds the tutor through EnquiryTestSupport, and each test
 * seeds its own enquiries before opening the list. Assertions mostly read the last recorded
 * v2/enquiries request and the adapter's rows. Waits usually pair the request count with
 * clearOnNextPage being false before the adapter is read.
 */
package co.valmera.app.ui.tutor.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;

import app.tutor.enquiry.listeners.EnquiriesScrollListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;
import stubs.backend.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EnquiriesTest {

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = EnquiryTestSupport.seedTutor(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    void seed(int count) {
        for (int i = 1; i <= count; i++) {
            // Enquiry i gets a ten-digit mobile ending in 10 + i (11 for the first) and status 2
            // when i is even, 1 when odd. Its creation day is i % 28 + 1, which stays between 1
            // and 28 for any count.
            EnquiryTestSupport.enquiry(backend, tutorId, "Student " + i, "98765432" + (10 + i), i % 2 == 0 ? 2 : 1, String.format("2026-01-%02dT10:00:00.000Z", i % 28 + 1));
        }
    }

    @Test
    public void theListShowsThirtyAPageAndTheNextAtTheEnd() {
        seed(35);
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        // 35 enquiries against a page limit of 30, so the first request brings 30.
        assertEquals(30, list.enquiriesAdapter.getItemCount());
        assertEquals("30", backend.lastRequest("v2/enquiries").query().get("limit"));

        EnquiryTestSupport.layout(list.rv_enquiries);
        // A fresh listener is called directly instead of scrolling. With the list laid out at its
        // end, it asks for the next page from offset 30, which returns the remaining 5.
        new EnquiriesScrollListener(list).onScrolled(list.rv_enquiries, 0, 10);
        TestSupport.await(() -> list.enquiriesAdapter.getItemCount() == 35);
        assertEquals("30", backend.lastRequest("v2/enquiries").query().get("offset"));
        // a short page: no more requests
        new EnquiriesScrollListener(list).onScrolled(list.rv_enquiries, 0, 10);
        // The count is the first load plus one next page; the second listener call added nothing.
        assertEquals(2, backend.count("v2/enquiries"));
    }

    @Test
    public void searchWaitsForTypingToPauseAndAnEmptyQueryShowsAllAgain() {
        seed(3);
        EnquiryTestSupport.enquiry(backend, tutorId, "Ravi Kumar", "9000000001", 1, "2026-01-05T10:00:00.000Z");
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        list.search_view.setQuery("ravi", false);
        // Only the extra enquiry matches "ravi", not the three seeded students, so one row is
        // shown.
        TestSupport.await(() -> list.enquiriesAdapter.getItemCount() == 1);
        assertEquals("ravi", backend.lastRequest("v2/enquiries").query().get("search"));

        list.search_view.setQuery("", false);
        TestSupport.await(() -> list.enquiriesAdapter.getItemCount() == 4);
        // An empty query sends no search parameter at all, and all 4 enquiries come back.
        assertNull(backend.lastRequest("v2/enquiries").query().get("search"));
    }

    @Test
    public void clearingTheSearchBeforeItRunsKeepsTheFullList() throws InterruptedException {
        seed(3);
        EnquiryTestSupport.enquiry(backend, tutorId, "Ravi Kumar", "9000000001", 1, "2026-01-05T10:00:00.000Z");
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        list.search_view.setQuery("ravi", false);
        list.search_view.setQuery("", false);
        // Typing then clearing at once: the wait expects only the first load and the reload for
        // the empty query, 2 requests in all.
        TestSupport.await(() -> backend.count("v2/enquiries") == 2 && !list.clearOnNextPage);

        // past the 500 ms debounce: the typed search must not run after the clear
        Thread.sleep(800);
        // The always-true wait gives any delayed search task its turn before the checks below show
        // that it did not run.
        TestSupport.await(() -> true);
        TestSupport.await(() -> !list.clearOnNextPage);
        assertNull(backend.lastRequest("v2/enquiries").query().get("search"));
        // Still 2 requests and 4 rows, so the pending "ravi" search was dropped by the clear.
        assertEquals(2, backend.count("v2/enquiries"));
        assertEquals(4, list.enquiriesAdapter.getItemCount());
    }

    @Test
    public void sortByNextFollowUp() {
        // The enquiry seeded first has the later follow-up time, so an ascending follow-up sort
        // must reverse the seed order.
        EnquiryTestSupport.enquiry(backend, tutorId, "Later", "9000000001", 1, "2026-01-05T10:00:00.000Z").addProperty("recentFollowUpTime", "2026-03-02T10:00:00.000Z");
        EnquiryTestSupport.enquiry(backend, tutorId, "Sooner", "9000000002", 1, "2026-01-06T10:00:00.000Z").addProperty("recentFollowUpTime", "2026-03-01T10:00:00.000Z");
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(list.findViewById(R.id.tv_sort));
        // Picks the option at index 2 of the sort dialog; the reload must then carry
        // sort=followUpAt_asc.
        EnquiryTestSupport.pick(EnquiryTestSupport.latestAlert(), 2);
        TestSupport.await(() -> backend.count("v2/enquiries") == 2 && !list.clearOnNextPage);
        assertEquals("followUpAt_asc", backend.lastRequest("v2/enquiries").query().get("sort"));
        assertEquals("Sooner", list.enquiriesAdapter.enquiries.get(0).getName());
    }

    @Test
    public void filterByStatusAndCreationDay() {
        seed(4);
        String today = app.constants.CommonUtils.formatDate(new java.util.Date(), "yyyy-MM-dd");
        EnquiryTestSupport.enquiry(backend, tutorId, "New today", "9000000001", 2, today + "T01:00:00.000Z");
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(list.findViewById(R.id.tv_filter));
        EnquiryFilterActivity filter = TestSupport.open(list, EnquiryFilterActivity.class);
        // statuses: Open, Closed; dates: Today, Last 7 days, Last 30 days
        TestSupport.click(EnquiryTestSupport.row(filter.rv_statuses, 1));
        ((CheckBox) EnquiryTestSupport.row(filter.rv_dates, 0).findViewById(R.id.cb_filter)).setChecked(true);
        ((CheckBox) EnquiryTestSupport.row(filter.rv_dates, 1).findViewById(R.id.cb_filter)).setChecked(true);
        // Ticking the second date row unticked the first, so only one date can be chosen; ticking
        // row 0 again leaves Today as the single date.
        assertTrue(!filter.dates.get(0).isSelected() && filter.dates.get(1).isSelected());
        ((CheckBox) EnquiryTestSupport.row(filter.rv_dates, 0).findViewById(R.id.cb_filter)).setChecked(true);
        TestSupport.click(filter.findViewById(R.id.btn_done));
        ShadowActivity result = shadowOf(filter);
        // Robolectric does not deliver the filter screen's result by itself, so it is passed to
        // the list by hand.
        shadowOf(list).receiveResult(filter.getIntent(), result.getResultCode(), result.getResultIntent());

        TestSupport.await(() -> backend.count("v2/enquiries") == 2 && !list.clearOnNextPage);
        RecordedRequest request = backend.lastRequest("v2/enquiries");
        assertEquals("2", request.query().get("status"));
        // Status row 1 sends status 2, and the Today date sends startDate as today's yyyy-MM-dd;
        // only the enquiry seeded today with status 2 is expected back.
        assertEquals(today, request.query().get("startDate"));
        assertEquals(1, list.enquiriesAdapter.getItemCount());
        assertEquals("New today", list.enquiriesAdapter.enquiries.get(0).getName());
    }

    @Test
    public void aCaretakerSeesAnotherTutorsEnquiriesInItsTab() {
        int other = backend.seedUser("9100000002", 91, BackendStub.TUTOR, "Meena");
        // Makes the seeded tutor a caretaker of the other tutor; the other tutor's enquiry stays
        // out of the default list, which shows just the 2 own ones.
        backend.seedCaretaker(tutorId, other);
        EnquiryTestSupport.enquiry(backend, other, "Meena's enquiry", "9000000001", 1, "2026-01-05T10:00:00.000Z");
        seed(2);
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        assertEquals(2, list.enquiriesAdapter.getItemCount());

        TestSupport.click(list.card_caretaker);
        // Tapping the caretaker card builds the tabs; the second tab can only be selected after
        // both exist.
        TestSupport.await(() -> list.tab_layout.getTabCount() == 2);
        list.tab_layout.getTabAt(1).select();
        TestSupport.await(() -> backend.count("v2/enquiries") == 2 && !list.clearOnNextPage);
        // The reload for the second tab sends the other tutor's id as tutorId, and that id is also
        // kept in the data manager.
        assertEquals(String.valueOf(other), backend.lastRequest("v2/enquiries").query().get("tutorId"));
        assertEquals("Meena's enquiry", list.enquiriesAdapter.enquiries.get(0).getName());
        assertEquals(other, TestSupport.dataManager().getEnquiryCaretakerTutorId());
    }

    @Test
    public void selectedEnquiriesGoToTheMessageScreen() {
        seed(3);
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(list.findViewById(R.id.tv_send_sms));
        // With nothing ticked, tapping send only shows a toast and starts no screen.
        assertEquals(list.getString(R.string.enquiry_select_for_sms), ShadowToast.getTextOfLatestToast());

        TestSupport.click(EnquiryTestSupport.row(list.rv_enquiries, 1).findViewById(R.id.cb_select));
        assertEquals(1, list.selectedEnquiries.size());
        TestSupport.click(list.findViewById(R.id.tv_send_sms));
        Intent sms = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateMessageActivity.class.getName(), sms.getComponent().getClassName());
        // Row 1 is the second seeded enquiry, passed to the compose screen as a parcelable list
        // extra.
        assertEquals("Student 2", ((Enquiry) sms.getParcelableArrayListExtra("param_enquiries").get(0)).getName());

        TestSupport.click(list.findViewById(R.id.ll_select_all));
        assertEquals(3, list.selectedEnquiries.size());
        // Select all ticks all 3 rows; unticking one drops the count to 2 and clears the
        // select-all box.
        assertTrue(list.cb_select_all.isChecked());
        TestSupport.click(EnquiryTestSupport.row(list.rv_enquiries, 0).findViewById(R.id.cb_select));
        assertEquals(2, list.selectedEnquiries.size());
        assertTrue(!list.cb_select_all.isChecked());
    }

    @Test
    public void aRowAndItsActionsOpenTheEnquiry() {
        seed(2);
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        View row = EnquiryTestSupport.row(list.rv_enquiries, 1);
        for (int id : new int[] {R.id.ll_enquiry, R.id.tv_update_followup, R.id.tv_view_batches}) {
            TestSupport.click(row.findViewById(id));
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(EnquiryDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
            // All three views open the same details screen for a result, with request code 868 and
            // the row's enquiry as a parcelable extra.
            assertEquals(868, started.requestCode);
            assertEquals("Student 2", ((Enquiry) started.intent.getParcelableExtra("param_enquiry")).getName());
        }
        // a closed detail screen that changed something reloads the list
        shadowOf(list).receiveResult(new Intent(list, EnquiryDetailsActivity.class), Activity.RESULT_OK, null);
        // A RESULT_OK from the details screen triggers a second list request.
        TestSupport.await(() -> backend.count("v2/enquiries") == 2);
    }
}
