package co.valmera.app.ui.tutor.batchdetails.students.addstudent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;

import app.tutor.students.mvp.StudentsMvpPresenter;
import app.tutor.students.mvp.StudentsMvpView;

import javax.inject.Inject;

/**
 * The add-students hub of a batch ("param_batch_code"): the ways to add students. Whatever was
 * added is reported back with RESULT_OK, so the students tab reloads.
 */
public class AddStudentsActivity extends BaseActivity implements StudentsMvpView {

    private static final int RC_ADD = 401;

    @Inject
    public StudentsMvpPresenter<StudentsMvpView> presenter;

    public View tv_add_manually;

    public String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_students);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectAddStudentsActivity(this);
        presenter.setView(this);
        batchCode = getIntent().getStringExtra("param_batch_code");
    }

    /** One student by name and mobile. */
    public void onAddManuallyClicked() {
        Intent intent = new Intent(this, AddContactManuallyActivity.class);
        intent.putExtra("param_batch_code", batchCode);
        startActivityForResult(intent, RC_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_ADD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showStudents(StudentListModel.StudentList students) {
    }

    @Override
    public void showRequestSuccess() {
    }

    @Override
    public void showRequestResult(boolean isAccepted) {
    }
}
