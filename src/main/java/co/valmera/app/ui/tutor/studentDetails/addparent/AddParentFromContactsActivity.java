package co.valmera.app.ui.tutor.studentDetails.addparent;

import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;

import java.util.ArrayList;

/**
 * Adds a parent to a student ("param_student_id"): a tap on one of the phone's contacts sends it;
 * once added the screen closes with RESULT_OK.
 */
public class AddParentFromContactsActivity extends AddStudentFromContactsActivity {

    @Override
    public void injectPresenter() {
        getActivityComponent().injectAddParentFromContactsActivity(this);
    }

    @Override
    public boolean isSinglePick() {
        // Single pick, so the contacts list holds one entry and only the first is sent.
        return true;
    }

    @Override
    public void onContactsSelected(ArrayList<ContactModel> contacts) {
        // A missing student id falls back to 0.
        presenter.addParentContacts(contacts.get(0), getIntent().getIntExtra("param_student_id", 0));
    }

    @Override
    public void onParentAdded() {
        // RESULT_OK makes the student details screen fetch again.
        setResult(RESULT_OK);
        finish();
    }
}
