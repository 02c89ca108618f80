/*
 * Applies a date chosen in the picker to the create-event activity's calendar, then refreshes the
 * activity's date text from that calendar.
 */
package tutor.timetable.create;

import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;

import app.client.core.ui.common.dialogs.listener.DatePickerCallback;

import java.util.Calendar;

public class CreateEventDateSetListener implements DatePickerCallback {

    public final CreateEventActivity activity;

    public CreateEventDateSetListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // month goes straight into Calendar.MONTH, which counts from 0, so January must arrive as
        // 0. The hour and minute already in the calendar are kept.
        CreateEventActivity.getCalendar(activity).set(Calendar.YEAR, year);
        CreateEventActivity.getCalendar(activity).set(Calendar.MONTH, month);
        CreateEventActivity.getCalendar(activity).set(Calendar.DAY_OF_MONTH, day);


        CreateEventActivity.updateDateView(activity);
    }
}
