/*
 * Finds the attendance tab's class count text and its month and attendance lists in a given root
 * and stores them in the fragment's fields; unbind nulls all three and throws if run twice.
 */
package co.valmera.app.ui.student.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the attendance-by-month tab.
 */
public class StudentAttendanceFragment_ViewBinding implements Unbinder {
  public StudentAttendanceFragment target;

  public StudentAttendanceFragment_ViewBinding(StudentAttendanceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or belongs to a view of another type, so the layout
    // must contain all three views.
    target.tv_classes_count = Utils.findRequiredViewAsType(source, R.id.tv_classes_count, "field 'tv_classes_count'", TextView.class);
    target.rv_months = Utils.findRequiredViewAsType(source, R.id.rv_months, "field 'rv_months'", RecyclerView.class);
    target.rv_attendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rv_attendance'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classes_count = null;
    target.rv_months = null;
    target.rv_attendance = null;
  }
}
