package co.valmera.app.ui.tutor.attendance;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The attendance list, whose adapter is the filterable AttendanceAdapter.
 */
public class AttendanceRecyclerView extends RecyclerView {

    public AttendanceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AttendanceAdapter getAdapter() {
        return (AttendanceAdapter) super.getAdapter();
    }
}
