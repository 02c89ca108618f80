/*
 * Lists Day objects, one row each, with a checkbox that writes the day's selected flag and two
 * time texts that open a TimePickerDialog. A picker starts at the day's own time, or at
 * lastStartTime or lastEndTime when the day has none. Its result goes to a StartTimeListener or
 * EndTimeListener made for that holder and day. forwardStartTime and forwardEndTime are the
 * setters for those fallback times.
 */
package co.valmera.app.ui.tutor.createbatch.batchtiming;

import android.app.TimePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.days.Day;

import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.ui.batchtiming.di.EndTimeListener;
import app.ui.batchtiming.di.StartTimeListener;

import java.util.ArrayList;

/**
 * The seven weekdays: a day is ticked to have a class and given a start and an end time. The last
 * picked times are offered first for the next day.
 */
public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DaysViewHolder> {

    public final ArrayList<Day> days;
    /**
     * Default fallback times; pickTime splits them into hour 10 or 11 with minute 0.
     */
    public String lastStartTime = "10:00:00";
    public String lastEndTime = "11:00:00";

    public DaysAdapter(ArrayList<Day> days) {
        this.days = days;
    }

    public static void forwardStartTime(DaysAdapter adapter, String time) {
        adapter.lastStartTime = time;
    }

    public static void forwardEndTime(DaysAdapter adapter, String time) {
        adapter.lastEndTime = time;
    }

    @Override
    public DaysViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DaysViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_day, parent, false), this);
    }

    @Override
    public void onBindViewHolder(DaysViewHolder holder, int position) {
        Day day = days.get(position);
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would write into the previous day's Day object through that listener.
        holder.cb_day.setOnCheckedChangeListener(null);
        // getDayNumber() indexes AppConstants.DAY_TEXT.values(), so it must lie between 0 and
        // values().length - 1 or this throws.
        holder.cb_day.setText(AppConstants.DAY_TEXT.values()[day.getDayNumber()].getDayString());
        holder.cb_day.setChecked(day.isSelected());
        holder.cb_day.setOnCheckedChangeListener((button, checked) -> day.setSelected(checked));
        // A day without a start time gets setText(null), which leaves the text empty.
        holder.tv_day_from_time.setText(day.getDayStartTime() != null ? CommonUtils.to12HourTime(day.getDayStartTime()) : null);
        holder.tv_day_to_time.setText(day.getDayEndTime() != null ? CommonUtils.to12HourTime(day.getDayEndTime()) : null);
        // The fallback is read when the text is tapped, not when the row is bound, so a time
        // forwarded after binding is still used.
        holder.tv_day_from_time.setOnClickListener(v -> pickTime(v, day.getDayStartTime() != null ? day.getDayStartTime() : lastStartTime,
                (hour, minute) -> new StartTimeListener(holder, day).onTimeSet(hour, minute)));
        holder.tv_day_to_time.setOnClickListener(v -> pickTime(v, day.getDayEndTime() != null ? day.getDayEndTime() : lastEndTime,
                (hour, minute) -> new EndTimeListener(holder, day).onTimeSet(hour, minute)));
    }

    public static void pickTime(View v, String time, app.client.core.ui.common.options.callback.TimePickerCallback callback) {
        // For "10:00:00" the parts are "10", "00" and "00". The seconds are dropped, and the
        // dialog opens at 10:00 with the 24-hour view off (the false argument).
        String[] parts = time.split(":");
        new TimePickerDialog(v.getContext(), (picker, hour, minute) -> callback.onTimeSet(hour, minute),
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), false).show();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class DaysViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox cb_day;
        public final TextView tv_day_from_time;
        public final TextView tv_day_to_time;
        /**
         * The owning adapter, passed in by onCreateViewHolder.
         */
        public final DaysAdapter adapter;

        public DaysViewHolder(View itemView, DaysAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            cb_day = itemView.findViewById(R.id.cb_day);
            tv_day_from_time = itemView.findViewById(R.id.tv_day_from_time);
            tv_day_to_time = itemView.findViewById(R.id.tv_day_to_time);
        }
    }
}
