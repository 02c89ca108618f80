/*
 * Declares the attendance presenter contract: marking or updating a batch's attendance for a date,
 * adding or updating its topic, and loading marked dates and per-date history, with results pushed
 * back to an AttendanceView.
 */
package app.attendance;

import app.home.ui.MvpView;

import com.google.gson.JsonArray;

public interface AttendancePresenter<V extends AttendanceView> extends MvpView<V> {

    void markAttendance(String batchCode, String attendanceDate, JsonArray studentAttendanceList, boolean sendSMS);

    void updateAttendance(String batchCode, String attendanceDate, JsonArray studentAttendanceList, boolean sendSMS);

    void addTopic(String batchCode, String date, String topic);

    void updateTopic(String batchCode, String date, String topic);

    boolean isCurrentTopic(int tutorId);

    void loadAttendanceDates(String batchCode);

    void loadAttendanceHistory(String batchCode, String date);
}
