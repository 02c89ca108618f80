/*
 * Tests the home screen's timetable tab under Robolectric against a stubbed backend, for a tutor,
 * a student and a parent. setUp seeds a tutor with two batches, and each test seeds the events and
 * tests it needs. The helpers switch to the tab and wait for a counted number of events loads,
 * force a layout so that rows exist, and drive the date, time and confirm dialogs. Loads are
 * counted exactly: the first load opens the tab, and every later date pick or delivered activity
 * result must raise the count by one before the next assertion.
 */
package co.valmera.app.ui.tutor.home.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    static final String TUTOR = "9200000001";
    static final String STUDENT = "9200000002";
    /**
     * Read once when the class loads, so every test and every at() call share the same day.
     */
    static final LocalDate TODAY = LocalDate.now();

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Asha");
        backend.seedBatch(tutorId, "PHY1", "Physics A", "Class 10", "Physics", 1);
        // The batch order matters: child 0 in the event screen's batch list is the Physics batch
        // and child 1 is the Chemistry batch.
        backend.seedBatch(tutorId, "CHE1", "Chemistry A", "Class 10", "Chemistry", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Epoch milliseconds of a local day and time in the default zone, the same form the stored
     * startTime is compared in.
     */
    static long at(LocalDate day, int hour, int minute) {
        return day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The home's timetable tab once its day has loaded (the loads-th request to GET events). */
    TimeTableFragment timetable(BaseHomeActivity home, int loads) {
        // Index 3 is the timetable tab.
        home.viewPager.setCurrentItem(3);
        TimeTableFragment tab = (TimeTableFragment) home.pagerAdapter.getItem(3);
        awaitLoad(tab, loads);
        return tab;
    }

    void awaitLoad(TimeTableFragment tab, int loads) {
        // The count must equal loads exactly and the progress dialog must exist and be hidden, so
        // an extra or a missing reload keeps the wait from ending.
        TestSupport.await(() -> backend.count("events") == loads && tab.progressDialog != null && !tab.progressDialog.isShowing());
    }

    static List<String> names(TimeTableFragment tab) {
        List<String> names = new ArrayList<>();
        tab.adapter.events.forEach(e -> names.add(e.getName()));
        return names;
    }

    static View row(TimeTableFragment tab, int position) {
        // RecyclerView creates view holders only during layout, so a fixed 600 by 2000 pass is
        // forced; without it findViewHolderForAdapterPosition returns null.
        tab.rv_timetable.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tab.rv_timetable.layout(0, 0, 600, 2000);
        return tab.rv_timetable.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pickDate(View dateView, LocalDate day) {
        TestSupport.click(dateView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, hence the minus one on the month value.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void pickTime(View timeView, int hour, int minute) {
        TestSupport.click(timeView);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        TestSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void confirm() {
        // Presses the positive button of the most recent dialog.
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    HomeActivity tutorHome() {
        return TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
    }

    // The tab shows today's events and tests of the tutor's batches; the date text picks another day
    @Test
    public void tutorSeesADaysTimetable() {
        backend.seedEvent(tutorId, "Parents meet", at(TODAY, 17, 0), "PHY1", "CHE1");
        backend.seedBatchTest("PHY1", "Physics test", "offline", at(TODAY, 9, 0), 50, null);
        // Tomorrow's event must be absent from the first load, which asks only for today's date.
        backend.seedEvent(tutorId, "Revision", at(TODAY.plusDays(1), 10, 0), "CHE1");
        TimeTableFragment tab = timetable(tutorHome(), 1);
        assertEquals(TODAY.toString(), backend.lastRequest("events").query().get("date"));
        // The events are listed by time, so the 9:00 test comes before the 17:00 meeting.
        assertEquals(List.of("Physics test", "Parents meet"), names(tab));
        // For an event, the first detail joins the names of all its batches.
        assertEquals("Physics A, Chemistry A", tab.adapter.events.get(1).getDetail1());
        assertTrue(tab.tv_date.getText().toString().startsWith("Today, "));

        // Picking another day triggers the second events request, and the label then loses its
        // "Today" prefix.
        pickDate(tab.tv_date, TODAY.plusDays(1));
        awaitLoad(tab, 2);
        assertEquals(List.of("Revision"), names(tab));
        assertFalse(tab.tv_date.getText().toString().startsWith("Today"));
    }

    @Test
    public void tutorDeletesAnEvent() {
        backend.seedEvent(tutorId, "Parents meet", at(TODAY, 17, 0), "PHY1");
        TimeTableFragment tab = timetable(tutorHome(), 1);
        View row = row(tab, 0);
        TestSupport.click(row.findViewById(co.april2019.thc.R.id.iv_event_options));
        TestSupport.click(row.findViewById(co.april2019.thc.R.id.tv_delete_event));
        confirm();
        // The delete is followed by a reload, request 2, which finds the store empty and shows the
        // no-events label.
        awaitLoad(tab, 2);
        assertTrue(backend.find("events", e -> true).isEmpty());
        assertEquals(View.VISIBLE, tab.tv_no_events.getVisibility());
    }

    // Edit opens the event screen filled in; saving changes the stored event
    @Test
    public void tutorEditsAnEvent() {
        JsonObject event = backend.seedEvent(tutorId, "Parents meet", at(TODAY, 17, 0), "PHY1");
        HomeActivity home = tutorHome();
        TimeTableFragment tab = timetable(home, 1);
        View row = row(tab, 0);
        TestSupport.click(row.findViewById(co.april2019.thc.R.id.iv_event_options));
        TestSupport.click(row.findViewById(co.april2019.thc.R.id.tv_edit_event));
        // Peeking leaves the intent queued for open() and keeps it so that its result can be
        // delivered to home later.
        Intent started = shadowOf(home).peekNextStartedActivity();
        CreateEventActivity edit = TestSupport.open(home, CreateEventActivity.class);
        assertEquals("Parents meet", edit.et_event_name.getText().toString());
        // The batch picker is hidden when an existing event is edited.
        assertEquals(View.GONE, edit.ll_batches.getVisibility());

        edit.et_event_name.setText("Parents meeting");
        pickDate(edit.tv_event_date, TODAY.plusDays(2));
        TestSupport.click(edit.btn_save_event);
        TestSupport.await(edit::isFinishing);
        assertEquals("Parents meeting", event.get("name").getAsString());
        // Only the date changed, so the stored start keeps its 17:00 time two days ahead.
        assertEquals(at(TODAY.plusDays(2), 17, 0), event.get("startTime").getAsLong());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The test delivers the result to home itself, which causes reload 2; the event now lies
        // two days ahead, so today is empty.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        awaitLoad(tab, 2);
        assertTrue(names(tab).isEmpty());
    }

    // The FAB of the timetable tab adds an event for the picked batches
    @Test
    public void tutorCreatesAnEvent() {
        HomeActivity home = tutorHome();
        TimeTableFragment tab = timetable(home, 1);
        TestSupport.click(home.fab_home);
        Intent started = shadowOf(home).peekNextStartedActivity();
        CreateEventActivity create = TestSupport.open(home, CreateEventActivity.class);
        TestSupport.await(() -> create.ll_batches.getChildCount() == 2);

        create.et_event_name.setText("Lab visit");
        pickDate(create.tv_event_date, TODAY.plusDays(1));
        pickTime(create.tv_event_time, 10, 30);
        // Child 1 is the second seeded batch, Chemistry A.
        TestSupport.click(create.ll_batches.getChildAt(1));
        TestSupport.click(create.cb_send_sms);
        assertEquals("Chemistry A", create.tv_selected_batches.getText().toString());
        TestSupport.click(create.btn_save_event);
        TestSupport.await(create::isFinishing);
        JsonObject body = backend.lastRequest("tutors/events").body();
        // Batch codes are sent as a JSON array, and the checked SMS box is sent as 1.
        assertEquals("[\"CHE1\"]", body.get("batchCode").toString());
        assertEquals(1, body.get("sendSMS").getAsInt());
        assertEquals("Event saved, the students are told by SMS", ShadowToast.getTextOfLatestToast());

        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        awaitLoad(tab, 2);
        // The new event falls tomorrow, so a third load for that day shows it, with its 10:30 time
        // as the second detail.
        pickDate(tab.tv_date, TODAY.plusDays(1));
        awaitLoad(tab, 3);
        assertEquals(List.of("Lab visit"), names(tab));
        assertEquals("10:30 AM", tab.adapter.events.get(0).getDetail2());
    }

    @Test
    public void studentOpensAnOnlineTestFromTheTimetable() {
        int student = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Kiran");
        backend.seedBatchStudent("PHY1", student, "Kiran", false);
        backend.seedBatchTest("PHY1", "Physics quiz", "online", at(TODAY, 18, 0), 20, "https://tests.example.org/quiz/7");
        StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
        TimeTableFragment tab = timetable(home, 1);
        // A student's rows hide the options icon, so students cannot edit or delete.
        assertEquals(View.GONE, row(tab, 0).findViewById(co.april2019.thc.R.id.iv_event_options).getVisibility());
        row(tab, 0).performClick();
        // Tapping the online test starts the web test screen, which gets the test's link as an
        // extra.
        TestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent test = shadowOf(home).getNextStartedActivity();
        assertEquals(WebTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("https://tests.example.org/quiz/7", test.getStringExtra(WebTestActivity.PARAM_TEST_LINK));
    }

    @Test
    public void homeSearchFiltersTheDaysEvents() {
        backend.seedEvent(tutorId, "Parents meet", at(TODAY, 17, 0), "CHE1");
        backend.seedBatchTest("PHY1", "Unit test", "offline", at(TODAY, 9, 0), 50, null);
        HomeActivity home = tutorHome();
        TimeTableFragment tab = timetable(home, 1);
        TestSupport.await(() -> true);
        // Neither name contains "physics", so the match comes from a field other than the name,
        // and only the test of the Physics batch remains.
        home.searchView.setQuery("physics", false);
        TestSupport.await(() -> tab.adapter.getItemCount() == 1);
        assertEquals("Unit test", tab.adapter.events.get(0).getName());
        // Clearing the query brings back both of the day's items.
        home.searchView.setQuery("", false);
        TestSupport.await(() -> tab.adapter.getItemCount() == 2);
    }

    // rules: a past day is read-only; only a student's tap on an online test opens it
    @Test
    public void pastDaysAreReadOnlyAndOnlyStudentsOpenOnlineTests() {
        backend.seedEvent(tutorId, "Old meet", at(TODAY.minusDays(1), 17, 0), "PHY1");
        backend.seedBatchTest("PHY1", "Physics quiz", "online", at(TODAY, 18, 0), 20, "https://tests.example.org/quiz/7");
        HomeActivity home = tutorHome();
        TimeTableFragment tab = timetable(home, 1);
        // Today is editable for the tutor, yet the tap on the online test makes no appear request,
        // because only students open tests.
        assertTrue(tab.adapter.editable);
        row(tab, 0).performClick();
        TestSupport.await(() -> true);
        assertEquals(0, backend.count("students/tests/1/appear"));

        pickDate(tab.tv_date, TODAY.minusDays(1));
        awaitLoad(tab, 2);
        assertEquals(List.of("Old meet"), names(tab));
        // Yesterday's list is read-only, and its rows hide the options icon.
        assertFalse(tab.adapter.editable);
        assertEquals(View.GONE, row(tab, 0).findViewById(co.april2019.thc.R.id.iv_event_options).getVisibility());
    }

    // a parent sees the day of the child viewed (from the start, before any pick in the side menu)
    @Test
    public void parentSeesThePickedChildsTimetable() {
        int parent = backend.seedUser("9200000003", 91, BackendStub.PARENT, "Meera");
        int child = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Kiran");
        backend.linkParent(parent, child);
        backend.seedBatchStudent("CHE1", child, "Kiran", false);
        backend.seedEvent(tutorId, "Parents meet", at(TODAY, 17, 0), "CHE1");
        backend.seedEvent(tutorId, "Physics extra", at(TODAY, 15, 0), "PHY1");
        ParentHomeActivity home = TestSupport.goHome(backend, "9200000003", ParentHomeActivity.class).get();
        TimeTableFragment tab = timetable(home, 1);
        // Even before any pick in the side menu, the first load asks for the child's events by
        // studentId.
        assertEquals(String.valueOf(child), backend.lastRequest("events").query().get("studentId"));
        // Only the event of the child's Chemistry batch is shown; the Physics one is filtered out.
        assertEquals(List.of("Parents meet"), names(tab));
    }

    // the event screen's checks before anything is sent
    @Test
    public void newEventNeedsANameAFutureTimeAndABatch() {
        HomeActivity home = tutorHome();
        timetable(home, 1);
        TestSupport.click(home.fab_home);
        CreateEventActivity create = TestSupport.open(home, CreateEventActivity.class);
        TestSupport.await(() -> create.ll_batches.getChildCount() == 2);

        TestSupport.click(create.btn_save_event);
        // Saving without a name is stopped before anything else is checked.
        assertEquals("Enter the event's name", ShadowToast.getTextOfLatestToast());
        create.et_event_name.setText("Lab visit");
        pickDate(create.tv_event_date, TODAY.minusDays(1));
        pickTime(create.tv_event_time, 10, 0);
        assertEquals("Event time should be after current time !!", ShadowToast.getTextOfLatestToast());
        // A time in the past is refused on the spot and leaves timeSet false, so the date and time
        // must be picked again.
        assertFalse(create.timeSet);
        pickDate(create.tv_event_date, TODAY.plusDays(1));
        pickTime(create.tv_event_time, 10, 0);
        TestSupport.click(create.btn_save_event);
        // With a valid future time set, the missing batches are the next check that stops the
        // save.
        assertEquals("Pick the batches of the event", ShadowToast.getTextOfLatestToast());
        ((CheckBox) create.ll_batches.getChildAt(0)).setChecked(true);
        ((CheckBox) create.ll_batches.getChildAt(1)).setChecked(true);
        assertEquals("Physics A, Chemistry A", create.tv_selected_batches.getText().toString());
        // None of the refused saves reached the server.
        assertEquals(0, backend.count("tutors/events"));
    }

    // an expired session is renewed and the event is sent again, once
    @Test
    public void aRefusedTokenIsRenewedAndTheEventSentAgain() {
        HomeActivity home = tutorHome();
        timetable(home, 1);
        TestSupport.click(home.fab_home);
        CreateEventActivity create = TestSupport.open(home, CreateEventActivity.class);
        TestSupport.await(() -> create.ll_batches.getChildCount() == 2);
        create.et_event_name.setText("Lab visit");
        pickDate(create.tv_event_date, TODAY.plusDays(1));
        pickTime(create.tv_event_time, 11, 0);
        ((CheckBox) create.ll_batches.getChildAt(0)).setChecked(true);
        // Expired tokens make the first send be refused; the count of 2 is that refusal plus the
        // resend after renewal, and only one event is stored.
        backend.expireAccessTokens();
        TestSupport.click(create.btn_save_event);
        TestSupport.await(create::isFinishing);
        assertEquals(2, backend.count("tutors/events"));
        assertEquals(1, backend.find("events", e -> true).size());
    }

    // deleting an event that is gone already shows the server's answer and keeps the list
    @Test
    public void deletingAMissingEventShowsTheError() {
        backend.seedEvent(tutorId, "Parents meet", at(TODAY, 17, 0), "PHY1");
        TimeTableFragment tab = timetable(tutorHome(), 1);
        // The event is removed from the store behind the list that is already shown, so the delete
        // request cannot find it.
        backend.remove("events", e -> true);
        View row = row(tab, 0);
        TestSupport.click(row.findViewById(co.april2019.thc.R.id.iv_event_options));
        TestSupport.click(row.findViewById(co.april2019.thc.R.id.tv_delete_event));
        confirm();
        // Waits for the one delete request and for the progress dialog to close.
        TestSupport.await(() -> backend.count("tutors/events/1") == 1 && !tab.progressDialog.isShowing());
        assertEquals("event not found", ShadowToast.getTextOfLatestToast());
        // The events count stays at 1, so a failed delete shows the server's message without
        // reloading the list.
        assertEquals(1, backend.count("events"));
    }
}
