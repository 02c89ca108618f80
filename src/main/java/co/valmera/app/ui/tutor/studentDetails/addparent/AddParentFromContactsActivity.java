package co.valmera.app.ui.tutor.studentDetails.addparent;

import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.ContactsAdapter;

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
    public ContactsAdapter.OnContactPickedListener getPickListener() {
        return contact -> presenter.addParentContacts(contact, getIntent().getIntExtra("param_student_id", 0));
    }

    @Override
    public void onParentAdded() {
        setResult(RESULT_OK);
        finish();
    }
}
