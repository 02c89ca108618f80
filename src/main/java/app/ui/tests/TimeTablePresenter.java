/*
 * Declares the timetable screen's operations: loading a day's events, deleting an event, opening a
 * test, and the date checks and formatting the view uses.
 */
package app.ui.tests;

import co.valmera.app.data.model.base.TestBaseModel;

import app.home.ui.MvpView;

public interface TimeTablePresenter<V extends TestView> extends MvpView<V> {
    void loadTimetable(String date);

    void deleteEvent(int id);

    void openTest(TestBaseModel test);

    boolean isDateBefore(String date, String fromDate);

    String formatDate(String date);

    boolean isSameDate(String date, String fromDate);
}
