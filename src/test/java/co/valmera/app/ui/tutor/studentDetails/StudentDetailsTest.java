/*
 * Drives the tutor's student-details screen through Robolectric against a seeded BackendStub.
 * setUp seeds a tutor, batch "alg1", one enrolled student and one parent linked to that student,
 * and tearDown stops the backend so each test starts fresh. openDetails walks the UI from home to
 * the details activity and stores the batch activity and students tab on the test instance. Later
 * assertions reuse those to check that the tab reloads after the details screen closes. The tests
 * then change the student's status, remove the student, edit them, and remove the parent while
 * access tokens are expired.
 */
package co.valmera.app.ui.tutor.studentDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsTest;
import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity;

import app.client.core.ui.common.dialogs.fragment.ConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** A student's details in a batch, their status, removal, editing, and their parents. */
@RunWith(RobolectricTestRunner.class)
public class StudentDetailsTest {

    /**
     * The same number seeds the tutor and signs in through openFromHome, so the two must stay
     * equal.
     */
    static final String TUTOR = "9300000001";

    BackendStub backend;
    /**
     * Ids returned by seedUser, used to build the request paths the assertions count.
     */
    int studentId;
    int parentId;
    /**
     * Filled by openDetails rather than setUp, so they are only usable after it has run.
     */
    BatchDetailsActivity batch;
    StudentsFragment tab;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        studentId = backend.seedUser("9800000001", 91, BackendStub.STUDENT, "Asha Rao");
        backend.seedBatchStudent("alg1", studentId, "Asha Rao", false);
        parentId = backend.seedUser("9800000002", 91, BackendStub.PARENT, "Mohan Rao");
        // This link is the single parents row asserted in the first test and the row removed in
        // the last.
        backend.linkParent(parentId, studentId);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home → batch → students tab → the student's row. */
    public static StudentDetailsActivity openDetails(BackendStub backend, StudentDetailsTest test) {
        // The helper is static, so it takes the test instance to store the batch activity and tab
        // for later result delivery and reload checks.
        test.batch = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 1 is the students tab, and getItem must use the same index.
        test.batch.view_pager.setCurrentItem(1);
        test.tab = (StudentsFragment) test.batch.pagerAdapter.getItem(1);
        // Without waiting for the seeded student's row, the layout and click below would find no
        // child.
        TestSupport.await(() -> test.tab.adapter.getItemCount() == 1);
        // The list is laid out by hand so that getChildAt(0) returns a real row.
        StudentsTest.layout(test.tab.rv_students, 400);
        TestSupport.click(test.tab.rv_students.getChildAt(0));
        StudentDetailsActivity details = TestSupport.open(test.batch, StudentDetailsActivity.class);
        TestSupport.await(() -> details.details != null);
        return details;
    }

    /**
     * Presses the given DialogInterface button, such as BUTTON_POSITIVE, on the dialog held by the
     * ConfirmationDialog.
     */
    static void answer(ConfirmationDialog dialog, int button) {
        dialog.dialog.getButton(button).performClick();
    }

    @Test
    public void showsTheStudentAndMarksThemInactive() {
        StudentDetailsActivity details = openDetails(backend, this);
        assertEquals("Asha Rao", details.tv_name.getText().toString());
        assertEquals("9800000001", details.tv_mobile.getText().toString());
        assertEquals(details.getString(R.string.lbl_student_active), details.tv_status.getText().toString());
        assertEquals(1, details.parentsAdapter.getItemCount());

        TestSupport.click(details.tv_change_status);
        answer(details.statusDialog, DialogInterface.BUTTON_POSITIVE);
        // The wait needs all three conditions: one status request, a second details fetch (opening
        // made the first), and the label leaving "active", because the label changes only after
        // the refetch.
        TestSupport.await(() -> backend.count("v2/batches/student/changeStatus") == 1 && backend.count("students/" + studentId + "/batches/alg1/details") == 2
                && !details.tv_status.getText().toString().equals(details.getString(R.string.lbl_student_active)));
        // Switching an active student sends isActive as 0.
        assertEquals(0, backend.lastRequest("v2/batches/student/changeStatus").body().get("isActive").getAsInt());
        assertEquals(details.getString(R.string.lbl_student_inactive), details.tv_status.getText().toString());
        // RESULT_OK is what tells the batch screen to reload its students.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void removingTheStudentFromTheBatchEmptiesTheTab() {
        StudentDetailsActivity details = openDetails(backend, this);
        TestSupport.click(details.findViewById(R.id.tv_delete_student));
        // A negative answer must send no delete request, which the zero count checks right away.
        answer(details.deleteDialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, backend.count("students/batches/alg1/" + studentId));

        TestSupport.click(details.findViewById(R.id.tv_delete_student));
        answer(details.deleteDialog, DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(details::isFinishing);
        assertEquals("Student removed from the batch", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass the result back on its own, so it is delivered to the batch
        // screen by hand to trigger the tab's reload.
        shadowOf(batch).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        // Count 2 is the tab's first load plus the reload, and waiting for the presenter to stop
        // loading keeps the adapter count from being read mid-refresh.
        TestSupport.await(() -> backend.count("v2/batches/alg1/students") == 2 && !tab.presenter.isLoading());
        assertEquals(0, tab.adapter.getItemCount());
    }

    @Test
    public void editingTheStudentRenamesThemInTheBatch() {
        StudentDetailsActivity details = openDetails(backend, this);
        TestSupport.click(details.findViewById(R.id.tv_edit_student));
        EditStudentParentActivity edit = TestSupport.open(details, EditStudentParentActivity.class);
        // When a student is edited, the parent-delete control is hidden.
        assertEquals(View.GONE, edit.tv_delete_parent.getVisibility());
        edit.et_name.setText("Asha R");
        edit.et_mobile.setText("9800000009");
        TestSupport.click(edit.findViewById(R.id.tv_save));
        TestSupport.await(() -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alg1", backend.lastRequest("tutors/update/profile").body().get("batchCode").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Delivering the edit's OK result makes the details screen fetch the student again.
        shadowOf(details).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        TestSupport.await(() -> "Asha R".equals(details.tv_name.getText().toString()));
        assertEquals("9800000009", details.tv_mobile.getText().toString());
    }

    @Test
    public void aRefusedParentRemovalIsRetried() {
        StudentDetailsActivity details = openDetails(backend, this);

        // the remove icon asks at once; the first answer is refused (session expired), then retried
        StudentsTest.layout(details.rv_parents, 200);
        TestSupport.click(details.rv_parents.getChildAt(0).findViewById(R.id.tv_delete));
        EditStudentParentActivity remove = TestSupport.open(details, EditStudentParentActivity.class);
        // Tokens expire only after the screen is open, so the delete call is the first request to
        // be refused.
        backend.expireAccessTokens();
        answer(remove.deleteDialog, DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(remove::isFinishing);
        assertEquals("Parent Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // No parent link may remain for the student once the retried delete has gone through.
        assertTrue(backend.find("parentLinks", l -> l.get("studentId").getAsInt() == studentId).isEmpty());
    }
}
