/*
 * Shows one student's result for a test. onCreate reads the test name and ids from the launching
 * intent and asks the presenter to load the stats, and the presenter answers through
 * showTestStats, which fills in the marks, the rank and the solution button. The presenter is
 * injected, is given this activity as its view before loading starts, and is detached in onDestroy
 * before the activity goes.
 */
package co.valmera.app.ui.common.videostore.teststats;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.tests.student.StudentTestStats;
import co.valmera.app.ui.base.BaseActivity;

import app.di.teststats.TestSolutionClickListener;
import app.di.teststats.TestStatsPresenterHost;
import app.di.teststats.TestStatsView;

import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * A student's result in a course's test (PARAM_COURSE_ID, PARAM_BATCH_TEST_ID, PARAM_CONTENT_ID):
 * marks, rank, and the solution when the test has one.
 */
public class StoreTestStatsActivity extends BaseActivity implements TestStatsView {

    @Inject
    public TestStatsPresenterHost<TestStatsView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_test_stats);
        getActivityComponent().injectStoreTestStatsActivity(this);
        presenter.setView(this);
        ((TextView) findViewById(R.id.tv_test_name)).setText(getIntent().getStringExtra("PARAM_TEST_NAME"));
        // A missing course or content id reaches the presenter as -1, and a missing batch test id
        // as null.
        presenter.loadTestStats(getIntent().getIntExtra("PARAM_COURSE_ID", -1),
                getIntent().getStringExtra("PARAM_BATCH_TEST_ID"), getIntent().getIntExtra("PARAM_CONTENT_ID", -1));
    }

    @Override
    public void showTestStats(StudentTestStats stats) {
        // "0.##" drops trailing zeros and keeps at most two decimals, so 40.0 shows as "40" and
        // 12.456 as "12.46"; a null mark shows "-".
        DecimalFormat marks = new DecimalFormat("0.##");
        ((TextView) findViewById(R.id.tv_marks)).setText(getString(R.string.test_stats_marks,
                stats.scoredMarks == null ? "-" : marks.format(stats.scoredMarks),
                stats.maxMarks == null ? "-" : marks.format(stats.maxMarks)));
        TextView rank = findViewById(R.id.tv_rank);
        rank.setVisibility(stats.rank == null ? View.GONE : View.VISIBLE);
        if (stats.rank != null) {
            // A known rank with a null student total prints the total as 0.
            rank.setText(getString(R.string.test_stats_rank, stats.rank, stats.totalStudents == null ? 0 : stats.totalStudents));
        }
        View solution = findViewById(R.id.btn_solution);
        // The button is hidden when solutionUrl is null or empty; its click listener is attached
        // either way.
        solution.setVisibility(TextUtils.isEmpty(stats.solutionUrl) ? View.GONE : View.VISIBLE);
        solution.setOnClickListener(new TestSolutionClickListener(this, stats));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
