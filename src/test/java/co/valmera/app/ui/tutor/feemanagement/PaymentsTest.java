/*
 * Drives the Payments screen end to end against a stubbed backend under Robolectric: each test
 * seeds users and fees, logs a user in through openPayments, and checks the tabs' lists, summaries
 * and the query parameters the screen sent. setUp starts a fresh backend with a Payments side-menu
 * entry, a tutor and a student, and tearDown stops it, so no data crosses tests. The helpers need
 * a fixed order: open the screen, wait for the first tab to load, then switch tabs with showUnpaid
 * or showUpcoming, which wait for a new load rather than the first one. Tutors hit
 * fees/transactions and students or parents hit students/fees/transactions, so every wait adds
 * both counters.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.drawer.DrawerBaseActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;

import d.a.a.d.f.i.unpaid.UnpaidPresenter;
import d.a.a.d.f.i.upcoming.UpcomingPresenter;

import feerecord.paid.PaidPresenter;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * The payments screen from the side menu: whose fees, the tabs, paid / unpaid / upcoming fees of a
 * tutor and of a student or parent, and reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /**
     * Dates come from the clock at run time. OLD, three months back, always lies before the first
     * day of the current month, so the this-month filter drops it. SOON, ten days ahead, puts an
     * unpaid fee in the upcoming tab rather than the unpaid one.
     */
    static final String TODAY = LocalDate.now().toString();
    static final String OLD = LocalDate.now().minusMonths(3).toString();
    static final String SOON = LocalDate.now().plusDays(10).toString();

    /**
     * Recreated in setUp for each test. The ids tutor and kiran are what seedUser returned, and
     * they are passed back as the owner and the student of seeded fees.
     */
    BackendStub backend;
    int tutor;
    int kiran;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Seeded before any login because openPayments clicks the drawer's first row and relies on
        // it being this entry.
        SideMenuItems.add(backend, "Payments", "SCREEN_PAYMENTS");
        tutor = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
        kiran = backend.seedUser("9100000002", 91, BackendStub.STUDENT, "Kiran");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The user logs in, opens the side menu's Payments and waits for the first tab's load. */
    public static <T extends DrawerBaseActivity> PaymentsActivity openPayments(BackendStub backend, String mobile, Class<T> home) {
        T screen = TestSupport.goHome(backend, mobile, home).get();
        // A RecyclerView creates its rows only during layout, so without measuring and laying out
        // the drawer list by hand, getChildAt(0) would be null.
        screen.rv_drawer_options.measure(0, 0);
        screen.rv_drawer_options.layout(0, 0, 600, 600);
        screen.rv_drawer_options.getChildAt(0).performClick();
        PaymentsActivity payments = TestSupport.open(screen, PaymentsActivity.class);
        // Either endpoint counts, since the tutor's screen loads fees/transactions and a student's
        // or parent's loads students/fees/transactions. idle then waits for both the summary and
        // the page of the paid tab.
        TestSupport.await(() -> backend.count("fees/transactions") + backend.count("students/fees/transactions") > 0 && idle(paid(payments)));
        return payments;
    }

    PaymentsActivity tutorPayments() {
        return openPayments(backend, "9100000001", HomeActivity.class);
    }

    /** The tab's summary and page have come. */
    static boolean idle(PaidFragment paid) {
        // The presenter field is held under a wider type, so it is cast to read its two loading
        // flags. Both must be false before anything asserts on the list or the summary text.
        PaidPresenter<?> p = (PaidPresenter<?>) paid.presenter;
        return !p.transactionsLoading && !p.summaryLoading;
    }

    static PaidFragment paid(PaymentsActivity payments) {
        // The pager's first page is the paid tab for every role used in these tests.
        return (PaidFragment) payments.pagerAdapter.getFragment(0);
    }

    static void layout(RecyclerView list) {
        // A 20000-pixel height lays out every loaded row at once. Then getChildAt and view-holder
        // lookups find a view, and in the paging test the list reaches its end and asks for the
        // next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 20000);
    }

    /** Picks an item of the list dialog shown last. */
    static void pick(int position) {
        // Builds the row view from the dialog's adapter and clicks it by position, so the dialog's
        // list never needs a layout pass.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        // The condition holds from the start. Callers that need the pick's reload to finish wait
        // on their own condition afterwards.
        TestSupport.await(() -> true);
    }

    /** Picks the tutor at that row of the caretaker card's list (0: the user's own records). */
    public static void pickTutor(PaymentsActivity payments, int position) {
        TestSupport.click(payments.ll_caretaker);
        // The caretaker rows arrive from the backend, so this waits until the list has more than
        // position rows; picking sooner could click a row that is not there.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() > position);
        pick(position);
    }

    /**
     * Presses the positive button of the most recent dialog, which accepts a reminder or delete
     * prompt.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    UnpaidFragment showUnpaid(PaymentsActivity payments) {
        // The counter is read before switching so the wait needs a load newer than the first
        // tab's; otherwise the first tab's requests alone would satisfy it.
        int before = backend.count("fees/transactions") + backend.count("students/fees/transactions");
        payments.viewPager.setCurrentItem(1);
        UnpaidFragment unpaid = (UnpaidFragment) payments.pagerAdapter.getFragment(1);
        // Both flags of the unpaid presenter must clear as well, since the page and the summary
        // are tracked separately.
        TestSupport.await(() -> backend.count("fees/transactions") + backend.count("students/fees/transactions") > before
                && !((UnpaidPresenter<?>) unpaid.presenter).isTransactionsLoading && !((UnpaidPresenter<?>) unpaid.presenter).isSummaryLoading);
        return unpaid;
    }

    UpcomingFragment showUpcoming(PaymentsActivity payments) {
        int before = backend.count("fees/transactions") + backend.count("students/fees/transactions");
        payments.viewPager.setCurrentItem(2);
        // Same wait as showUnpaid, on the third page and with the upcoming presenter's flags.
        UpcomingFragment upcoming = (UpcomingFragment) payments.pagerAdapter.getFragment(2);
        TestSupport.await(() -> backend.count("fees/transactions") + backend.count("students/fees/transactions") > before
                && !((UpcomingPresenter<?>) upcoming.presenter).isTransactionsLoading && !((UpcomingPresenter<?>) upcoming.presenter).isSummaryLoading);
        return upcoming;
    }


    @Test
    public void aCaretakerPicksWhoseFeesTheTabsShow() {
        int other = backend.seedUser("9100000003", 91, BackendStub.TUTOR, "Ravi");
        backend.seedFeeCaretaker(tutor, other);
        // Only the other tutor has a fee after the two tutors are linked, so the user's own
        // records show none until that tutor is picked.
        backend.seedFee(other, kiran, "Kiran", 7, "Term fee", 900, OLD, OLD);
        PaymentsActivity payments = tutorPayments();
        assertEquals(0, paid(payments).adapter.getItemCount());

        TestSupport.click(payments.ll_caretaker);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Row 0 is the user's own records, so row 1 is the single other tutor linked above.
        pick(1);
        TestSupport.await(() -> paid(payments).adapter.getItemCount() == 1 && idle(paid(payments)));
        assertEquals("Ravi", payments.tv_caretaker_name.getText().toString());
        // The pick is kept in the data manager and is also sent as tutorId on the reload.
        assertEquals(other, TestSupport.dataManager().getCaretakerTutorId());
        assertEquals(String.valueOf(other), backend.lastRequest("fees/transactions").query().get("tutorId"));
        assertEquals("Rs 900.00", paid(payments).tv_summary_amount.getText().toString());
    }

    @Test
    public void switchingTabsLoadsTheNewTabWithoutTheOldFilter() {
        // The null last date leaves this fee unpaid, and its OLD due date is one the month filter
        // would exclude.
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 500, OLD, null);
        PaymentsActivity payments = tutorPayments();
        TestSupport.click(paid(payments).tv_filter);
        // Row 1 of the filter dialog sets a startDate; waiting on that parameter shows the
        // filtered reload has gone out.
        pick(1);
        TestSupport.await(() -> backend.lastRequest("fees/transactions").query().get("startDate") != null && idle(paid(payments)));
        assertTrue(payments.filterApplied);

        UnpaidFragment unpaid = showUnpaid(payments);
        // Switching tabs clears the flag, and the next request carries no startDate, so the unpaid
        // tab lists the old due the filter would have hidden.
        assertEquals(false, payments.filterApplied);
        assertNull(backend.lastRequest("fees/transactions").query().get("startDate"));
        assertEquals("unpaid", backend.lastRequest("fees/transactions").query().get("type"));
        assertEquals(1, unpaid.adapter.getItemCount());
        // A tutor gets four tabs; the student test below expects three.
        assertEquals(4, payments.pagerAdapter.getCount());
    }


    @Test
    public void theTutorsPaidFeesComeTwentyAPageWithTheirTotal() {
        // 25 fees of 100: the first page holds 20, the summary covers all 25 as Rs 2500.00, and
        // reaching the end asks for offset 20 to fetch the remaining 5.
        for (int i = 0; i < 25; i++) {
            backend.seedFee(tutor, kiran, "Kiran", 1, "Fee " + i, 100, OLD, OLD);
        }
        PaymentsActivity payments = tutorPayments();
        PaidFragment paid = paid(payments);
        assertEquals(20, paid.adapter.getItemCount());
        assertEquals("Rs 2500.00", paid.tv_summary_amount.getText().toString());
        assertEquals("25 fees", paid.tv_summary_count.getText().toString());

        // Laying out the tall list brings its last row into view, which starts the second page's
        // load.
        layout(paid.rv_transactions);
        TestSupport.await(() -> paid.adapter.getItemCount() == 25);
        assertEquals("20", backend.lastRequest("fees/transactions").query().get("offset"));
        assertEquals("paid", backend.lastRequest("fees/transactions").query().get("type"));
    }

    @Test
    public void paidFeesAreSearchedFilteredByDateAndRefreshed() {
        int meera = backend.seedUser("9100000004", 91, BackendStub.STUDENT, "Meera");
        // kiran's fee is due and paid today and meera's three months back, so the this-month
        // filter keeps only kiran's.
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 100, TODAY, TODAY);
        backend.seedFee(tutor, meera, "Meera", 2, "Term fee", 200, OLD, OLD);
        PaymentsActivity payments = tutorPayments();
        PaidFragment paid = paid(payments);
        assertEquals(2, paid.adapter.getItemCount());

        TestSupport.click(paid.tv_search);
        assertEquals(View.VISIBLE, paid.search_view.getVisibility());
        // A partial lower-case query is sent as the search parameter, and only meera's fee comes
        // back.
        paid.search_view.setQuery("meer", false);
        TestSupport.await(() -> "meer".equals(backend.lastRequest("fees/transactions").query().get("search")) && paid.adapter.getItemCount() == 1);
        assertEquals("Meera", paid.adapter.transactions.get(0).getStudentName());

        // The search is cleared on the presenter directly so the date filter that follows is not
        // combined with it.
        paid.presenter.setSearchQuery(null);
        TestSupport.click(paid.tv_filter);
        pick(1);
        TestSupport.await(() -> paid.adapter.getItemCount() == 1 && "Kiran".equals(paid.adapter.transactions.get(0).getStudentName()));
        // The startDate is the first of this month: the first eight characters of a yyyy-MM-dd
        // date keep yyyy-MM-, and 01 is appended.
        assertEquals(TODAY.substring(0, 8) + "01", backend.lastRequest("fees/transactions").query().get("startDate"));

        // A fee dated today is added behind the screen, so only a fresh load can raise the count
        // to 2. That count is kiran's fee plus the new one, with meera's old fee still filtered
        // out.
        backend.seedFee(tutor, meera, "Meera", 2, "Bus fee", 50, TODAY, TODAY);
        int loads = backend.count("fees/transactions");
        paid.swipe_refresh_layout.setRefreshing(true);
        // The listener is invoked directly after setRefreshing(true), as a pull gesture would do.
        // The assertion below checks that the screen turns the spinner off once the load ends.
        new feerecord.paid.PaidRefreshListener(paid).onRefresh();
        TestSupport.await(() -> backend.count("fees/transactions") > loads && paid.adapter.getItemCount() == 2);
        assertEquals(false, paid.swipe_refresh_layout.isRefreshing());
    }

    @Test
    public void aStudentSeesOnlyTheirOwnPaidFees() {
        int meera = backend.seedUser("9100000004", 91, BackendStub.STUDENT, "Meera");
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 100, OLD, OLD);
        backend.seedFee(tutor, meera, "Meera", 2, "Term fee", 200, OLD, OLD);
        // Logged in as the student, the screen hides the caretaker card, shows three tabs, and
        // sends the student's own id, so meera's fee stays out.
        PaymentsActivity payments = openPayments(backend, "9100000002", StudentHomeActivity.class);
        assertEquals(View.GONE, payments.ll_caretaker.getVisibility());
        assertEquals(3, payments.pagerAdapter.getCount());
        assertEquals(1, paid(payments).adapter.getItemCount());
        assertEquals("Rs 100.00", paid(payments).tv_summary_amount.getText().toString());
        assertEquals(String.valueOf(kiran), backend.lastRequest("students/fees/transactions").query().get("studentId"));
    }


    @Test
    public void theTutorsUnpaidDuesAndTheirTotal() {
        // Three fees: an overdue unpaid 300, an unpaid 400 due in ten days and a paid 100. Only
        // the first counts as unpaid, so the total is Rs 300.00.
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 300, OLD, null);
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee 2", 400, SOON, null);
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee 0", 100, OLD, OLD);
        UnpaidFragment unpaid = showUnpaid(tutorPayments());
        assertEquals(1, unpaid.adapter.getItemCount());
        assertEquals("Term fee", unpaid.adapter.transactions.get(0).getName());
        assertEquals("Rs 300.00", unpaid.tv_summary_amount.getText().toString());
    }

    @Test
    public void aStudentSeesTheirOwnUnpaidDues() {
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 300, OLD, null);
        int meera = backend.seedUser("9100000004", 91, BackendStub.STUDENT, "Meera");
        // Another student's unpaid 700 must stay out of this student's total of 300.
        backend.seedFee(tutor, meera, "Meera", 2, "Term fee", 700, OLD, null);
        UnpaidFragment unpaid = showUnpaid(openPayments(backend, "9100000002", StudentHomeActivity.class));
        assertEquals(1, unpaid.adapter.getItemCount());
        assertEquals("Rs 300.00", unpaid.tv_summary_amount.getText().toString());
        assertEquals("unpaid", backend.lastRequest("students/fees/transactions").query().get("type"));
    }

    @Test
    public void theTutorsUpcomingDues() {
        // The overdue 300 belongs to the unpaid tab; only the 400 due soon is upcoming.
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 300, OLD, null);
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee 2", 400, SOON, null);
        UpcomingFragment upcoming = showUpcoming(tutorPayments());
        assertEquals(1, upcoming.adapter.getItemCount());
        assertEquals("Term fee 2", upcoming.adapter.transactions.get(0).getName());
        assertEquals("Rs 400.00", upcoming.tv_summary_amount.getText().toString());

        // a reminder can go out before the due date too
        layout(upcoming.rv_transactions);
        // Tapping a row opens the reminder prompt that confirm accepts.
        TestSupport.click(upcoming.rv_transactions.getChildAt(0));
        confirm();
        TestSupport.await(() -> "Reminder sent successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        // find with an always-true predicate returns every stored reminder, so exactly one was
        // written.
        assertEquals(1, backend.find("feeReminders", r -> true).size());
    }

    @Test
    public void aParentSeesTheViewedChildsUpcomingDues() {
        // The viewed child is set before login, and the summary request must carry that child's
        // id.
        int parent = backend.seedUser("9100000009", 91, BackendStub.PARENT, "Meera");
        backend.linkParent(parent, kiran);
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee 2", 400, SOON, null);
        TestSupport.dataManager().setViewingStudentId(kiran);
        UpcomingFragment upcoming = showUpcoming(openPayments(backend, "9100000009", ParentHomeActivity.class));
        assertEquals(1, upcoming.adapter.getItemCount());
        assertEquals(String.valueOf(kiran), backend.lastRequest("students/fees/summary").query().get("studentId"));
    }

    @Test
    public void theTutorRemindsAStudentOfADue() {
        // The record id 5 and the instalment's own id both appear in the reminder path, as the
        // last assertion checks.
        JsonObject due = backend.seedFee(tutor, kiran, "Kiran", 5, "Term fee", 300, OLD, null);
        UnpaidFragment unpaid = showUnpaid(tutorPayments());
        layout(unpaid.rv_transactions);
        TestSupport.click(unpaid.rv_transactions.getChildAt(0));
        confirm();
        // Waits for the stored reminder first and then for the toast, since the test checks both.
        TestSupport.await(() -> backend.find("feeReminders", r -> true).size() == 1);
        TestSupport.await(() -> "Reminder sent successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(due.get("id").getAsInt(), backend.find("feeReminders", r -> true).get(0).get("instalmentId").getAsInt());
        // The first request whose path ends in reminder is the one the tap sent.
        assertEquals("fees/record/5/instalment/" + due.get("id").getAsInt() + "/reminder", backend.requests().stream()
                .filter(r -> r.path().endsWith("reminder")).findFirst().get().path());
    }

    // ---- the rules these rest on ----

    @Test
    public void anotherTutorsFeesAreRefusedToANonCaretaker() {
        int other = backend.seedUser("9100000003", 91, BackendStub.TUTOR, "Ravi");
        backend.seedFee(other, kiran, "Kiran", 7, "Term fee", 900, OLD, OLD);
        PaymentsActivity payments = tutorPayments();
        // The caretaker id is set straight on the activity, skipping the picker, so the load goes
        // out for a tutor this user is not linked to. onLayoutReady then makes the paid tab
        // reload.
        payments.caretakerTutorId = other;
        paid(payments).onLayoutReady();
        // The backend refuses with not allowed, shown as a toast, and no rows are added.
        TestSupport.await(() -> "not allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, paid(payments).adapter.getItemCount());
    }

    @Test
    public void aStudentCannotRemindAndTapsOnTheirDuesDoNothing() {
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 300, OLD, null);
        UnpaidFragment unpaid = showUnpaid(openPayments(backend, "9100000002", StudentHomeActivity.class));
        layout(unpaid.rv_transactions);
        // A tap that opened a prompt would change the latest dialog, so the dialog staying the
        // same shows that the student's tap did nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(unpaid.rv_transactions.getChildAt(0));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheLoadReplayed() {
        backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 300, OLD, null);
        PaymentsActivity payments = tutorPayments();
        // Tokens are expired after the first load, so the unpaid load must go through
        // users/refreshAccessToken before its data appears.
        backend.expireAccessTokens();
        UnpaidFragment unpaid = showUnpaid(payments);
        TestSupport.await(() -> unpaid.adapter.getItemCount() == 1 && unpaid.tv_summary_amount.getText().length() > 0);
        assertTrue(backend.count("users/refreshAccessToken") > 0);
        // the caretaker list is replayed too
        backend.expireAccessTokens();
        // Expiring again checks that the caretaker list is fetched the same way; its first row
        // must be the my-records label.
        TestSupport.click(payments.ll_caretaker);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(payments.getString(R.string.fee_my_records), ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    @Test
    public void aPaidInstalmentCannotBeReminded() {
        JsonObject fee = backend.seedFee(tutor, kiran, "Kiran", 5, "Term fee", 300, OLD, OLD);
        UnpaidFragment unpaid = showUnpaid(tutorPayments());
        // sendReminder is called directly with record 5, the paid instalment's id and the tutor,
        // since the unpaid list offers no paid fee to tap.
        unpaid.presenter.sendReminder(5, fee.get("id").getAsInt(), tutor);
        TestSupport.await(() -> "instalment already paid".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.find("feeReminders", r -> true).isEmpty());
    }
}
