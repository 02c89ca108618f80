/*
 * Drives a tutor from a batch's students tab through the add-students hub to the manual entry
 * screen against a stub backend, checking a successful add and a refused duplicate. Each test
 * seeds one tutor and one empty batch, reaches the entry screen with openAddManually, types a name
 * and mobile and taps add. The success case then passes activity results back up the chain by
 * hand, so the students tab refetches and shows the new student.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** The add-students hub and adding one student by name and mobile. */
@RunWith(RobolectricTestRunner.class)
public class AddStudentsTest {

    /**
     * Mobile the tutor is seeded with; openFromHome logs in with the same value so the session
     * belongs to the seeded tutor.
     */
    static final String TUTOR = "9300000001";

    BackendStub backend;
    /**
     * Set by openAddManually so the success test can deliver the hub's result to the details
     * screen and read the tab's list after the reload.
     */
    BatchDetailsActivity details;
    StudentsFragment tab;

    @Before
    public void setUp() {
        // A fresh stub backend for every test, stopped in tearDown, so seeded data and request
        // counts never carry over between tests.
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        // The batch starts with no students, so the first students fetch returns nothing.
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Students tab → "Add students" → "Add by name and mobile". */
    AddContactManuallyActivity openAddManually(AddStudentsActivity[] hubOut) {
        details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 1 of the details pager is the students tab.
        details.view_pager.setCurrentItem(1);
        tab = (StudentsFragment) details.pagerAdapter.getItem(1);
        // Waits for exactly one finished students fetch, so a later wait for a count of 2 can only
        // be met by the reload after adding.
        TestSupport.await(() -> backend.count("v2/batches/alg1/students") == 1 && !tab.presenter.isLoading());
        TestSupport.click(details.findViewById(co.april2019.thc.R.id.tv_add_students));
        AddStudentsActivity hub = TestSupport.open(details, AddStudentsActivity.class);
        // The hub must carry the code of the batch it was opened from.
        assertEquals("alg1", hub.batchCode);
        TestSupport.click(hub.tv_add_manually);
        // The hub goes out through a one-element array because the method already returns the
        // manual screen and the caller needs both to pass results back.
        hubOut[0] = hub;
        return TestSupport.open(hub, AddContactManuallyActivity.class);
    }

    @Test
    public void addsATypedStudentAndTheTabShowsThem() {
        AddStudentsActivity[] hub = new AddStudentsActivity[1];
        AddContactManuallyActivity add = openAddManually(hub);
        add.et_name.setText("Meera Das");
        add.et_mobile.setText("98765 43210");
        TestSupport.click(add.findViewById(co.april2019.thc.R.id.tv_add));
        // The screen finishes only after a successful add; the duplicate test shows it stays open
        // otherwise.
        TestSupport.await(add::isFinishing);
        assertEquals("Student(s) added successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The typed space is removed and 91 is put in front of the ten digits in the request body.
        assertEquals("919876543210", backend.lastRequest("batches/alg1/students").body()
                .getAsJsonArray("studentContacts").get(0).getAsJsonObject().get("mobile").getAsString());

        // Robolectric does not deliver results by itself, so the manual screen's OK result is
        // handed to the hub, which reacts by finishing.
        shadowOf(hub[0]).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        assertTrue(hub[0].isFinishing());
        // Passing OK on to the details screen makes the students tab fetch again, which the count
        // of 2 waits for.
        shadowOf(details).receiveResult(hub[0].getIntent(), Activity.RESULT_OK, null);
        TestSupport.await(() -> backend.count("v2/batches/alg1/students") == 2 && tab.adapter.getItemCount() == 1);
        assertEquals("Meera Das", tab.adapter.getStudents().get(0).getName());
    }

    @Test
    public void aStudentAlreadyInTheBatchIsListedAndTheScreenStays() {
        int id = backend.seedUser("9876543210", 91, BackendStub.STUDENT, "Meera Das");
        // The typed mobile already belongs to a batch member, so the backend refuses it.
        backend.seedBatchStudent("alg1", id, "Meera Das", false);
        AddContactManuallyActivity add = openAddManually(new AddStudentsActivity[1]);
        add.et_name.setText("Meera");
        add.et_mobile.setText("9876543210");
        TestSupport.click(add.findViewById(co.april2019.thc.R.id.tv_add));
        // One add request is sent; the refusal shows up as visible invalid-contacts text instead
        // of finishing the screen.
        TestSupport.await(() -> backend.count("batches/alg1/students") == 1 && add.tv_invalid.getVisibility() == View.VISIBLE);
        assertEquals("1 contacts could not be added !!", ShadowToast.getTextOfLatestToast());
        assertTrue(add.tv_invalid.getText().toString().contains("Meera"));
        // Unlike the success path, a refused contact leaves the screen open.
        assertFalse(add.isFinishing());
    }
}
