/*
 * Shows the student's report: a count of tests taken, an average, and one row per batch.
 * onViewReady loads nothing; data comes only when the host calls onTabSelected. Tapping a batch
 * row asks the presenter for that batch's tests, which arrive in showBatchTests under a title set
 * to the batch name. Both lists are rebuilt from scratch each time through addRow.
 */
package co.valmera.app.ui.student.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.student.dashboard.StudentBatchTest;
import co.valmera.app.data.model.student.dashboard.StudentDashboard;

import app.home.ui.BaseFragment;
import app.student.dashboard.DashboardPresenter;
import app.student.dashboard.DashboardView;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The reports tab of a student, or of the child a parent views: tests taken, the average score
 * and the batches; a tap on a batch lists its tests with the marks.
 */
public class StudentDashboardFragment extends BaseFragment implements DashboardView {

    @Inject
    public DashboardPresenter<DashboardView> presenter;

    public TextView tv_tests_taken;
    public TextView tv_average_marks;
    public LinearLayout ll_dashboard_batches;
    public TextView tv_batch_tests_title;
    public LinearLayout ll_batch_tests;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_student_dashboard, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectStudentDashboardFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
    }

    /**
     * Can be called by the host before onCreateView has injected the presenter; in that case it
     * does nothing.
     */
    public void onTabSelected() {
        if (presenter != null) {
            presenter.fetchDashboardDetails();
        }
    }

    @Override
    public void showDashboard(StudentDashboard studentDashboard) {
        tv_tests_taken.setText(getString(R.string.tests_taken, studentDashboard.getTestsTaken()));
        // With no average the "no marks yet" text is shown; otherwise one decimal, e.g. 72.456
        // becomes "72.5".
        tv_average_marks.setText(studentDashboard.getAveragePercentage() == null ? getString(R.string.no_marks_yet)
                : getString(R.string.average_marks, String.format(Locale.US, "%.1f", studentDashboard.getAveragePercentage())));
        ll_dashboard_batches.removeAllViews();
        // A fresh dashboard clears and hides the tests of any batch picked earlier, since that
        // batch may no longer be listed.
        ll_batch_tests.removeAllViews();
        tv_batch_tests_title.setVisibility(View.GONE);
        if (studentDashboard.getBatches() == null) {
            return;
        }
        for (BatchBaseModel batch : studentDashboard.getBatches()) {
            TextView row = addRow(ll_dashboard_batches, batch.getName());
            row.setOnClickListener(v -> {
                // The title is set at tap time but only shown when showBatchTests makes it
                // visible.
                tv_batch_tests_title.setText(batch.getName());
                presenter.fetchBatchTests(batch.getBatchCode());
            });
        }
    }

    @Override
    public void showBatchTests(ArrayList<StudentBatchTest> batchTests) {
        tv_batch_tests_title.setVisibility(View.VISIBLE);
        ll_batch_tests.removeAllViews();
        // Null or empty both give a single "no tests" row in place of the list.
        if (batchTests == null || batchTests.isEmpty()) {
            addRow(ll_batch_tests, getString(R.string.no_batch_tests));
            return;
        }
        for (StudentBatchTest test : batchTests) {
            // A test with no score shows as pending; otherwise, e.g., 18.0 and 20.0 read "18" of
            // "20".
            String marks = test.getScoredMarks() == null ? getString(R.string.marks_pending)
                    : getString(R.string.marks_of, format(test.getScoredMarks()), format(test.getMaxMarks()));
            addRow(ll_batch_tests, getString(R.string.batch_test_row, test.getTestName(), presenter.toDisplayDate(test.getTestTime()), marks));
        }
    }

    public TextView addRow(LinearLayout list, String text) {
        TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_dashboard_element, list, false);
        row.setText(text);
        list.addView(row);
        return row;
    }

    /**
     * Whole values lose the decimal: 18.0 gives "18", 18.5 gives "18.5", and null gives "-".
     */
    public static String format(Double marks) {
        return marks == null ? "-" : marks % 1 == 0 ? String.valueOf(marks.intValue()) : String.valueOf(marks);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
