/*
 * Tests the payments screen's students tab, the student picker of a new fee record, and one
 * student's fee details, all against a stubbed backend. setUp adds a Payments side-menu item and a
 * tutor with a twelve-student MATHS batch and a one-student SCI batch, 13 students in all.
 * seedRavi adds a second tutor whose fees this tutor looks after. The helpers open the tab or the
 * details screen and wait for their first data. tapRow and filterByBatch lay a list out before
 * clicking, since a RecyclerView has no view holders until then. Results of started screens are
 * passed back by hand.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.TestSupport;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * The students tab of the tutor's payments screen, picking the students of a fee record, and one
 * student's fee details with reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentStudentsTest {

    /**
     * Three months back and ten days ahead, as yyyy-MM-dd, so one fee is overdue and another still
     * due whenever the tests run.
     */
    static final String OLD = LocalDate.now().minusMonths(3).toString();
    static final String SOON = LocalDate.now().plusDays(10).toString();

    BackendStub backend;
    int tutor;
    /**
     * Id of the SCI batch; the batch filter sends it as batchIdColl and the fee record form keeps
     * it in batchIds, both as "[id]".
     */
    int science;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        SideMenuItems.add(backend, "Payments", "SCREEN_PAYMENTS");
        tutor = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
        backend.seedBatch(tutor, "MATHS", "Maths", "Class 9", "Maths", 1);
        science = backend.seedBatch(tutor, "SCI", "Science", "Class 9", "Science", 1).get("id").getAsInt();
        for (int i = 1; i <= 12; i++) {
            // Student ids 101 to 112.
            backend.seedBatchStudent("MATHS", 100 + i, "Student " + i, false);
        }
        backend.seedBatchStudent("SCI", 200, "Zoya", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    PaymentStudentsFragment studentsTab() {
        PaymentsActivity payments = PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
        // The students tab is page 3 of the payments pager; its fragment is read from the pager
        // adapter after switching to it.
        payments.viewPager.setCurrentItem(3);
        PaymentStudentsFragment tab = (PaymentStudentsFragment) payments.pagerAdapter.getFragment(3);
        // Ready when the first v2/users request has filled the list and the batch list for the
        // filter has loaded.
        TestSupport.await(() -> backend.count("v2/users") == 1 && tab.adapter.getItemCount() > 0 && !tab.batchList.isEmpty());
        return tab;
    }

    static void tapRow(RecyclerView list, int position) {
        PaymentsTest.layout(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the layout call comes first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The always-true wait lets the work the click queued run before the caller checks
        // anything.
        TestSupport.await(() -> true);
    }

    /** Ticks the batch at that row of the filter dialog and applies it. */
    static void filterByBatch(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView batches = dialog.findViewById(co.april2019.thc.R.id.rv_batches);
        PaymentsTest.layout(batches);
        // The tick is on the row's rl_selected view, not the row itself; Apply then reloads with
        // that batch.
        batches.findViewHolderForAdapterPosition(position).itemView.findViewById(co.april2019.thc.R.id.rl_selected).performClick();
        dialog.findViewById(co.april2019.thc.R.id.btn_apply).performClick();
        TestSupport.await(() -> true);
    }


    @Test
    public void theStudentsTabPagesTenAtATime() {
        PaymentStudentsFragment tab = studentsTab();
        // 13 students with a page size of 10, so the first page has 10.
        assertEquals(10, tab.adapter.getItemCount());
        PaymentsTest.layout(tab.rv_students);
        // Laying out the list reaches its end and loads the next page at offset 10, which brings
        // the last 3.
        TestSupport.await(() -> tab.adapter.getItemCount() == 13);
        assertEquals("10", backend.lastRequest("v2/users").query().get("offset"));
        assertEquals("10", backend.lastRequest("v2/users").query().get("limit"));
    }

    @Test
    public void theStudentsTabIsSearchedAndFilteredByBatch() {
        PaymentStudentsFragment tab = studentsTab();
        tab.search_view.setQuery("zoy", false);
        TestSupport.await(() -> "zoy".equals(backend.lastRequest("v2/users").query().get("search")) && tab.adapter.getItemCount() == 1);
        assertEquals("Zoya", tab.adapter.students.get(0).getName());

        // Clears the search on the presenter directly so the batch filter below runs without
        // "zoy".
        tab.presenter.setSearchQuery(null);
        TestSupport.click(tab.tv_filter);
        filterByBatch(1);
        // Row 1 of the filter dialog is the SCI batch; the request sends it as batchIdColl and
        // only its one student is listed.
        TestSupport.await(() -> ("[" + science + "]").equals(backend.lastRequest("v2/users").query().get("batchIdColl")) && tab.adapter.getItemCount() == 1);
        // The filter label counts the chosen batches.
        assertEquals("1 batches", tab.tv_filter.getText().toString());
    }

    /** Ravi, whose fees the tutor takes care of, with Ira in his batch. */
    int seedRavi() {
        int other = backend.seedUser("9100000003", 91, BackendStub.TUTOR, "Ravi");
        // Links the tutor as fee caretaker of the new tutor, whose ART batch has one student, id
        // 300.
        backend.seedFeeCaretaker(tutor, other);
        backend.seedBatch(other, "ART", "Art", "Class 9", "Art", 1);
        backend.seedBatchStudent("ART", 300, "Ira", false);
        return other;
    }

    @Test
    public void aCaretakerSeesThePickedTutorsStudentsEvenAfterTheSessionIsRenewed() {
        int other = seedRavi();
        PaymentStudentsFragment tab = studentsTab();
        // Tokens expire before the tutor is picked, so the tutors/students request that follows
        // must still succeed once the session is renewed.
        backend.expireAccessTokens();
        // Picks the second entry of the tutor chooser, the other tutor; the list then comes from
        // tutors/students with that tutorId.
        PaymentsTest.pickTutor((PaymentsActivity) tab.getActivity(), 1);
        TestSupport.await(() -> tab.adapter.getItemCount() == 1);
        assertEquals("Ira", tab.adapter.students.get(0).getName());
        assertEquals(String.valueOf(other), backend.lastRequest("tutors/students").query().get("tutorId"));

        // a refused page (session over) is fetched again once the session is renewed
        backend.expireAccessTokens();
        tab.loadStudents(true);
        // Waits for three tutors/students requests in all, with the list still showing the one
        // student.
        TestSupport.await(() -> backend.count("tutors/students") == 3 && tab.adapter.getItemCount() == 1);
    }


    @Test
    public void aFeeRecordsStudentsArePickedAndAnotherBatchStartsThePickAgain() {
        PaymentsActivity payments = PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
        shadowOf(payments).clickMenuItem(co.april2019.thc.R.id.action_new_fee_record);
        FeeRecordActivity form = TestSupport.open(payments, FeeRecordActivity.class);
        TestSupport.click(form.tv_students);
        StudentListActivity picker = TestSupport.open(form, StudentListActivity.class);
        // The picker shows 10 of the 13 students and has loaded its batches before any tap.
        TestSupport.await(() -> picker.adapter.getItemCount() == 10 && !picker.batches.isEmpty());
        tapRow(picker.rv_students, 0);
        tapRow(picker.rv_students, 1);
        // Tapping a row selects it, so two taps give two picked students.
        assertEquals(2, picker.selectedStudents.size());
        // the laid-out list asked for its next page: that answer comes before the filter
        TestSupport.await(() -> !picker.presenter.isLoading());

        TestSupport.click(picker.tv_filter);
        filterByBatch(1);
        TestSupport.await(() -> picker.adapter.getItemCount() == 1 && "Zoya".equals(picker.students.get(0).getName()));
        // Changing the batch filter empties the earlier selection, so the pick starts over.
        assertEquals(0, picker.selectedStudents.size());
        tapRow(picker.rv_students, 0);
        picker.btn_done.performClick();
        // Done puts the picked students in the result intent under PARAM_SELECTED_STUDENTS and
        // finishes the picker with RESULT_OK.
        ArrayList<StudentBaseModel> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(StudentListActivity.PARAM_SELECTED_STUDENTS);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(200, chosen.get(0).getStudentId());
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Once given the picker's result, the form shows the count and keeps the picked student's
        // batch id as "[id]".
        assertEquals("1 student", form.tv_students.getText().toString());
        assertEquals("[" + science + "]", form.batchIds);
    }


    StudentPaymentDetailsActivity openZoya() {
        PaymentStudentsFragment tab = studentsTab();
        tab.search_view.setQuery("zoy", false);
        TestSupport.await(() -> tab.adapter.getItemCount() == 1);
        tapRow(tab.rv_students, 0);
        StudentPaymentDetailsActivity details = TestSupport.open(tab.getActivity(), StudentPaymentDetailsActivity.class);
        // Ready once the transactions are loaded and the due amount is shown.
        TestSupport.await(() -> details.presenter.getTransactions() != null && details.tv_due_amount.getText().length() > 0);
        return details;
    }

    @Test
    public void aStudentsFeeDetailsShowTotalsAndEachInstalment() {
        // Three 300 fees on record 4: one paid, one unpaid with an old due date, and one due in
        // ten days. The total is 900, and the due amount is the two unpaid fees, 600.
        backend.seedFee(tutor, 200, "Zoya", 4, "Term fee", 300, OLD, OLD);
        backend.seedFee(tutor, 200, "Zoya", 4, "Term fee 2", 300, OLD, null);
        backend.seedFee(tutor, 200, "Zoya", 4, "Term fee 3", 300, SOON, null);
        StudentPaymentDetailsActivity details = openZoya();
        assertEquals("Zoya", details.tv_student_name.getText().toString());
        assertEquals("Total Rs 900.00", details.tv_total_amount.getText().toString());
        assertEquals("Due Rs 600.00", details.tv_due_amount.getText().toString());
        PaymentsTest.layout(details.rv_transactions);
        // Row 0 is the paid fee; row 1 is overdue and row 2 is still due, judged from their dates.
        assertEquals(3, details.rv_transactions.getChildCount());
        assertTrue(text(details, 1).startsWith("Overdue since"));
        assertTrue(text(details, 2).startsWith("Due "));

        details.rv_transactions.findViewHolderForAdapterPosition(0).itemView.findViewById(co.april2019.thc.R.id.tv_installments).performClick();
        Intent next = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(PaymentsInstallmentsActivity.class.getName(), next.getComponent().getClassName());
        // The installments link starts the installments screen for a result, carrying the fee
        // record with id 4 from the seed.
        assertEquals(4, ((FeeRecord) next.getParcelableExtra("param_fee_record")).getId());
    }

    // a caretaker opens and saves the picked tutor's fee record from the student's details
    @Test
    public void aCaretakerOpensAndSavesThePickedTutorsFeeRecord() {
        int other = seedRavi();
        // One 500 fee due soon on the other tutor's record 7, for the ART student.
        backend.seedFee(other, 300, "Ira", 7, "Art fee", 500, SOON, null);
        PaymentStudentsFragment tab = studentsTab();
        PaymentsTest.pickTutor((PaymentsActivity) tab.getActivity(), 1);
        TestSupport.await(() -> tab.adapter.getItemCount() == 1);
        tapRow(tab.rv_students, 0);
        StudentPaymentDetailsActivity details = TestSupport.open(tab.getActivity(), StudentPaymentDetailsActivity.class);
        TestSupport.await(() -> details.presenter.getTransactions() != null && !details.presenter.getTransactions().isEmpty());
        PaymentsTest.layout(details.rv_transactions);
        details.rv_transactions.findViewHolderForAdapterPosition(0).itemView.findViewById(co.april2019.thc.R.id.tv_installments).performClick();
        PaymentsInstallmentsActivity record = TestSupport.open(details, PaymentsInstallmentsActivity.class);
        // Waits until the record's name is shown, meaning it has loaded, before saving.
        TestSupport.await(() -> "Art fee".equals(record.tv_record_name.getText().toString()));
        TestSupport.click(record.btn_save);
        TestSupport.await(record::isFinishing);
        assertEquals(String.valueOf(other), backend.lastRequest("fees/record/7").query().get("tutorId"));
        // Both loading record 7 and saving the record carry the picked tutor's id as tutorId.
        assertEquals(String.valueOf(other), backend.lastRequest("fees/record").query().get("tutorId"));
    }

    static String text(StudentPaymentDetailsActivity details, int row) {
        // Reads a transaction row's tv_date text; the list must already be laid out, or the holder
        // is null.
        return ((android.widget.TextView) details.rv_transactions.findViewHolderForAdapterPosition(row).itemView
                .findViewById(co.april2019.thc.R.id.tv_date)).getText().toString();
    }

    @Test
    public void aReminderIsSentFromTheStudentsDetails() {
        JsonObject due = backend.seedFee(tutor, 200, "Zoya", 4, "Term fee", 300, OLD, null);
        StudentPaymentDetailsActivity details = openZoya();
        // Tapping the unpaid overdue fee asks for confirmation; confirming sends a reminder that
        // is stored against that instalment's id.
        tapRow(details.rv_transactions, 0);
        PaymentsTest.confirm();
        TestSupport.await(() -> "Reminder sent successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(due.get("id").getAsInt(), backend.find("feeReminders", r -> true).get(0).get("instalmentId").getAsInt());
    }

    @Test
    public void aPaidInstalmentOnlyTellsWhenItWasPaid() {
        backend.seedFee(tutor, 200, "Zoya", 4, "Term fee", 300, OLD, OLD);
        StudentPaymentDetailsActivity details = openZoya();
        tapRow(details.rv_transactions, 0);
        // Tapping a paid fee only shows when it was paid and stores no reminder.
        assertEquals("Paid " + OLD, ShadowToast.getTextOfLatestToast());
        assertTrue(backend.find("feeReminders", r -> true).isEmpty());
    }
}
