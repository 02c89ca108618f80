package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.base.BaseActivity;

import app.addstudent.di.contacts.AddStudentFromContactsPresenter;
import app.addstudent.di.contacts.AddStudentFromContactsView;
import app.constants.CommonUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Adds one student to a batch ("param_batch_code") by the name and mobile typed; a student who
 * could not be added stays on screen, else the screen closes with RESULT_OK.
 */
public class AddContactManuallyActivity extends BaseActivity implements AddStudentFromContactsView {

    @Inject
    public AddStudentFromContactsPresenter<AddStudentFromContactsView> presenter;

    public EditText et_name;
    public EditText et_mobile;
    public TextView tv_invalid;

    public String batchCode;
    public ArrayList<StudentBaseModel> invalidContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_manually);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectAddContactManuallyActivity(this);
        presenter.setView(this);
        batchCode = getIntent().getStringExtra("param_batch_code");
    }

    public void onAddClicked() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(name)) {
            showMessage(getString(R.string.msg_enter_name));
            return;
        }
        if (mobile.length() < 10) {
            showMessage(getString(R.string.msg_enter_valid_mobile));
            return;
        }
        ArrayList<ContactModel> contacts = new ArrayList<>();
        contacts.add(new ContactModel(name, mobile));
        presenter.addStudentContacts(contacts);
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
        if (invalidContacts == null) {
            setResult(RESULT_OK);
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
