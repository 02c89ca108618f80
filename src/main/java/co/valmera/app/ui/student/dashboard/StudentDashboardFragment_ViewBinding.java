/*
 * Fills five dashboard fields on the fragment from a root view: the tests-taken and average-marks
 * texts, the batches and batch-tests containers, and the batch tests title. unbind nulls them all
 * and throws on a second call.
 */
package co.valmera.app.ui.student.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the student dashboard's views.
 */
public class StudentDashboardFragment_ViewBinding implements Unbinder {
  public StudentDashboardFragment target;

  public StudentDashboardFragment_ViewBinding(StudentDashboardFragment target, View source) {
    this.target = target;

    // If any of the five ids is absent from the layout, or belongs to a view of another type, a
    // lookup throws here, so the layout must carry all five.
    target.tv_tests_taken = Utils.findRequiredViewAsType(source, R.id.tv_tests_taken, "field 'tv_tests_taken'", TextView.class);
    target.tv_average_marks = Utils.findRequiredViewAsType(source, R.id.tv_average_marks, "field 'tv_average_marks'", TextView.class);
    target.ll_dashboard_batches = Utils.findRequiredViewAsType(source, R.id.ll_dashboard_batches, "field 'll_dashboard_batches'", LinearLayout.class);
    target.tv_batch_tests_title = Utils.findRequiredViewAsType(source, R.id.tv_batch_tests_title, "field 'tv_batch_tests_title'", TextView.class);
    target.ll_batch_tests = Utils.findRequiredViewAsType(source, R.id.ll_batch_tests, "field 'll_batch_tests'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tests_taken = null;
    target.tv_average_marks = null;
    target.ll_dashboard_batches = null;
    target.tv_batch_tests_title = null;
    target.ll_batch_tests = null;
  }
}
