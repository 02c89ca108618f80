/*
 * Shows one test result. onCreate gives the presenter the test from the intent, sets the toolbar
 * title, and asks for that student's stats with the batch code from the intent. The stats arrive
 * in showStudentTestStats, which fills the marks, the batch figures, and the section list. The
 * screen implements EditTestMarksView so that it can reuse that presenter.
 */
package co.valmera.app.ui.student.testdetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.student.StudentTestStats;
import co.valmera.app.ui.base.BaseActivity;

import app.injection.testperformance.TestSectionsAdapter;
import app.tutor.testdetails.editmarks.EditTestMarksPresenter;
import app.tutor.testdetails.editmarks.EditTestMarksView;

import java.util.Locale;

import javax.inject.Inject;

/**
 * A student's (or a parent's child's) result in a test: marks of max, the batch's average and
 * highest, and the marks by section. Opened by the tests tab with "param_batch_test" and
 * "param_batch_code".
 */
public class StudentTestPerformanceActivity extends BaseActivity implements EditTestMarksView {

    @Inject
    public EditTestMarksPresenter<EditTestMarksView> presenter;

    public TextView tv_test_time;
    public TextView tv_marks;
    public TextView tv_average;
    public RecyclerView rv_sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_test_performance);
        getActivityComponent().injectStudentTestPerformanceActivity(this);
        presenter.setView(this);
        TestBaseModel test = getIntent().getParcelableExtra("param_batch_test");
        // The test must be set on the presenter before the fetch below.
        presenter.setTestBaseModel(test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(test.getTestName());
        tv_test_time = findViewById(R.id.tv_test_time);
        tv_marks = findViewById(R.id.tv_marks);
        tv_average = findViewById(R.id.tv_average);
        rv_sections = findViewById(R.id.rv_sections);
        rv_sections.setLayoutManager(new LinearLayoutManager(this));
        presenter.fetchStudentTestStats(test.getBatchTestId(), getIntent().getStringExtra("param_batch_code"));
    }

    @Override
    public void showStudentTestStats(StudentTestStats stats) {
        tv_test_time.setText(presenter.formatTestDate(stats.getTestTime()));
        // A null score is shown as absent; otherwise, e.g., 42.5 of 50 reads "42.5/50".
        tv_marks.setText(stats.getScoredMarks() == null ? getString(R.string.test_absent)
                : String.format(Locale.US, "%.1f/%d", stats.getScoredMarks(), stats.getMaxMarks()));
        // When the average is null the line is left blank, and the highest mark is not read;
        // otherwise both get one decimal.
        tv_average.setText(stats.getAverageMarks() == null ? "" : getString(R.string.test_average_highest,
                String.format(Locale.US, "%.1f", stats.getAverageMarks()), String.format(Locale.US, "%.1f", stats.getHighestMarks())));
        // A fresh adapter is made each time the stats arrive, and its callback does nothing on
        // this screen.
        rv_sections.setAdapter(new TestSectionsAdapter(this, stats.getSections(), false, true, () -> { }));
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
