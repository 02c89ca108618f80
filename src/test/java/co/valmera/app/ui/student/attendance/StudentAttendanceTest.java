/*
 * Robolectric tests of the student attendance tab inside a batch's details, run against a fresh
 * backend stub. setUp seeds one tutor, one student and one batch whose attendance tab is ordered
 * first. It also seeds three attendance records across two months. Each test reaches the fragment
 * through open(), which walks from the student home through the batches list into the batch
 * details and waits for the months list. Tests then check the attended summary, load one month's
 * classes, rate a class through the feedback dialog, view the tab as a linked parent, and see the
 * error toast once the stub is stopped.
 */
package co.valmera.app.ui.student.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceTest {

    /**
     * Login handle of the seeded student; setUp seeds the user with it and open() signs in with
     * it, so both must use the same value.
     */
    static final String STUDENT = "9500000001";

    BackendStub backend;
    /**
     * Id the stub assigns to the seeded student; attendance() writes it into each mark, and the
     * rating test compares it with the stored feedback.
     */
    int studentId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser("9500000009", 91, BackendStub.TUTOR, "Ravi");
        studentId = backend.seedUser(STUDENT, 91, BackendStub.STUDENT, "Asha");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatchStudent("alg1", studentId, "Asha", false);
        // Order 1 puts the attendance tab at pager index 0, which open() and the parent test cast
        // to StudentAttendanceFragment; giving overview the lower order would break those casts.
        backend.seedBatchTab("alg1", "attendance", 1);
        backend.seedBatchTab("alg1", "overview", 2);
        // Marks 1, 0 and 1 give two attended classes out of three. The dates give two month rows:
        // the earlier month holds two classes and the later month holds one.
        attendance("2026-03-02", "Sets", 1);
        attendance("2026-03-09", "Maps", 0);
        attendance("2026-04-06", "Logs", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one attendance record for the seeded batch holding a single mark for the seeded
     * student, and inserts it straight into the stub's attendance store without going through the
     * app; present is 1 for attended and 0 for absent. It reads studentId, so it must run after
     * that field is set.
     */
    void attendance(String date, String topic, int present) {
        JsonObject a = new JsonObject();
        a.addProperty("batchCode", "alg1");
        a.addProperty("attendanceDate", date);
        a.addProperty("topicName", topic);
        JsonArray list = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("studentId", studentId);
        m.addProperty("isPresent", present);
        list.add(m);
        a.add("attendanceList", list);
        backend.insert("attendance", a);
    }

    /**
     * Measures and lays out the list at a fixed 480 by 2000 size so RecyclerView binds its rows;
     * without a layout pass findViewHolderForAdapterPosition finds no holder and the itemView
     * access throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From home: the batches tab, the batch, and its attendance tab (first in this batch's order). */
    StudentAttendanceFragment open() {
        StudentHomeActivity home = TestSupport.goHome(backend, STUDENT, StudentHomeActivity.class).get();
        BatchesFragment tab = (BatchesFragment) home.pagerAdapter.getItem(0);
        // Exactly one row means the single seeded batch has loaded, so row 0 is that batch.
        TestSupport.await(() -> tab.batchAdapter != null && tab.batchAdapter.getItemCount() == 1);
        TestSupport.click(row(tab.rv_batches, 0));
        StudentBatchDetailsActivity details = TestSupport.open(home, StudentBatchDetailsActivity.class);
        TestSupport.await(() -> details.pagerAdapter != null);
        StudentAttendanceFragment fragment = (StudentAttendanceFragment) details.pagerAdapter.getItem(0);
        // Two month entries show that the months request has completed and been applied.
        TestSupport.await(() -> fragment.months.size() == 2);
        return fragment;
    }

    @Test
    public void studentSeesTheMonthsAndClassesAttendedThenAMonthsClasses() {
        StudentAttendanceFragment fragment = open();
        // The summary counts the seeded marks 1, 0, 1: two attended of three.
        assertEquals("2 of 3 classes attended", fragment.tv_classes_count.getText().toString());
        assertEquals("March 2026", ((TextView) row(fragment.rv_months, 0).findViewById(R.id.tv_month)).getText().toString());

        // Month row 0 is the earlier month; its two classes replace the attendances list.
        TestSupport.click(row(fragment.rv_months, 0));
        TestSupport.await(() -> fragment.attendances.size() == 2);
        // The month filter reaches the server as a year-month query value.
        assertEquals("2026-03", backend.lastRequest("students/attendance/batches/alg1").query().get("month"));
        // Position 1 is the earlier month's second class, seeded absent with the topic "Maps".
        View second = row(fragment.rv_attendance, 1);
        assertEquals("09 Mar 2026", ((TextView) second.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Absent", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Maps", ((TextView) second.findViewById(R.id.tv_topic)).getText().toString());
        // No feedback is stored for this class, so the rating cell offers to rate it.
        assertEquals("Rate this class", ((TextView) second.findViewById(R.id.tv_rating)).getText().toString());
    }

    @Test
    public void studentRatesAClass() {
        StudentAttendanceFragment fragment = open();
        // Month row 1 is the later month, which has one class.
        TestSupport.click(row(fragment.rv_months, 1));
        TestSupport.await(() -> fragment.attendances.size() == 1);
        // Clicking the class row opens feedbackDialog, which findRatingBar reads.
        TestSupport.click(row(fragment.rv_attendance, 0));
        RatingBar stars = findRatingBar(fragment);
        stars.setRating(4);
        fragment.feedbackDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count confirms that the POST reached the stub before the row label is checked; the
        // await on the label then waits for the row to show the new rating.
        TestSupport.await(() -> backend.count("v2/students/feedbacks") == 1);
        TestSupport.await(() -> "Rated 4".equals(((TextView) row(fragment.rv_attendance, 0).findViewById(R.id.tv_rating)).getText().toString()));
        // The predicate matches everything, so this is the only feedback in the store: the one
        // just sent.
        JsonObject stored = backend.find("feedbacks", f -> true).get(0);
        assertEquals("2026-04-06", stored.get("attendanceDate").getAsString());
        assertEquals(studentId, stored.get("studentId").getAsInt());
        assertEquals(4, stored.get("rating").getAsInt());
    }

    /**
     * Looks in the feedback dialog's window, so feedbackDialog must already be created and shown.
     */
    static RatingBar findRatingBar(StudentAttendanceFragment fragment) {
        View root = fragment.feedbackDialog.getWindow().getDecorView();
        return find(root);
    }

    /**
     * Depth-first search over the view tree that returns the first RatingBar in child order, or
     * null when there is none.
     */
    static RatingBar find(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingBar found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aParentSeesTheChildsAttendanceButDoesNotRate() {
        // Seeds a parent, links them to the student, signs in as the parent and sets the viewed
        // student in the data manager; the attendance requests below read that id.
        int parent = backend.seedUser("9500000002", 91, BackendStub.PARENT, "Parent");
        backend.linkParent(parent, studentId);
        TestSupport.goHome(backend, "9500000002", co.valmera.app.ui.parent.home.ParentHomeActivity.class);
        TestSupport.dataManager().setViewingStudentId(studentId);
        // The details screen is built directly from an intent that carries the batch under the
        // param_batch_details key, rather than by clicking through the parent home.
        org.robolectric.android.controller.ActivityController<StudentBatchDetailsActivity> controller =
                org.robolectric.Robolectric.buildActivity(StudentBatchDetailsActivity.class,
                        new android.content.Intent(TestSupport.app(), StudentBatchDetailsActivity.class)
                                .putExtra("param_batch_details", batch())).setup();
        StudentBatchDetailsActivity details = controller.get();
        TestSupport.await(() -> details.pagerAdapter != null);
        StudentAttendanceFragment tab = (StudentAttendanceFragment) details.pagerAdapter.getItem(0);
        TestSupport.await(() -> tab.months.size() == 2);
        // The months request carried the viewed child's id as the studentId query value.
        assertEquals(String.valueOf(studentId), backend.lastRequest("students/attendance/batches/alg1/months").query().get("studentId"));
        assertFalse(tab.canRate());
    }

    /**
     * Minimal batch model for the intent extra, with only the code and name set.
     */
    static co.valmera.app.data.model.base.BatchBaseModel batch() {
        co.valmera.app.data.model.base.BatchBaseModel batch = new co.valmera.app.data.model.base.BatchBaseModel();
        batch.batchCode = "alg1";
        batch.name = "Algebra";
        return batch;
    }

    @Test
    public void aFailedRatingShowsTheError() {
        StudentAttendanceFragment fragment = open();
        TestSupport.click(row(fragment.rv_months, 1));
        TestSupport.await(() -> fragment.attendances.size() == 1);
        // With the stub stopped, the next request cannot connect.
        backend.stop();
        // The count before the call lets the await detect a new toast rather than one shown
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        // Calls the presenter directly, without the dialog, for the single class of the later
        // month.
        fragment.presenter.submitFeedback("alg1", fragment.attendances.get(0));
        TestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(fragment.getString(R.string.no_internet_error), ShadowToast.getTextOfLatestToast());
    }
}
