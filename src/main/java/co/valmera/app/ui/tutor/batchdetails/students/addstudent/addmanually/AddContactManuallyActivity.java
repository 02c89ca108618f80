/*
 * Checks the typed name and mobile, wraps them as a single contact and sends it to the presenter
 * as a student; the screen closes with RESULT_OK only when the presenter reports no invalid
 * contacts.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.BaseAddContactsActivity;

import java.util.ArrayList;

/**
 * Adds one student to a batch ("param_batch_code") by the name and mobile typed; a student who
 * could not be added stays on screen, else the screen closes with RESULT_OK.
 */
public class AddContactManuallyActivity extends BaseAddContactsActivity {

    public EditText et_name;
    public EditText et_mobile;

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
        // Every non-digit is stripped before the length check: "12 34-56 789 0" becomes
        // "1234567890", ten digits, and passes, while "98765" fails.
        String mobile = et_mobile.getText().toString().replaceAll("[^0-9]", "");
        // The name is checked first, so with both fields empty only the name message shows.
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
    public void onStudentsAdded() {
        // Unlike the contacts screen, no result is set while a contact stays listed, so leaving by
        // back then reports RESULT_CANCELED.
        if (invalidContacts == null) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
