package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;

import app.addstudent.di.contacts.AddStudentFromContactsPresenter;
import app.addstudent.di.contacts.AddStudentFromContactsView;
import app.constants.CommonUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Adds the contacts ticked in SelectContactsFragment (the phone's contacts) to a batch ("param_batch_code"): as students,
 * or with "param_add_faculty" as faculty (co-owners). Contacts that could not be added stay listed
 * on screen; otherwise the screen closes with RESULT_OK.
 */
public class AddStudentFromContactsActivity extends BaseActivity implements AddStudentFromContactsView, SelectContactsFragment.ContactsSelectedListener {

    private static final int RC_CONTACTS = 421;

    @Inject
    public AddStudentFromContactsPresenter<AddStudentFromContactsView> presenter;

    public TextView tv_invalid;

    public String batchCode;
    public boolean addFaculty;
    public SelectContactsFragment fragment;
    public ArrayList<StudentBaseModel> invalidContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_from_contacts);
        injectPresenter();
        presenter.setView(this);
        batchCode = getIntent().getStringExtra("param_batch_code");
        addFaculty = getIntent().getBooleanExtra("param_add_faculty", false);
        tv_invalid = findViewById(R.id.tv_invalid);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, RC_CONTACTS);
        }
    }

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
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getBatchId() {
        return batchCode;
    }

    @Override
    public void showInvalidContacts(ArrayList<StudentBaseModel> students) {
        invalidContacts = students;
        if (students == null) {
            tv_invalid.setVisibility(View.GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (StudentBaseModel student : students) {
            text.append(student.getName()).append(" ").append(student.getMobile()).append('\n');
        }
        tv_invalid.setText(text.toString().trim());
        tv_invalid.setVisibility(View.VISIBLE);
    }

    @Override
    public String getCountryCode() {
        return CommonUtils.getCountryDialCode(this);
    }

    @Override
    public void onStudentsAdded() {
        setResult(RESULT_OK);
        if (invalidContacts == null) {
            finish();
        }
    }

    @Override
    public void onParentAdded() {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
