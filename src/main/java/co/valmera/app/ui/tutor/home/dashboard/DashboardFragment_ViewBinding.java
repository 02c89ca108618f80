/*
 * Fills the dashboard fragment's name, plan and element-container fields from the layout by id,
 * failing at once if any is missing or of another type. unbind sets the three fields back to null
 * and may be called only once.
 */
package co.valmera.app.ui.tutor.home.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the tutor dashboard's views.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  public DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.tv_tutor_name = Utils.findRequiredViewAsType(source, R.id.tv_tutor_name, "field 'tv_tutor_name'", TextView.class);
    target.tv_tutor_plan = Utils.findRequiredViewAsType(source, R.id.tv_tutor_plan, "field 'tv_tutor_plan'", TextView.class);
    target.ll_dashboard_elements = Utils.findRequiredViewAsType(source, R.id.ll_dashboard_elements, "field 'll_dashboard_elements'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // The null check on the saved target turns a repeated unbind into an IllegalStateException
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tutor_name = null;
    target.tv_tutor_plan = null;
    target.ll_dashboard_elements = null;
  }
}
