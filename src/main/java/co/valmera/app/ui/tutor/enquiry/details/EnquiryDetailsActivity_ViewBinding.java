/*
 * Looks up the enquiry details screen's name, mobile and status labels and its activity list in
 * the given root view, and stores them on the activity. unbind sets those four fields back to
 * null.
 */
package co.valmera.app.ui.tutor.enquiry.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the enquiry screen's views.
 */
public class EnquiryDetailsActivity_ViewBinding implements Unbinder {
  public EnquiryDetailsActivity target;

  public EnquiryDetailsActivity_ViewBinding(final EnquiryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view is not of the expected
    // class, so a layout change fails here and not at first use.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rv_activities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rv_activities'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnquiryDetailsActivity target = this.target;
    // A binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_status = null;
    target.rv_activities = null;
  }
}
