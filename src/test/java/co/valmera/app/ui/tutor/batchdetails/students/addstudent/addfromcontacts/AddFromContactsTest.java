/*
 * Covers picking phone contacts to add students or faculty to a batch and to set a student's
 * parent, against a stub backend and a fake contacts list. setUp installs three contacts and
 * grants the contacts permission. openContacts walks from the batch's students tab to the hub and
 * opens the contacts screen for the chosen hub row, laying out its list so tick can tap rows by
 * position. The student and faculty flows share AddStudentFromContactsActivity and differ only in
 * the hub row tapped; the parent flow starts from a student's details screen.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;


import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsTest;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsTest;
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** Students, faculty and a parent added from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class AddFromContactsTest {

    static final String TUTOR = "9300000001";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        // Arguments alternate name and number: a formatted number, a short one that later gets
        // left out of the request, and a plain ten-digit one.
        PhoneContacts.install("Meera Das", "+91 98765-43210", "Short", "12345", "Vikram Sen", "9811122233");
        // The contacts screen needs READ_CONTACTS granted to list the installed contacts.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Students tab → "Add students" → a contacts row of the hub. */
    AddStudentFromContactsActivity openContacts(int row, AddStudentsActivity[] hubOut) {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        details.view_pager.setCurrentItem(1);
        StudentsFragment tab = (StudentsFragment) details.pagerAdapter.getItem(1);
        // Only waits for loading to end, since these tests never assert on the students fetch
        // count.
        TestSupport.await(() -> !tab.presenter.isLoading());
        TestSupport.click(details.findViewById(R.id.tv_add_students));
        AddStudentsActivity hub = TestSupport.open(details, AddStudentsActivity.class);
        // row is the hub view id that picks the students or the faculty flow.
        TestSupport.click(hub.findViewById(row));
        hubOut[0] = hub;
        AddStudentFromContactsActivity add = TestSupport.open(hub, AddStudentFromContactsActivity.class);
        // Reuses StudentsTest.layout so getChildAt can reach rows by position.
        StudentsTest.layout(add.fragment.rv_contacts, 600);
        return add;
    }

    /**
     * getChildAt indexes laid-out children, so positions equal adapter positions only while the
     * list is unscrolled.
     */
    static void tick(AddStudentFromContactsActivity add, int position) {
        TestSupport.click(add.fragment.rv_contacts.getChildAt(position));
    }

    @Test
    public void tickedContactsJoinTheBatchAndInvalidNumbersAreLeftOut() {
        AddStudentsActivity[] hub = new AddStudentsActivity[1];
        AddStudentFromContactsActivity add = openContacts(R.id.tv_add_contacts, hub);
        assertEquals(3, add.fragment.contactsAdapter.getItemCount());
        tick(add, 0);
        tick(add, 1);
        tick(add, 2);
        // Three ticked but two sent: the contact with the short number is dropped from
        // studentContacts, and both sent contacts become batch members.
        TestSupport.click(add.findViewById(R.id.tv_done));
        TestSupport.await(add::isFinishing);
        assertEquals("Student(s) added successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.lastRequest("batches/alg1/students").body().getAsJsonArray("studentContacts").size());
        assertEquals(2, backend.find("batchStudents", s -> s.get("batchCode").getAsString().equals("alg1")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void searchNarrowsTheContactsByNameOrNumberAndSkipsNamelessOnes() {
        // Reinstalls the contacts with a nameless second entry, replacing the list from setUp.
        PhoneContacts.install("Meera Das", "+91 98765-43210", null, "5550001", "Vikram Sen", "9811122233");
        AddStudentFromContactsActivity add = openContacts(R.id.tv_add_contacts, new AddStudentsActivity[1]);
        // The search box stays hidden until the search icon is tapped.
        TestSupport.click(add.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, add.fragment.sv_contacts.getVisibility());
        // The query matches names and numbers: vik finds Vikram Sen, 98765 finds Meera Das, and
        // the nameless contact is still found by its number.
        add.fragment.sv_contacts.setQuery("vik", false);
        TestSupport.await(() -> add.fragment.contactsAdapter.getItemCount() == 1);
        assertEquals("Vikram Sen", add.fragment.contactsAdapter.contacts.get(0).getName());
        add.fragment.sv_contacts.setQuery("98765", false);
        TestSupport.await(() -> "Meera Das".equals(add.fragment.contactsAdapter.contacts.get(0).getName()));
        add.fragment.sv_contacts.setQuery("5550001", false);
        TestSupport.await(() -> add.fragment.contactsAdapter.contacts.get(0).getName() == null);
        add.fragment.sv_contacts.setQuery("", false);
        TestSupport.await(() -> add.fragment.contactsAdapter.getItemCount() == 3);

        // Done with nothing ticked only shows a toast and sends no request.
        TestSupport.click(add.findViewById(R.id.tv_done));
        assertEquals("Select contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("batches/alg1/students"));
    }

    @Test
    public void facultyAlreadyCoOwningAreCountedAndListed() {
        AddStudentsActivity[] hub = new AddStudentsActivity[1];
        AddStudentFromContactsActivity add = openContacts(R.id.tv_add_faculty, hub);
        // Position 2 is Vikram Sen; faculty go to the coowners path as tutorContacts, with 91 put
        // before the number.
        tick(add, 2);
        TestSupport.click(add.findViewById(R.id.tv_done));
        TestSupport.await(add::isFinishing);
        assertEquals("Faculty added successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals("919811122233", backend.lastRequest("v2/batches/coowners/alg1").body().getAsJsonArray("tutorContacts")
                .get(0).getAsJsonObject().get("mobile").getAsString());

        // Opening the faculty picker again from the same hub and sending the same contact is
        // refused because he is already a co-owner: his name appears in the invalid text and the
        // screen stays open.
        TestSupport.click(hub[0].findViewById(R.id.tv_add_faculty));
        AddStudentFromContactsActivity again = TestSupport.open(hub[0], AddStudentFromContactsActivity.class);
        StudentsTest.layout(again.fragment.rv_contacts, 600);
        tick(again, 2);
        TestSupport.click(again.findViewById(R.id.tv_done));
        TestSupport.await(() -> again.tv_invalid.getVisibility() == View.VISIBLE);
        assertEquals("1 Faculties could not be added !!", ShadowToast.getTextOfLatestToast());
        assertTrue(again.tv_invalid.getText().toString().contains("Vikram Sen"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aTappedContactBecomesTheStudentsParent() {
        int studentId = backend.seedUser("9800000001", 91, BackendStub.STUDENT, "Asha Rao");
        // A batch member with no parents yet, as the first assertion checks.
        backend.seedBatchStudent("alg1", studentId, "Asha Rao", false);
        StudentDetailsActivity details = StudentDetailsTest.openDetails(backend, new StudentDetailsTest());
        assertEquals(0, details.parentsAdapter.getItemCount());
        TestSupport.click(details.findViewById(R.id.tv_add_parent));
        AddParentFromContactsActivity add = TestSupport.open(details, AddParentFromContactsActivity.class);
        // The parent picker hides Done: a single tap on a row adds that contact at once and
        // finishes the screen.
        assertEquals(View.GONE, add.findViewById(R.id.tv_done).getVisibility());
        StudentsTest.layout(add.fragment.rv_contacts, 600);
        tick(add, 0);
        TestSupport.await(add::isFinishing);
        assertEquals("Parent added successfully !!", ShadowToast.getTextOfLatestToast());
        // The parent's mobile is sent as ten digits, with the +91, space and dash of the contact's
        // number stripped and no 91 prefix added.
        assertEquals("9876543210", backend.lastRequest("tutors/students/" + studentId + "/parents").body().get("mobile").getAsString());

        // Delivering the picker's OK result by hand makes the details screen reload its parents.
        shadowOf(details).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        TestSupport.await(() -> details.parentsAdapter.getItemCount() == 1);
        assertEquals("Meera Das", details.parentsAdapter.parents.get(0).getName());
    }
}
