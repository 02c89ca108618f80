/*
 * Lists the callbacks the attendance presenter makes on its screen: toasts and SMS status,
 * completion signals for marking, updating and topics, and display or error hooks for marked dates
 * and per-date history.
 */
package app.attendance;

import co.valmera.app.data.model.attendance.AttendanceItem;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface AttendanceView extends BaseView {

    void showToast(String message);

    void showSmsStatus(boolean sendSMS);

    void onAttendanceMarked();

    void onTopicAdded();

    void resetTopicInput();

    void onTopicUpdated();

    void onAttendanceUpdated();

    void showSmsUpdateStatus(boolean status);

    void showMarkedDates(ArrayList<String> dates);

    void showDatesError();

    void showHistoryError();

    void showAttendanceHistory(ArrayList<AttendanceItem> items, String topicName, Float rating);
}
