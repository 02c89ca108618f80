/*
 * Robolectric tests that drive the tutor's enquiry screens against a backend started fresh for
 * each test. Each test seeds data, walks the screens through taps, dialogs and pickers as a user
 * would, and then checks views, toasts, the backend's stored rows and its log of requests. setUp
 * seeds a tutor with statuses 1 Open and 2 Closed, follow-up types 1 Call and 2 Visit, and one
 * enquiry for Ravi. openDetails reaches that enquiry by tapping the first row of the enquiry list
 * and keeps the list in a field, so later steps can hand activity results back to it. The held
 * `enquiry` object is read after actions to see changes on the server side.
 */
package co.valmera.app.ui.tutor.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import app.enquiry.details.history.EnquiryHistoryScrollListener;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class EnquiryDetailsTest {

    /**
     * Started in setUp and stopped in tearDown, so no seeded row or logged request carries over
     * between tests.
     */
    BackendStub backend;
    int tutorId;
    /**
     * The record returned by seeding. The assertions on status, recentFollowUpType and name after
     * app actions expect it to show the backend's later changes, not only its seeded values.
     */
    JsonObject enquiry;
    /**
     * Set only by openDetails. The two add-enquiry tests declare their own local list instead,
     * because they never open the details screen.
     */
    EnquiriesActivity list;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = EnquiryTestSupport.seedTutor(backend);
        // Status 1 is Open in the seeded statuses, so the details screen starts on Open, and row 1
        // of the status list switches it to Closed.
        enquiry = EnquiryTestSupport.enquiry(backend, tutorId, "Ravi", "9876543210", 1, "2026-01-05T10:00:00.000Z");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Inserts a follow-up activity on the seeded enquiry with a fixed end time and returns the
     * stored record. The type is a seeded follow-up type (1 Call, 2 Visit). The status string
     * decides whether the details screen lists the activity as open.
     */
    JsonObject activity(int type, String status) {
        JsonObject a = new JsonObject();
        a.add("enquiryId", enquiry.get("id"));
        a.addProperty("type", type);
        // The details row shows this end time as "10:00 AM • 01 Mar 2026", which ties the stored
        // text format to the displayed one.
        a.addProperty("endTime", "2026-03-01 10:00:00");
        a.addProperty("status", status);
        return backend.insert("enquiryActivities", a);
    }

    /** From the start: the enquiry list, then a tap on the enquiry. */
    EnquiryDetailsActivity openDetails() {
        list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(EnquiryTestSupport.row(list.rv_enquiries, 0).findViewById(R.id.ll_enquiry));
        EnquiryDetailsActivity details = TestSupport.open(list, EnquiryDetailsActivity.class);
        // Two statuses means both seeded statuses have loaded. The status tests tap tv_status and
        // need both before they can pick row 1.
        TestSupport.await(() -> details.statuses.size() == 2);
        return details;
    }

    /**
     * Confirms a date dialog and then a time dialog for the given moment. getLatestDialog is read
     * a second time because the time dialog exists only after the date dialog's positive button is
     * clicked. Only year, month, day, hour and minute are copied from the Calendar.
     */
    static void pickDateTime(Calendar when) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        TestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        TestSupport.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aNewEnquiryIsSavedForTheTutorAndTheListReloads() {
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(list.fab_add_enquiry);
        AddEnquiryActivity add = TestSupport.open(list, AddEnquiryActivity.class);
        EnquiryDetailsFragment form = add.form();
        form.et_name.setText("Meena");
        form.et_mobile.setText("9123456780");
        // Spinner position 1 is checked below to be stored as status 2, so positions in the
        // spinner sit one below the status ids.
        form.spinner_status.setSelection(1);
        TestSupport.click(form.tv_select_date);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow passes the form's rule that the enquiry time must lie after the current time.
        // Yesterday is refused in the next test.
        pickDateTime(tomorrow);
        TestSupport.click(add.findViewById(R.id.btn_done));

        TestSupport.await(add::isFinishing);
        assertEquals("Enquiry Added successfully !!", ShadowToast.getTextOfLatestToast());
        // find filters stored rows by a predicate, and get(0) takes the first match. The only
        // other enquiry is Ravi, so the name Meena picks out the new one.
        JsonObject saved = backend.find("enquiries", e -> e.get("name").getAsString().equals("Meena")).get(0);
        assertEquals(tutorId, saved.get("tutorId").getAsInt());
        assertEquals(2, saved.get("status").getAsInt());
        // Saving also stores exactly one follow-up activity for the new enquiry, built from the
        // picked date and time.
        assertEquals(1, backend.find("enquiryActivities", a -> a.get("enquiryId").equals(saved.get("id"))).size());
        ShadowActivity result = shadowOf(add);
        // Robolectric does not deliver activity results by itself. Handing the add screen's result
        // to the list triggers its reload, after which the list shows Ravi and Meena, two rows.
        shadowOf(list).receiveResult(add.getIntent(), result.getResultCode(), result.getResultIntent());
        TestSupport.await(() -> list.enquiriesAdapter.getItemCount() == 2);
    }

    @Test
    public void theFormRefusesAPastTimeAndEmptyFieldsAndAddsASource() {
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(list.fab_add_enquiry);
        AddEnquiryActivity add = TestSupport.open(list, AddEnquiryActivity.class);
        EnquiryDetailsFragment form = add.form();
        TestSupport.click(form.tv_select_date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDateTime(yesterday);
        // The past time is refused with a toast, and the date label stays empty rather than
        // holding the rejected value.
        assertEquals("Enquiry time should be after current time !!", ShadowToast.getTextOfLatestToast());
        assertEquals("", form.tv_select_date.getText().toString());

        // the last source entry asks for a new source; an empty one is refused
        form.spinner_source.setSelection(form.spinner_source.getCount() - 1);
        // The source dialog appears only after the spinner's selection is handled, so the test
        // waits for it before reading its buttons.
        TestSupport.await(() -> form.sourceDialog != null);
        AlertDialog dialog = form.sourceDialog.dialog;
        // An empty input gives a toast and leaves the dialog open. The second click, with text
        // entered, fills the source label and dismisses the dialog.
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Empty source entered !!", ShadowToast.getTextOfLatestToast());
        form.sourceDialog.input.setText("Newspaper");
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Newspaper", form.tv_select_source.getText().toString());
        assertTrue(!dialog.isShowing());

        // Name and mobile are still empty, so saving is refused. count takes a request path, as
        // elsewhere in this file, so 0 means no save request was sent; the seeded enquiry row does
        // not enter this count.
        TestSupport.click(add.findViewById(R.id.btn_done));
        assertEquals(add.getString(R.string.enquiry_name_mobile_required), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("enquiries"));
    }

    @Test
    public void theEnquiryShowsItsOpenFollowUpsAndOneIsMarkedDone() {
        // Only the activity marked "created" is listed as open. The "completed" one is left out,
        // so the details list holds one row.
        activity(1, "created");
        activity(2, "completed");
        EnquiryDetailsActivity details = openDetails();
        assertEquals("Open", details.tv_status.getText().toString());
        assertEquals(1, details.rv_activities.getAdapter().getItemCount());
        TextView type = EnquiryTestSupport.row(details.rv_activities, 0).findViewById(R.id.tv_type);
        assertEquals("Call", type.getText().toString());
        TextView time = EnquiryTestSupport.row(details.rv_activities, 0).findViewById(R.id.tv_time);
        assertEquals("10:00 AM \u2022 01 Mar 2026", time.getText().toString());

        // Marking the row done removes it from the open list, and the backend then holds both
        // activities as completed, 2 rows.
        TestSupport.click(EnquiryTestSupport.row(details.rv_activities, 0).findViewById(R.id.tv_mark_done));
        TestSupport.await(() -> details.rv_activities.getAdapter().getItemCount() == 0);
        assertEquals(2, backend.find("enquiryActivities", a -> a.get("status").getAsString().equals("completed")).size());
    }

    @Test
    public void theStatusIsChanged() {
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.tv_status);
        // Row 1 of the status dialog's list is the second seeded status, Closed, with id 2, as the
        // assertion on the enquiry record confirms.
        TestSupport.click(EnquiryTestSupport.row(details.statusList, 1));
        TestSupport.await(() -> "Closed".equals(details.tv_status.getText().toString()));
        assertEquals(2, enquiry.get("status").getAsInt());
        assertTrue(!details.statusDialog.isShowing());
        // The details screen sets RESULT_OK after the change, so the screen that started it gets
        // an OK result.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void aFollowUpIsAddedAndAPastOneIsRefused() {
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.findViewById(R.id.tv_add_followup));
        // Item 1 of the follow-up type dialog is Visit, type 2, as the assertions after the second
        // attempt confirm.
        EnquiryTestSupport.pick(EnquiryTestSupport.latestAlert(), 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDateTime(yesterday);
        // The refused past follow-up adds nothing, so the list still counts 1 after the successful
        // retry with tomorrow.
        assertEquals(details.getString(R.string.enquiry_followup_in_past), ShadowToast.getTextOfLatestToast());

        TestSupport.click(details.findViewById(R.id.tv_add_followup));
        EnquiryTestSupport.pick(EnquiryTestSupport.latestAlert(), 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDateTime(tomorrow);
        TestSupport.await(() -> details.rv_activities.getAdapter().getItemCount() == 1);
        assertEquals(2, details.activities.get(0).getType());
        // After the follow-up is saved, the enquiry record's recentFollowUpType holds the new
        // follow-up's type.
        assertEquals(2, enquiry.get("recentFollowUpType").getAsInt());
        // back on the list, the enquiry's row shows the follow-up's type and time
        shadowOf(list).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), null);
        java.util.function.Supplier<String> row = () -> ((TextView) EnquiryTestSupport.row(list.rv_enquiries, 0).findViewById(R.id.tv_followup)).getText().toString();
        TestSupport.await(() -> row.get().startsWith("Visit"));
        // The pattern checks the type name, a 12-hour time, a three-letter month, a two-digit day
        // and a four-digit year. The exact values depend on the current clock, so they are not
        // compared.
        assertTrue(row.get(), row.get().matches("Visit \\d\\d:\\d\\d [AP]M \\w{3} \\d\\d, \\d{4}"));
    }

    @Test
    public void deletingAsksFirstThenClosesTheScreen() {
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.findViewById(R.id.tv_delete));
        // The negative button cancels the deletion, and the seeded enquiry row is still stored.
        TestSupport.click(details.deleteDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, backend.find("enquiries", e -> true).size());

        TestSupport.click(details.findViewById(R.id.tv_delete));
        TestSupport.click(details.deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming deletes the row, shows a toast and finishes the screen with RESULT_OK.
        TestSupport.await(details::isFinishing);
        assertEquals("Enquiry Deleted successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.find("enquiries", e -> true).size());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void theEnquiryBecomesAStudentOfTheChosenBatches() {
        // Two batches are seeded for the tutor, but the chooser below lists only one of them, B1.
        backend.seedBatch(tutorId, "B1", "Maths 10", "CBSE", "Maths", 1);
        backend.seedBatch(tutorId, "B2", "Online", "CBSE", "Maths", 2);
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.findViewById(R.id.tv_convert));
        // Waits for both the batch request and an AlertDialog, because the chooser is shown only
        // after the tutor's batches have been fetched.
        TestSupport.await(() -> backend.count("tutors/batches") == 1 && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog batches = EnquiryTestSupport.latestAlert();
        assertEquals(1, batches.getListView().getCount());
        EnquiryTestSupport.pick(batches, 0);
        TestSupport.click(batches.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> details.getString(R.string.enquiry_student_added).equals(ShadowToast.getTextOfLatestToast()));
        // The ten-digit mobile 9876543210 is sent to the batch-students request as 919876543210,
        // with 91 in front.
        assertEquals("919876543210", backend.lastRequest("batches/students/multiple").body().get("mobile").getAsString());
        // The enquiry is stored as a student of the picked batch B1.
        assertEquals(1, backend.find("batchStudents", s -> s.get("batchCode").getAsString().equals("B1")).size());
    }

    @Test
    public void anEnquiryWithABadMobileIsNotSentToBatches() {
        // Changing the held record before the screen opens makes the app read the five-digit
        // mobile 12345.
        enquiry.addProperty("mobile", "12345");
        backend.seedBatch(tutorId, "B1", "Maths 10", "CBSE", "Maths", 1);
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.findViewById(R.id.tv_convert));
        TestSupport.await(() -> backend.count("tutors/batches") == 1 && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog batches = EnquiryTestSupport.latestAlert();
        EnquiryTestSupport.pick(batches, 0);
        TestSupport.click(batches.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(details.getString(R.string.enquiry_invalid_mobile), ShadowToast.getTextOfLatestToast());
        // lastRequest returns null for a path never called, so the convert is refused in the app
        // and no request is sent.
        assertNull(backend.lastRequest("batches/students/multiple"));
    }

    @Test
    public void theHistoryShowsTwentyFiveLinesAPageNewestFirst() {
        // 27 lines fill one page of 25 and leave 2 for the second page, so the counts 25 and then
        // 27 show both pages.
        for (int i = 1; i <= 27; i++) {
            JsonObject h = new JsonObject();
            h.add("enquiryId", enquiry.get("id"));
            h.addProperty("text", "Line " + i);
            h.addProperty("createdAt", "2026-01-05T10:00:00.000Z");
            backend.insert("enquiryHistory", h);
        }
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.findViewById(R.id.tv_history));
        EnquiryHistoryActivity history = TestSupport.open(details, EnquiryHistoryActivity.class);
        TestSupport.await(() -> history.history.size() == 25);
        assertEquals("Line 27", history.history.get(0).getText());
        TextView date = EnquiryTestSupport.row(history.rv_history, 0).findViewById(R.id.tv_date);
        assertTrue(date.getText().toString(), date.getText().toString().matches("\\d\\d:\\d\\d [AP]M \u2022 \\d\\d Jan 2026"));

        // Calling onScrolled directly with a downward dy of 10 asks for the next page without a
        // real scroll. The request's offset is 25, the size of the first page.
        new EnquiryHistoryScrollListener(history).onScrolled(history.rv_history, 0, 10);
        TestSupport.await(() -> history.history.size() == 27);
        assertEquals("25", backend.lastRequest("enquiries/" + enquiry.get("id").getAsInt() + "/history").query().get("offset"));
    }

    @Test
    public void anEditIsSavedAndShownOnTheEnquiry() {
        EnquiryDetailsActivity details = openDetails();
        TestSupport.click(details.findViewById(R.id.tv_edit));
        EditEnquiryActivity edit = TestSupport.open(details, EditEnquiryActivity.class);
        assertEquals("Ravi", edit.form().et_name.getText().toString());
        edit.form().et_name.setText("Ravi Kumar");
        TestSupport.click(edit.findViewById(R.id.btn_done));
        TestSupport.await(edit::isFinishing);
        assertEquals("Enquiry Edited successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Kumar", enquiry.get("name").getAsString());

        ShadowActivity result = shadowOf(edit);
        // Handing the edit screen's result to details refreshes both the shown name and the
        // Enquiry model the screen holds.
        shadowOf(details).receiveResult(edit.getIntent(), result.getResultCode(), result.getResultIntent());
        assertEquals("Ravi Kumar", details.tv_name.getText().toString());
        assertEquals("Ravi Kumar", ((Enquiry) details.enquiry).getName());
    }

    @Test
    public void aStaleSessionIsRenewedAndTheStatusChangeSentAgain() {
        EnquiryDetailsActivity details = openDetails();
        // With tokens expired, the first status request fails. The app refreshes the token once
        // and sends the change again, so the enquiry's path is logged twice.
        backend.expireAccessTokens();
        TestSupport.click(details.tv_status);
        TestSupport.click(EnquiryTestSupport.row(details.statusList, 1));
        TestSupport.await(() -> "Closed".equals(details.tv_status.getText().toString()));
        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertEquals(2, backend.count("enquiries/" + enquiry.get("id").getAsInt()));
    }

    @Test
    public void anEnquiryGoneFromTheServerIsReportedAndTheScreenStays() {
        EnquiryDetailsActivity details = openDetails();
        // The row is removed on the server side only. The delete request then fails, the server's
        // message is shown as a toast, and the screen is not finished.
        backend.remove("enquiries", e -> true);
        TestSupport.click(details.findViewById(R.id.tv_delete));
        TestSupport.click(details.deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> "enquiry not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!details.isFinishing());
    }
}
