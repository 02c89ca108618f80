/*
 * Contract for the test-timings presenter: formatting a Calendar in several patterns, parsing a
 * timestamp string to epoch milliseconds, and checking a date or a chosen time against now.
 */
package app.tutor.testtimings;

import app.home.ui.MvpView;

import java.util.Calendar;

public interface TestTimingsMvpPresenter<V extends TestTimingsMvpView> extends MvpView<V> {

    String formatMonthYearTime(Calendar tsSelected);

    String formatChatDate(Calendar tsSelected);

    String formatMonthFull(Calendar tsSelected);

    boolean isBeforeTime(Calendar tsSelected, int timeHour, int timeMin);

    boolean isBeforeNow(Calendar timeLocal);

    long parseToMillis(String timeIst);

    String formatMonthYearTimeLocal(Calendar tsSelectedLocal);
}
