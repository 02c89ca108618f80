/*
 * Forwards a debounced click on the bound search control to AttendanceActivity.onSearchClicked.
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package app.attendance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity_ViewBinding;

public class AttendanceSearchClickListener extends DebouncingOnClickListener {

    public final AttendanceActivity_ViewBinding binding;
    public final AttendanceActivity activity;

    public AttendanceSearchClickListener(AttendanceActivity_ViewBinding binding, AttendanceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not inspected; the stored activity alone handles the search action.
        activity.onSearchClicked();
    }
}
