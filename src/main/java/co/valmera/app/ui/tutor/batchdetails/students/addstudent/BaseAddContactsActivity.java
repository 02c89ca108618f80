/*
 * Gives the add-contacts screens one implementation of the presenter's view: the activity, the
 * batch code as batch id, the country dial code, toasts, and a listing of the contacts the
 * presenter reports as not added. Subclasses must set batchCode and tv_invalid and attach the
 * presenter before showInvalidContacts runs.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import app.addstudent.di.contacts.AddStudentFromContactsPresenter;
import app.addstudent.di.contacts.AddStudentFromContactsView;
import app.constants.CommonUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * What the screens adding contacts to a batch ("param_batch_code") share: the contacts presenter,
 * the batch code, and the list of contacts that could not be added (tv_invalid).
 */
public abstract class BaseAddContactsActivity extends BaseActivity implements AddStudentFromContactsView {

    @Inject
    public AddStudentFromContactsPresenter<AddStudentFromContactsView> presenter;

    public TextView tv_invalid;

    public String batchCode;
    /**
     * Null means the last report had no failures; subclasses test it in onStudentsAdded to decide
     * whether to close.
     */
    public ArrayList<StudentBaseModel> invalidContacts;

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
    public void onParentAdded() {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
