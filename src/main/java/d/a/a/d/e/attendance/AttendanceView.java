/*
 * Callbacks the attendance presenter drives: showing attendance records, showing months with
 * attended and total counts, and updating feedback. It also supplies the activity for string
 * resources and the student used by tutor requests.
 */
package d.a.a.d.e.attendance;

import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface AttendanceView extends BaseView {
    void showAttendance(ArrayList<StudentAttendance> attendances);

    void showAttendanceMonths(ArrayList<String> dataModelList, int completedClasses, int totalClasses);

    void updateFeedback(StudentAttendance studentAttendance);

    BaseActivity getBaseActivity();

    StudentBaseModel getStudent();
}
