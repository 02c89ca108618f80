/*
 * Forwards a debounced click on the bound view to AttendanceActivity.onMarkUpdateClicked.
 * DebouncingOnClickListener collapses rapid repeat taps before the activity sees them.
 */
package app.attendance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity_ViewBinding;

public class AttendanceMarkUpdateClickListener extends DebouncingOnClickListener {

    public final AttendanceActivity_ViewBinding binding;
    public final AttendanceActivity activity;

    public AttendanceMarkUpdateClickListener(AttendanceActivity_ViewBinding binding, AttendanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored; only the stored activity decides what happens.
        activity.onMarkUpdateClicked();
    }
}
