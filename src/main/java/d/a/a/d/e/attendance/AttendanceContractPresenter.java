/*
 * Declares what an attendance presenter offers an AttendanceView: loading month lists and
 * per-month attendance for both a student flow and a tutor flow, submitting feedback, formatting
 * dates, mapping date strings to day models, and reading the batch id.
 */
package d.a.a.d.e.attendance;

import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.calendarview.VerticalDayModel;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface AttendanceContractPresenter<V extends AttendanceView> extends MvpView<V> {

    void loadAttendanceMonths(String batchCode);

    void loadTutorMonths(String batchCode, int studentId);

    String formatDate(String date);

    void loadMonthAttendance(String batchCode, String month);

    ArrayList<VerticalDayModel> toDayModels(ArrayList<String> datesList);

    void submitFeedback(String batchCode, StudentAttendance studentAttendance);

    void loadTutorMonthAttendance(String batchCode, String month);

    int getBatchId();
}
