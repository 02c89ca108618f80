/*
 * Asks for READ_CONTACTS if it is not yet granted, then shows a multi-pick contact picker and
 * hands the ticked contacts to the presenter as students or as faculty, by the intent's flag. When
 * the presenter reports the add, the screen marks RESULT_OK and closes unless the presenter last
 * reported contacts it could not add. A refused permission ends the screen with a message and no
 * result set.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import co.april2019.thc.R;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.BaseAddContactsActivity;
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;

import java.util.ArrayList;

/**
 * Adds the contacts ticked in SelectContactsFragment (the phone's contacts) to a batch ("param_batch_code"): as students,
 * or with "param_add_faculty" as faculty (co-owners). Contacts that could not be added stay listed
 * on screen; otherwise the screen closes with RESULT_OK.
 */
public class AddStudentFromContactsActivity extends BaseAddContactsActivity implements SelectContactsFragment.ContactsSelectedListener {

    private static final int RC_CONTACTS = 421;

    public boolean addFaculty;
    public SelectContactsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_from_contacts);
        injectPresenter();
        presenter.setView(this);
        batchCode = getIntent().getStringExtra("param_batch_code");
        addFaculty = getIntent().getBooleanExtra("param_add_faculty", false);
        // This screen does not call ButterKnife.bind, so the base class's tv_invalid is looked up
        // directly, before the presenter can report to it.
        tv_invalid = findViewById(R.id.tv_invalid);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, RC_CONTACTS);
        }
    }

    /**
     * Public and overridable; whatever replaces it must still fill presenter before onCreate calls
     * setView.
     */
    public void injectPresenter() {
        getActivityComponent().injectAddStudentFromContactsActivity(this);
    }

    /** Several contacts are ticked; the parent screen picks one instead. */
    public boolean isSinglePick() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_CONTACTS) {
            // An empty grantResults, which happens when the request is interrupted, counts as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showContacts();
            } else {
                showToast(getString(R.string.msg_contacts_permission));
                finish();
            }
        }
    }

    public void showContacts() {
        fragment = SelectContactsFragment.newInstance(isSinglePick());
        // commitNow attaches the fragment before returning rather than on a later pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_contacts, fragment).commitNow();
    }

    @Override
    public void onContactsSelected(ArrayList<ContactModel> contacts) {
        if (addFaculty) {
            presenter.addFacultyContacts(contacts);
        } else {
            presenter.addStudentContacts(contacts);
        }
    }

    @Override
    public void onStudentsAdded() {
        // Set before the check, so the hub gets RESULT_OK for the contacts that were added even
        // when others stay listed here.
        setResult(RESULT_OK);
        if (invalidContacts == null) {
            finish();
        }
    }
}
