/*
 * Declares the screen callbacks that the dashboard presenter drives: showing the dashboard,
 * showing one batch's tests, and exposing the hosting activity, which the presenter uses to read
 * string resources.
 */
package app.student.dashboard;

import co.valmera.app.data.model.student.dashboard.StudentBatchTest;
import co.valmera.app.data.model.student.dashboard.StudentDashboard;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface DashboardView extends BaseView {
    void showDashboard(StudentDashboard studentDashboard);

    void showBatchTests(ArrayList<StudentBatchTest> batchTests);

    BaseActivity getBaseActivity();
}
