/*
 * Time-picker callback for one day row that records the chosen end time. It builds a 24-hour
 * string from the hour and minute and saves it on the Day model. It then shows the 12-hour form in
 * the row's end-time field and forwards the 24-hour value to the row's adapter.
 */
package app.ui.batchtiming.di;

import co.valmera.app.data.model.days.Day;
import co.valmera.app.ui.tutor.createbatch.batchtiming.DaysAdapter;

import app.constants.CommonUtils;

import app.client.core.ui.common.options.callback.TimePickerCallback;

public class EndTimeListener implements TimePickerCallback {
    public final DaysAdapter.DaysViewHolder holder;
    public final Day day;

    public EndTimeListener(DaysAdapter.DaysViewHolder holder, Day day) {
        this.holder = holder;
        this.day = day;
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        // Stored as HH:mm:ss, shown in 12-hour form
        String timeFor24Hours = CommonUtils.padTwoDigits(String.valueOf(hourOfDay)) + ":" + CommonUtils.padTwoDigits(String.valueOf(minute)) + ":00";
        String time12hours = CommonUtils.to12HourTime(timeFor24Hours);
        day.setDayEndTime(timeFor24Hours);
        holder.tv_day_to_time.setText(time12hours);
        DaysAdapter.forwardEndTime(holder.adapter, timeFor24Hours);
    }
}
