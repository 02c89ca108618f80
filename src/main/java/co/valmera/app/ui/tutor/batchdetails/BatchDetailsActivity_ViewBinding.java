/*
 * Connects BatchDetailsActivity's title, attendance label, tab strip and pager fields to views
 * found in the layout, and sends taps on the attendance label to onAttendanceClicked. The
 * constructor fills the fields, and unbind clears them and the listener; unbind works only once.
 */
package co.valmera.app.ui.tutor.batchdetails;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import co.april2019.thc.R;

/**
 * Binds the tutor's batch details screen and its attendance link.
 */
public class BatchDetailsActivity_ViewBinding implements Unbinder {
  public BatchDetailsActivity target;

  public View attendanceView;

  /**
   * With no root view given, it searches the activity's whole window decor view, so the content
   * view must already be set when this runs.
   */
  public BatchDetailsActivity_ViewBinding(BatchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchDetailsActivity_ViewBinding(final BatchDetailsActivity target, View source) {
    this.target = target;

    target.tv_batch_title = Utils.findRequiredViewAsType(source, R.id.tv_batch_title, "field 'tv_batch_title'", TextView.class);
    // One lookup serves both the field and the click listener. The view is also kept in
    // attendanceView so that unbind can remove the listener later.
    View view = Utils.findRequiredView(source, R.id.tv_attendance, "field 'tv_attendance' and method 'onAttendanceClicked'");
    target.tv_attendance = Utils.castView(view, R.id.tv_attendance, "field 'tv_attendance'", TextView.class);
    attendanceView = view;
    view.setOnClickListener(v -> target.onAttendanceClicked());
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BatchDetailsActivity target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_batch_title = null;
    target.tv_attendance = null;
    target.tab_layout = null;
    target.view_pager = null;

    // The listener is removed here as well as the fields being nulled, so the view no longer calls
    // into the activity after unbinding.
    attendanceView.setOnClickListener(null);
    attendanceView = null;
  }
}
