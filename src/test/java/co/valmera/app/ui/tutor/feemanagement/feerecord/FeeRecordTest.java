/*
 * Robolectric tests of the fee record screens against a stub backend: creating a record through
 * FeeRecordActivity and its instalment screen, and editing, deleting and downloading receipts for
 * a stored record. setUp adds the Payments side-menu entry and seeds a tutor, two batches with
 * their students and a 3000 fee structure. New records go through openForm, pick for dialog lists
 * and pickStudents for the student picker, then Next to PaymentsInstallmentsActivity; stored
 * records are opened by openRecord with only an id. Results of child activities are handed back
 * with receiveResult, and services are built and started by hand.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit.AddEditInstallmentActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * A tutor's new fee record (form, student pick, instalments) and a stored record's instalments:
 * edited, deleted, saved, the record deleted, receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeRecordTest {

    /**
     * Both dates are relative to the day the tests run: OLD serves as due and paid date of a paid
     * instalment, SOON as the due date of an unpaid one.
     */
    static final String OLD = LocalDate.now().minusMonths(2).toString();
    static final String SOON = LocalDate.now().plusDays(20).toString();

    BackendStub backend;
    int tutor;
    int structure;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Adds the Payments entry to the side menu so openPayments can reach the payments screen.
        SideMenuItems.add(backend, "Payments", "SCREEN_PAYMENTS");
        tutor = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
        backend.seedBatch(tutor, "MATHS", "Maths", "Class 9", "Maths", 1);
        backend.seedBatch(tutor, "SCI", "Science", "Class 9", "Science", 1);
        // Students 101 to 103 join MATHS and 200 joins SCI; 101 is among the two the creation test
        // picks.
        for (int i = 1; i <= 3; i++) {
            backend.seedBatchStudent("MATHS", 100 + i, "Student " + i, false);
        }
        backend.seedBatchStudent("SCI", 200, "Zoya", false);
        structure = seedStructure(backend, tutor, "Term fee", 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A structure of 3000 in two instalments: 1000 at joining, 2000 thirty days on. */
    public static int seedStructure(BackendStub backend, int tutor, String name, int taxType) {
        // Amount 3000 split 1000 + 2000; trigger values 0 and 30 give due dates of today and
        // thirty days on. taxType goes into the JSON text as a bare number.
        JsonObject st = JsonParser.parseString("{\"amount\":3000,\"taxType\":" + taxType + ",\"autoStructure\":0,\"instalments\":["
                + "{\"instalmentAmount\":1000,\"triggerDate\":1,\"triggerDateValue\":0},"
                + "{\"instalmentAmount\":2000,\"triggerDate\":1,\"triggerDateValue\":30}]}").getAsJsonObject();
        // Owner and name are added after parsing, so one template serves every call.
        st.addProperty("tutorId", tutor);
        st.addProperty("name", name);
        return backend.insert("feeStructures", st).get("id").getAsInt();
    }

    static void pick(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is taken from the adapter; the position also
        // serves as the row id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        TestSupport.await(() -> true);
    }

    static void layout(RecyclerView list) {
        // Exact specs of 600 by 20000 pixels let every row be laid out, so view holders exist for
        // all positions that tap and pickStudents use.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 20000);
    }

    static void tap(RecyclerView list, int row, int id) {
        layout(list);
        TestSupport.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    FeeRecordActivity openForm() {
        PaymentsActivity payments = co.valmera.app.ui.tutor.feemanagement.PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
        shadowOf(payments).clickMenuItem(R.id.action_new_fee_record);
        FeeRecordActivity form = TestSupport.open(payments, FeeRecordActivity.class);
        // Waits for the structures so the structure dialog has rows for pick(0).
        TestSupport.await(() -> form.presenter.getStructures() != null);
        return form;
    }

    /** Picks students in the picker the form opens (rows of the first page) and hands them back. */
    static void pickStudents(FeeRecordActivity form, int... rows) {
        TestSupport.click(form.tv_students);
        StudentListActivity picker = TestSupport.open(form, StudentListActivity.class);
        // Both the student rows and the batch list must be loaded before rows are clicked.
        TestSupport.await(() -> picker.adapter.getItemCount() > 0 && !picker.batches.isEmpty());
        for (int row : rows) {
            // Lays out again before each click, since a click may rebind the rows.
            layout(picker.rv_students);
            picker.rv_students.findViewHolderForAdapterPosition(row).itemView.performClick();
            TestSupport.await(() -> true);
        }
        picker.btn_done.performClick();
        // The picker's own result code and data are handed to the form, which then shows the
        // count, such as "2 students".
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }


    @Test
    public void aTutorCreatesAFeeRecordForTwoStudents() {
        FeeRecordActivity form = openForm();
        TestSupport.click(form.tv_fee_structure);
        pick(0);
        assertEquals("Term fee (Rs 3000.00)", form.tv_fee_structure.getText().toString());
        pickStudents(form, 0, 1);
        assertEquals("2 students", form.tv_students.getText().toString());
        TestSupport.click(form.tv_gst_type);
        // GST choice 2 is sent as gstinType 2.
        pick(2);
        // A discount of 300 lowers the 3000 total to 2700 and each instalment by the same ratio:
        // 1000 × 2700 / 3000 = 900, and 2000 becomes 1800.
        form.et_discount.setText("300");
        TestSupport.click(form.btn_next);

        PaymentsInstallmentsActivity installments = TestSupport.open(form, PaymentsInstallmentsActivity.class);
        assertEquals("Total Rs 2700.00", installments.tv_total_amount.getText().toString());
        assertEquals(2, installments.adapter.getItemCount());
        assertEquals(900.0, installments.presenter.getInstalments().get(0).getDiscountedAmount(), 0.001);
        TestSupport.click(installments.btn_save);
        TestSupport.await(installments::isFinishing);
        assertEquals("Record created successfully !!", ShadowToast.getTextOfLatestToast());

        JsonObject sent = backend.lastRequest("fees/record").body();
        assertEquals(structure, sent.get("structureId").getAsInt());
        assertEquals(2, sent.get("gstinType").getAsInt());
        // Instalment 2 is due thirty days from today, from its trigger value of 30.
        assertEquals(LocalDate.now().plusDays(30).toString(), sent.getAsJsonArray("instalments").get(1).getAsJsonObject().get("dueDate").getAsString());
        List<JsonObject> fees = backend.find("fees", f -> true);
        // Two students with two instalments each give four stored fees.
        assertEquals(4, fees.size());
        // One student's two fees sum to the discounted 2700.
        assertEquals(2700.0, fees.stream().filter(f -> f.get("studentId").getAsInt() == 101).mapToDouble(f -> f.get("amount").getAsDouble()).sum(), 0.001);
    }

    @Test
    public void theFormAsksForAStructureAndStudentsFirst() {
        FeeRecordActivity form = openForm();
        // Checks run in order: a structure, then students, then a discount no larger than the fee,
        // 5000 here against 3000.
        TestSupport.click(form.btn_next);
        assertEquals("Select fee structure", ShadowToast.getTextOfLatestToast());
        TestSupport.click(form.tv_fee_structure);
        pick(0);
        TestSupport.click(form.btn_next);
        assertEquals("Select students", ShadowToast.getTextOfLatestToast());
        pickStudents(form, 0);
        form.et_discount.setText("5000");
        TestSupport.click(form.btn_next);
        assertEquals("The discount is more than the fee", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aLoneDecimalPointInTheDiscountOrAnInstalmentsAmountIsRefused() {
        FeeRecordActivity form = openForm();
        TestSupport.click(form.tv_fee_structure);
        pick(0);
        pickStudents(form, 0);
        // A lone decimal point is refused and no screen is started.
        form.et_discount.setText(".");
        TestSupport.click(form.btn_next);
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        // An empty discount, by contrast, lets Next go on to the instalments.
        form.et_discount.setText("");
        TestSupport.click(form.btn_next);
        PaymentsInstallmentsActivity installments = TestSupport.open(form, PaymentsInstallmentsActivity.class);
        tap(installments.rv_instalments, 0, R.id.tv_edit);
        AddEditInstallmentActivity edit = TestSupport.open(installments, AddEditInstallmentActivity.class);
        edit.et_amount.setText(".");
        TestSupport.click(edit.btn_save);
        // A lone decimal point as an instalment amount counts as no amount; the edit screen stays
        // open.
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    // ---- a stored record ----

    PaymentsInstallmentsActivity openRecord(int recordId) {
        // The payments screen is opened first for the login and serves as the intent's context.
        Activity payments = co.valmera.app.ui.tutor.feemanagement.PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
        // The record carries only its id; the screen loads its instalments from the backend.
        FeeRecord record = new FeeRecord();
        record.setId(recordId);
        PaymentsInstallmentsActivity screen = Robolectric.buildActivity(PaymentsInstallmentsActivity.class,
                new Intent(payments, PaymentsInstallmentsActivity.class).putExtra(PaymentsInstallmentsActivity.PARAM_FEE_RECORD, record)).setup().get();
        // Waits for rows or the error view, so a missing record returns here too.
        TestSupport.await(() -> screen.adapter.getItemCount() > 0 || screen.tv_error.isShown());
        return screen;
    }

    @Test
    public void aStoredRecordShowsItsTotalsWithTax() {
        // Sets the tutor's tax rate to 18 percent.
        TestSupport.dataManager().setTutorTaxAmount(18);
        JsonObject record = new JsonObject();
        record.addProperty("tutorId", tutor);
        record.addProperty("structureId", seedStructure(backend, tutor, "Excl tax", 2));
        int id = backend.insert("feeRecords", record).get("id").getAsInt();
        backend.seedFee(tutor, 200, "Zoya", id, "Excl tax", 1000, OLD, OLD);
        backend.seedFee(tutor, 200, "Zoya", id, "Excl tax", 2000, SOON, null);
        PaymentsInstallmentsActivity screen = openRecord(id);
        assertEquals("Total Rs 3000.00", screen.tv_total_amount.getText().toString());
        // Only the paid amount includes the tax: 1000 × 1.18 = 1180, while total 3000 and due 2000
        // do not.
        assertEquals("Paid Rs 1180.00", screen.tv_paid_amount.getText().toString());
        assertEquals("Due Rs 2000.00", screen.tv_due_amount.getText().toString());
        assertEquals(2000.0, screen.presenter.getUnpaidAmount(), 0.001);
    }

    @Test
    public void aMissingRecordSaysSo() {
        // No record 99 exists, so the error view shows with the backend's message.
        PaymentsInstallmentsActivity screen = openRecord(99);
        assertTrue(screen.tv_error.isShown());
        assertEquals("record not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instalmentsAreEditedDeletedAndSaved() {
        // Three instalments of 1000 on record 7, with no record row seeded: the first paid, the
        // other two unpaid.
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, OLD, OLD);
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, SOON, null);
        int last = backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, LocalDate.now().plusDays(50).toString(), null).get("id").getAsInt();
        PaymentsInstallmentsActivity screen = openRecord(7);

        tap(screen.rv_instalments, 1, R.id.tv_edit);
        AddEditInstallmentActivity edit = TestSupport.open(screen, AddEditInstallmentActivity.class);
        edit.et_amount.setText("1500");
        edit.et_remarks.setText("second term");
        TestSupport.click(edit.btn_save);
        // The edit screen's result is handed back so the list takes the new amount and remarks.
        shadowOf(screen).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        tap(screen.rv_instalments, 2, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> screen.adapter.getItemCount() == 2);
        TestSupport.click(screen.btn_save);
        TestSupport.await(screen::isFinishing);
        assertEquals("Record updated successfully !!", ShadowToast.getTextOfLatestToast());
        JsonArray sent = backend.lastRequest("fees/record").body().getAsJsonArray("instalments");
        assertEquals(2, sent.size());
        assertEquals("second term", sent.get(1).getAsJsonObject().get("remarks").getAsString());
        // On save the deleted instalment is removed from the store and the rest sum to 1000 + 1500
        // = 2500.
        assertEquals(null, backend.byId("fees", last));
        assertEquals(2500.0, backend.find("fees", f -> true).stream().mapToDouble(f -> f.get("amount").getAsDouble()).sum(), 0.001);
    }

    @Test
    public void theLastUnpaidInstalmentIsNotDeletedAndUnsavedEditsAreAskedAbout() {
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, SOON, null);
        PaymentsInstallmentsActivity screen = openRecord(7);
        tap(screen.rv_instalments, 0, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> true);
        // Deleting the only instalment is refused and the row stays.
        assertEquals("Minimum 1 instalment required !!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.adapter.getItemCount());

        // Marking the screen as edited makes back ask first instead of finishing.
        screen.presenter.setEdited(true);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anUnsavedInstalmentDeletionIsAskedAboutOnBack() {
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, SOON, null);
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, LocalDate.now().plusDays(50).toString(), null);
        PaymentsInstallmentsActivity screen = openRecord(7);
        tap(screen.rv_instalments, 1, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> screen.adapter.getItemCount() == 1);
        // A deletion not yet saved also makes back ask first.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRecordIsDeleted() {
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, SOON, null);
        PaymentsInstallmentsActivity screen = openRecord(7);
        shadowOf(screen).clickMenuItem(R.id.action_delete_record);
        TestSupport.await(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(screen::isFinishing);
        assertEquals("Record deleted successfully !!", ShadowToast.getTextOfLatestToast());
        // Deleting the record removes all its fees.
        assertTrue(backend.find("fees", f -> true).isEmpty());
    }

    @Test
    public void aPaidInstalmentsReceiptIsViewedAndDownloaded() {
        int paid = backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, OLD, OLD).get("id").getAsInt();
        PaymentsInstallmentsActivity screen = openRecord(7);
        tap(screen.rv_instalments, 0, R.id.tv_view_receipt);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The receipt URL is the backend's receipts path followed by the paid fee's id.
        assertEquals(backend.url() + "fees/receipts/" + paid, view.getDataString());

        tap(screen.rv_instalments, 0, R.id.tv_download_receipt);
        // Without the storage permission no download service starts.
        assertEquals(null, shadowOf(screen).getNextStartedService());
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.rv_instalments, 0, R.id.tv_download_receipt);
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(DownloadPaymentReceiptService.class.getName(), service.getComponent().getClassName());
        assertEquals(view.getDataString(), service.getBundleExtra("param_bundle").getString("param_download_url"));
        assertEquals("Receipt is being downloaded!!\nCheck notification", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void theReceiptIsDownloadedInTheBackgroundWithANotification() {
        backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, OLD, OLD);
        int due = backend.seedFee(tutor, 200, "Zoya", 7, "Term fee", 1000, SOON, null).get("id").getAsInt();
        PaymentsInstallmentsActivity screen = openRecord(7);
        shadowOf((Application) TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.rv_instalments, 0, R.id.tv_download_receipt);
        Intent service = shadowOf(screen).getNextStartedService();
        // Run by hand with start id 1; the result is read from the list of all notifications.
        Robolectric.buildService(DownloadPaymentReceiptService.class, service).create().startCommand(0, 1);
        // The file is named from the URL's last segment, the fee id: a fee with id 5 would be
        // saved as receipt_5.json in the app's external Downloads folder.
        java.io.File file = new java.io.File(TestSupport.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                "receipt_" + android.net.Uri.parse(service.getBundleExtra("param_bundle").getString("param_download_url")).getLastPathSegment() + ".json");
        android.app.NotificationManager notifications = (android.app.NotificationManager) TestSupport.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        TestSupport.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()
                && "Receipt downloaded".equals(shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString()));
        assertTrue(file.length() > 0);
        // The saved receipt is the backend's JSON, holding the student's name.
        assertEquals("Zoya", JsonParser.parseString(readText(file)).getAsJsonObject().getAsJsonObject("receipt").get("studentName").getAsString());

        // an unpaid instalment has no receipt to fetch
        Intent unpaid = new Intent(service);
        Bundle bundle = new Bundle();
        bundle.putString("param_download_url", backend.url() + "fees/receipts/" + due);
        unpaid.putExtra("param_bundle", bundle);
        Robolectric.buildService(DownloadPaymentReceiptService.class, unpaid).create().startCommand(0, 2);
        // The second run uses start id 2 and is read back as notification 2 with the failure
        // title.
        TestSupport.await(() -> shadowOf(notifications).getNotification(2) != null
                && "The receipt could not be downloaded".equals(shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle().toString()));
    }

    /**
     * Wraps IOException in AssertionError so callers need no throws clause.
     */
    static String readText(java.io.File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
