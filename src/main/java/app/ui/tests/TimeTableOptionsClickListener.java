package app.ui.tests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.home.timetable.list.TimeTableAdapter;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableAdapter$TimetableViewHolder_ViewBinding;

/**
 * Debounced click on a row's options control; passes it to the holder.
 */
public class TimeTableOptionsClickListener extends DebouncingOnClickListener {

    public final TimeTableAdapter.TimetableViewHolder holder;
    /**
     * Binding is held but unused by the click.
     */
    public final TimeTableAdapter$TimetableViewHolder_ViewBinding binding;

    public TimeTableOptionsClickListener(TimeTableAdapter$TimetableViewHolder_ViewBinding binding, TimeTableAdapter.TimetableViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is ignored; the holder knows its own row.
        holder.onOptionsClicked();
    }
}
