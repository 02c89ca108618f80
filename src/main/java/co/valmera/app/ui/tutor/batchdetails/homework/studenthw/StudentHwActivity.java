/*
 * Shows one student's standing in a homework from the three extras alone, without loading
 * anything. The name goes in one text view, and a completed or pending message formatted with the
 * homework title goes in the other.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.studenthw;

import android.os.Bundle;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.homework.studenthw.StudentHwPresenter;
import app.homework.studenthw.StudentHwView;

import javax.inject.Inject;

/**
 * One student's part in a homework ("param_student_name", "param_homework_title",
 * "param_completed"): whether they completed it.
 */
public class StudentHwActivity extends BaseActivity implements StudentHwView {

    @Inject
    public StudentHwPresenter<StudentHwView> presenter;

    public TextView tv_name;
    public TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the batch student row layout as this screen's content.
        setContentView(R.layout.item_batch_student);
        getActivityComponent().injectStudentHwActivity(this);
        presenter.setView(this);
        tv_name = findViewById(R.id.tv_name);
        // The status is written into the view with id tv_mobile.
        tv_status = findViewById(R.id.tv_mobile);
        tv_name.setText(getIntent().getStringExtra("param_student_name"));
        // A missing completed flag reads as false and gives the pending message.
        tv_status.setText(getString(getIntent().getBooleanExtra("param_completed", false) ? R.string.lbl_hw_completed : R.string.lbl_hw_pending,
                getIntent().getStringExtra("param_homework_title")));
    }
}
