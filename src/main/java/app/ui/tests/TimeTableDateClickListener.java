/*
 * Debounced click handler for the timetable date text that passes each accepted click to the
 * fragment's onDateTextClicked.
 */
package app.ui.tests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment_ViewBinding;

public class TimeTableDateClickListener extends DebouncingOnClickListener {

    public final TimeTableFragment fragment;
    public final TimeTableFragment_ViewBinding binding;

    public TimeTableDateClickListener(TimeTableFragment_ViewBinding binding, TimeTableFragment frag) {
        this.binding = binding;
        this.fragment = frag;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it does not drop as repeats, so a
     * burst of rapid taps reaches the fragment once.
     */
    @Override
    public void doClick(View p0) {
        fragment.onDateTextClicked();
    }
}
