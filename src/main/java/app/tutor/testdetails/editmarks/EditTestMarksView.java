/*
 * View contract for editing marks: exposes its BaseActivity, used for date-format strings, and
 * receives fetched student test stats.
 */
package app.tutor.testdetails.editmarks;

import co.valmera.app.data.model.tests.student.StudentTestStats;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

public interface EditTestMarksView extends BaseView {
    BaseActivity getBaseActivity();

    void showStudentTestStats(StudentTestStats studentTestStats);
}
