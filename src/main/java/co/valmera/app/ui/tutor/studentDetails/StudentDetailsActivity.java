/*
 * Shows one student of a batch and sends each change through another screen or the presenter, then
 * reloads. onCreate reads the student and batch code from the intent, wires the parents list and
 * the buttons, and asks the presenter for details. showStudentDetails keeps the answer in details,
 * which the labels and later edit requests read. Edits, parent removals and parent adds all start
 * other activities under the one request code RC_CHANGE. Only a RESULT_OK answer on that code
 * marks this screen's own result OK and fetches the details again. The static accessors expose the
 * student, batch code, dialogs and active flag to other classes.
 */
package co.valmera.app.ui.tutor.studentDetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.tutorStudentdetails.StudentDetails;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity;
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;

import app.client.core.ui.common.dialogs.fragment.ConfirmationDialog;
import app.constants.AppConstants;
import app.injection.studentdetails.StudentDeleteDialogListener;
import app.injection.studentdetails.StudentDetailsClickListener;
import app.injection.studentdetails.StudentDetailsMvpPresenter;
import app.injection.studentdetails.StudentDetailsMvpView;
import app.injection.studentdetails.StudentParentEditListener;
import app.injection.studentdetails.StudentStatusDialogListener;

import javax.inject.Inject;

/**
 * One student of a batch ("param_student", "param_batch_code"): name, mobile, whether active in the
 * batch, and parents. The tutor edits the student, marks them active/inactive, removes them from
 * the batch, and adds, edits or removes parents. Any change is reported back with RESULT_OK.
 */
public class StudentDetailsActivity extends BaseActivity implements StudentDetailsMvpView {

    /**
     * One request code is shared by every screen started from here, so onActivityResult treats an
     * edit, a parent removal and a parent add alike.
     */
    private static final int RC_CHANGE = 411;

    /**
     * Set by the injection call in onCreate, so nothing may use it before that line runs.
     */
    @Inject
    public StudentDetailsMvpPresenter<StudentDetailsMvpView> presenter;

    public TextView tv_name;
    public TextView tv_mobile;
    public TextView tv_status;
    public TextView tv_change_status;
    public RecyclerView rv_parents;

    /**
     * Read from the intent in onCreate; its id keys every fetch and every screen started from
     * here, and its name fills both confirmation dialogs.
     */
    public StudentBaseModel student;
    public String batchCode;
    /**
     * Null until the first showStudentDetails; while it is null, handleViewClick falls back on
     * student and isStudentActive answers false.
     */
    public StudentDetails details;
    public StudentParentsAdapter parentsAdapter;
    public ConfirmationDialog deleteDialog;
    public ConfirmationDialog statusDialog;
    /**
     * Built by setSelectedParent and read by showParentDialog, so setSelectedParent must run
     * first.
     */
    public UserBaseModel selectedParent;

    public static StudentBaseModel getStudent(StudentDetailsActivity activity) {
        return activity.student;
    }

    public static String getBatchCode(StudentDetailsActivity activity) {
        return activity.batchCode;
    }

    public static ConfirmationDialog getDeleteDialog(StudentDetailsActivity activity) {
        return activity.deleteDialog;
    }

    public static ConfirmationDialog getStatusDialog(StudentDetailsActivity activity) {
        return activity.statusDialog;
    }

    public static boolean isStudentActive(StudentDetailsActivity activity) {
        // A null details counts as inactive, so a caller asking before the first fetch gets false.
        return activity.details != null && activity.details.getIsActive() == AppConstants.STATUS.YES.getValue();
    }

    /** Opens the edit screen of a parent (or of the student) of this student. */
    public static void editParent(StudentDetailsActivity activity, UserBaseModel user, int studentId) {
        // Passes confirmDelete false, unlike showParentDialog, which passes true.
        activity.openEdit(user, studentId, false);
    }

    public static void setSelectedParent(StudentDetailsActivity activity, String name, int id, String imageUrl) {
        // Builds a parent from the list's values; the id goes into both id and parentId, and the
        // PARENT type makes openEdit send no batch code.
        UserBaseModel parent = new UserBaseModel();
        parent.setName(name);
        parent.setId(id);
        parent.setImageUrl(imageUrl);
        parent.setType(AppConstants.ROLE_TYPE.PARENT.getValue());
        parent.parentId = id;
        activity.selectedParent = parent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        // Injection must come before setView, which is called on the injected presenter.
        getActivityComponent().injectStudentDetailsActivity(this);
        presenter.setView(this);
        // The student extra is required: the fetch at the end of onCreate calls getStudentId on
        // it.
        student = getIntent().getParcelableExtra("param_student");
        batchCode = getIntent().getStringExtra("param_batch_code");
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_status = findViewById(R.id.tv_status);
        tv_change_status = findViewById(R.id.tv_change_status);
        rv_parents = findViewById(R.id.rv_parents);
        parentsAdapter = new StudentParentsAdapter(new StudentParentEditListener(this));
        rv_parents.setLayoutManager(new LinearLayoutManager(this));
        rv_parents.setAdapter(parentsAdapter);
        findViewById(R.id.tv_edit_student).setOnClickListener(new StudentDetailsClickListener(this));
        findViewById(R.id.tv_delete_student).setOnClickListener(v -> showDeleteDialog());
        tv_change_status.setOnClickListener(v -> showStatusDialog());
        findViewById(R.id.tv_add_parent).setOnClickListener(v -> onAddParentClicked());
        // First fetch; its answer arrives through showStudentDetails.
        presenter.fetchStudentDetails(student.getStudentId(), batchCode);
    }

    /** The edit row: the student's own name and mobile. */
    public void handleViewClick() {
        UserBaseModel user = new UserBaseModel();
        user.setId(student.getStudentId());
        // Prefers the fetched name and mobile, which are reloaded after every edit, and falls back
        // on the intent's copy before the first fetch.
        user.setName(details != null ? details.getName() : student.getName());
        user.setMobile(details != null ? details.getMobile() : student.getMobile());
        user.setType(AppConstants.ROLE_TYPE.STUDENT.getValue());
        openEdit(user, student.getStudentId(), false);
    }

    /** Asks before removing the parent picked in the list (the edit screen removes them). */
    public void showParentDialog() {
        // Sends confirmDelete true with the parent stored by the last setSelectedParent call.
        openEdit(selectedParent, student.getStudentId(), true);
    }

    public void openEdit(UserBaseModel user, int studentId, boolean confirmDelete) {
        Intent intent = new Intent(this, EditStudentParentActivity.class);
        // The user travels to the edit screen as a JSON string, not as a parcelable.
        intent.putExtra("param_user", new Gson().toJson(user));
        intent.putExtra("param_student_id", studentId);
        // Only a student edit carries the batch code. For example, a PARENT user built by
        // setSelectedParent gets a null batch code extra.
        intent.putExtra("param_batch_code", user.getType() == AppConstants.ROLE_TYPE.STUDENT.getValue() ? batchCode : null);
        intent.putExtra("param_confirm_delete", confirmDelete);
        startActivityForResult(intent, RC_CHANGE);
    }

    public void onAddParentClicked() {
        Intent intent = new Intent(this, AddParentFromContactsActivity.class);
        intent.putExtra("param_student_id", student.getStudentId());
        startActivityForResult(intent, RC_CHANGE);
    }

    public void showDeleteDialog() {
        // A new dialog is made on each tap, and the field keeps the latest one, so getDeleteDialog
        // returns the dialog on screen.
        deleteDialog = new ConfirmationDialog(this, getString(R.string.msg_confirm_remove_student, student.getName()));
        deleteDialog.show(new StudentDeleteDialogListener(this));
    }

    public void showStatusDialog() {
        statusDialog = new ConfirmationDialog(this, getString(R.string.msg_confirm_status_student, student.getName()));
        statusDialog.show(new StudentStatusDialogListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, so backing out of an edit neither
        // reloads nor changes this screen's result.
        if (requestCode == RC_CHANGE && resultCode == RESULT_OK) {
            // Propagates the change to this screen's caller, even if the user then leaves with
            // back.
            setResult(RESULT_OK);
            presenter.fetchStudentDetails(student.getStudentId(), batchCode);
        }
    }

    @Override
    public void showStudentDetails(StudentDetails studentDetails) {
        // Stored before the labels are set, because isStudentActive reads this field.
        details = studentDetails;
        tv_name.setText(studentDetails.getName());
        tv_mobile.setText(studentDetails.getMobile());
        boolean active = isStudentActive(this);
        // Both labels follow one flag: an active student reads active and offers mark inactive,
        // and an inactive one the reverse.
        tv_status.setText(active ? R.string.lbl_student_active : R.string.lbl_student_inactive);
        tv_change_status.setText(active ? R.string.lbl_mark_inactive : R.string.lbl_mark_active);
        parentsAdapter.setParents(studentDetails.getParents());
    }

    @Override
    public void onStudentDeleted() {
        showToast(getString(R.string.msg_student_removed));
        // The student is gone, so the screen closes with RESULT_OK instead of fetching again.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onStatusUpdated() {
        showToast(getString(R.string.msg_status_updated));
        setResult(RESULT_OK);
        // Reloads so both status labels flip to the new state.
        presenter.fetchStudentDetails(student.getStudentId(), batchCode);
    }
}
