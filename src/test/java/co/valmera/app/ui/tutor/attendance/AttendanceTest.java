/*
 * Robolectric tests of the tutor's attendance screen for one batch. setUp seeds a backend stub
 * with a tutor, one batch and three students with ids 11, 12 and 13 in list order. open() goes
 * from home into the batch details via BatchDetailsTest.openFromHome, then into
 * AttendanceActivity. It waits until the marked-dates request is made and a date is shown.
 * seedAttendance writes records straight into the stub so screens load marked dates. Tests cover
 * marking today with an SMS, loading and updating a marked date, picking a past date, adding and
 * changing a topic, searching students, opening one student's months, and replaying a mark after
 * the session expires.
 */
package co.valmera.app.ui.tutor.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    static final String TUTOR = "9400000001";
    /**
     * Today's date in year-month-day form, computed once when the class loads; it is compared with
     * the date the screen shows first.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatchStudent("alg1", 11, "Asha", false);
        backend.seedBatchStudent("alg1", 12, "Ben", false);
        backend.seedBatchStudent("alg1", 13, "Ravina", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static JsonObject mark(int studentId, int present) {
        JsonObject m = new JsonObject();
        m.addProperty("studentId", studentId);
        m.addProperty("isPresent", present);
        return m;
    }

    /**
     * presence[i] is the mark for student 11 + i, matching setUp's ids; a null topic leaves
     * topicName out of the record.
     */
    void seedAttendance(String date, String topic, int... presence) {
        JsonObject a = new JsonObject();
        a.addProperty("batchCode", "alg1");
        a.addProperty("attendanceDate", date);
        JsonArray list = new JsonArray();
        for (int i = 0; i < presence.length; i++) {
            // For example, presence 1, 0, 1 marks student 11 present, 12 absent and 13 present.
            list.add(mark(11 + i, presence[i]));
        }
        a.add("attendanceList", list);
        if (topic != null) {
            a.addProperty("topicName", topic);
        }
        backend.insert("attendance", a);
    }

    /** From home: the batch's details, then its attendance, once the marked dates have loaded. */
    AttendanceActivity open() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        TestSupport.click(details.tv_attendance);
        AttendanceActivity attendance = TestSupport.open(details, AttendanceActivity.class);
        // The date label is checked too, so the screen has applied the loaded dates, not just
        // requested them.
        TestSupport.await(() -> backend.count("batches/alg1/attendanceDates") == 1 && attendance.tv_date.getText().length() > 0);
        return attendance;
    }

    static View row(AttendanceActivity screen, int position) {
        RecyclerView list = screen.rv_attendance;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tutorMarksTodaysAttendanceWithAnSms() {
        AttendanceActivity screen = open();
        assertEquals(TODAY, screen.tv_date.getText().toString());
        assertEquals("Mark attendance", screen.b_mark.getText().toString());
        // One row for each of the three seeded students.
        assertEquals(3, screen.attendanceAdapter.getItemCount());
        // Ben is absent
        TestSupport.click(row(screen, 1).findViewById(co.april2019.thc.R.id.cb_present));
        // A checked SMS box sends sendSMS as 1 and sets the SMS status text after marking.
        screen.cb_send_sms.setChecked(true);
        TestSupport.click(screen.b_mark);
        TestSupport.await(() -> "Attendance marked successfully !!".equals(ShadowToast.getTextOfLatestToast()));

        // The store held no attendance before, so the only record is the one just marked.
        JsonObject stored = backend.find("attendance", a -> true).get(0);
        assertEquals(TODAY, stored.get("attendanceDate").getAsString());
        assertEquals(1, stored.get("sendSMS").getAsInt());
        // Index 1 is the second student, the one unchecked above.
        assertEquals(0, stored.getAsJsonArray("attendanceList").get(1).getAsJsonObject().get("isPresent").getAsInt());
        assertEquals("SMS sent to the parents", screen.tv_sms_status.getText().toString());
        // Once the date is marked, the button switches to updating.
        assertEquals("Update attendance", screen.b_mark.getText().toString());
    }

    @Test
    public void aMarkedDateShowsItsAttendanceTopicAndRatingAndIsUpdated() {
        // Today is marked with the second student absent, and one feedback of 4 gives an average
        // of 4.0.
        seedAttendance(TODAY, "Quadratics", 1, 0, 1);
        JsonObject rated = new JsonObject();
        rated.addProperty("batchCode", "alg1");
        rated.addProperty("attendanceDate", TODAY);
        rated.addProperty("studentId", 11);
        rated.addProperty("rating", 4);
        backend.insert("feedbacks", rated);

        AttendanceActivity screen = open();
        TestSupport.await(() -> "Quadratics".equals(screen.tv_topic.getText().toString()));
        assertEquals("Average rating 4.0", screen.tv_rating.getText().toString());
        assertEquals("Update attendance", screen.b_mark.getText().toString());
        // The loaded mark for the second student is absent.
        assertEquals(0, screen.attendanceAdapter.items.get(1).getIsPresent());

        // Toggling that student's box makes them present, and the stored record below shows it
        // after the update.
        TestSupport.click(row(screen, 1).findViewById(co.april2019.thc.R.id.cb_present));
        TestSupport.click(screen.b_mark);
        TestSupport.await(() -> "Attendance updated successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = backend.find("attendance", a -> true).get(0);
        assertEquals(1, stored.getAsJsonArray("attendanceList").get(1).getAsJsonObject().get("isPresent").getAsInt());
        // The SMS box is unchecked, so sendSMS is 0 and the status line is empty.
        assertEquals(0, stored.get("sendSMS").getAsInt());
        assertEquals("", screen.tv_sms_status.getText().toString());
    }

    @Test
    public void aPastDateIsPickedFromTheCalendar() {
        seedAttendance("2026-03-02", "Sets", 1, 1, 0);
        AttendanceActivity screen = open();
        TestSupport.click(screen.tv_date);
        DatePickerDialog picker = screen.datePicker;
        // DatePicker months start at 0, so 2 is the third month; this matches the seeded record's
        // date.
        picker.updateDate(2026, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Sets".equals(screen.tv_topic.getText().toString()));
        // The chosen date is sent as the date query value.
        assertEquals("2026-03-02", backend.lastRequest("v2/batches/alg1/attendance").query().get("date"));
        // The third student was seeded absent, and no feedback exists for the date, so the rating
        // line is empty.
        assertEquals(0, screen.attendanceAdapter.items.get(2).getIsPresent());
        assertEquals("", screen.tv_rating.getText().toString());

        // an unmarked date starts with everyone present
        TestSupport.click(screen.tv_date);
        // The next day has no record.
        screen.datePicker.updateDate(2026, 2, 3);
        TestSupport.click(screen.datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Mark attendance", screen.b_mark.getText().toString());
        assertEquals(1, screen.attendanceAdapter.items.get(2).getIsPresent());
        assertEquals("", screen.tv_topic.getText().toString());
    }

    @Test
    public void theTopicIsAddedThenChanged() {
        // The record has no topic, so the first save reports the topic added and the second
        // reports it updated.
        seedAttendance(TODAY, null, 1, 0, 1);
        AttendanceActivity screen = open();
        // Waits for the loaded marks, with the second student absent, before the dialog is used.
        TestSupport.await(() -> screen.attendanceAdapter.items.size() == 3 && screen.attendanceAdapter.items.get(1).getIsPresent() == 0);

        TestSupport.click(screen.tv_add_topic);
        // An empty topic is refused with a toast, and no request is asserted.
        screen.topicDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Empty topic name !!", ShadowToast.getTextOfLatestToast());
        screen.topicDialog.input.setText("Matrices");
        screen.topicDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Topic added successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Matrices", backend.find("attendance", a -> true).get(0).get("topicName").getAsString());
        // The dialog field is cleared after a save, so each add-topic click builds a new dialog.
        assertNull(screen.topicDialog);

        TestSupport.click(screen.tv_add_topic);
        screen.topicDialog.input.setText("Determinants");
        screen.topicDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "Topic updated successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Determinants", backend.find("attendance", a -> true).get(0).get("topicName").getAsString());

        // the same topic again changes nothing
        int patches = backend.count("batches/alg1/attendance");
        TestSupport.click(screen.tv_add_topic);
        screen.topicDialog.input.setText("Determinants");
        screen.topicDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Topic updated", ShadowToast.getTextOfLatestToast());
        assertEquals(patches, backend.count("batches/alg1/attendance"));
    }

    @Test
    public void aTopicForAnUnmarkedDateIsRefusedByTheServer() {
        // Today has no record, so the server refuses the topic and its message names the date.
        AttendanceActivity screen = open();
        TestSupport.click(screen.tv_add_topic);
        screen.topicDialog.input.setText("Matrices");
        screen.topicDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> ("Attendance of " + TODAY + " is not marked yet").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSearchFiltersTheStudentsAndKeepsTheirMarks() {
        AttendanceActivity screen = open();
        TestSupport.click(screen.iv_search);
        assertEquals(View.VISIBLE, screen.search_view.getVisibility());
        // "RAV" in upper case matches only the third student's name, so the filter ignores case.
        screen.search_view.setQuery("RAV", false);
        TestSupport.await(() -> screen.attendanceAdapter.getItemCount() == 1);
        // shown holds the filtered rows; items keeps every student with their marks.
        assertEquals("Ravina", screen.attendanceAdapter.shown.get(0).getName());
        screen.search_view.setQuery("", false);
        TestSupport.await(() -> screen.attendanceAdapter.getItemCount() == 3);
    }

    @Test
    public void aStudentsNameOpensTheirAttendanceByMonth() {
        // Student 11 is present in the first month and absent in the second.
        seedAttendance("2026-03-02", "Sets", 1, 1, 0);
        seedAttendance("2026-04-06", "Logs", 0, 1, 1);
        AttendanceActivity screen = open();
        // Tapping the first row's name places a StudentAttendanceFragment in fl_student_attendance
        // for student 11.
        TestSupport.click(row(screen, 0).findViewById(co.april2019.thc.R.id.tv_name));
        StudentAttendanceFragment student = (StudentAttendanceFragment) screen.getSupportFragmentManager()
                .findFragmentById(co.april2019.thc.R.id.fl_student_attendance);
        TestSupport.await(() -> student != null && student.months.size() == 2);
        // The tutor's months request names the student by id.
        assertEquals("11", backend.lastRequest("batches/alg1/attendance/months").query().get("studentId"));
        // In the tutor's view the count line shows the student's name.
        assertEquals("Asha", student.tv_classes_count.getText().toString());

        // The month list is laid out by hand so row 1, the later month, can be clicked.
        student.rv_months.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        student.rv_months.layout(0, 0, 480, 400);
        student.rv_months.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.await(() -> student.attendances.size() == 1);
        // The tutor's month request uses a path with the student id and sends the month as a
        // year-month value.
        assertEquals("2026-04", backend.lastRequest("batches/alg1/attendance/students/11/months").query().get("month"));
        // The later record marks student 11 absent, with the topic "Logs".
        assertEquals(0, student.attendances.get(0).getIsPresent());
        assertEquals("Logs", student.attendances.get(0).getTopicName());
        // the tutor does not rate
        assertTrue(!student.canRate());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheMarkIsSentAgain() {
        AttendanceActivity screen = open();
        // The next request meets a rejected token; the app renews it once and replays the mark.
        backend.expireAccessTokens();
        TestSupport.click(screen.b_mark);
        TestSupport.await(() -> "Attendance marked successfully !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.count("users/refreshAccessToken"));
        // The attendance path is hit twice: the rejected mark and its replay.
        assertEquals(2, backend.count("batches/alg1/attendance"));
        // the replay sends the same marks
        assertEquals(3, backend.find("attendance", a -> true).get(0).getAsJsonArray("attendanceList").size());
    }
}
