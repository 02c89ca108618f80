/*
 * Finds the history screen's RecyclerView in the given root and stores it on the activity; unbind
 * nulls it and throws IllegalStateException if called a second time.
 */
package co.valmera.app.ui.tutor.enquiry.details.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the history screen's list.
 */
public class EnquiryHistoryActivity_ViewBinding implements Unbinder {
  public EnquiryHistoryActivity target;

  public EnquiryHistoryActivity_ViewBinding(final EnquiryHistoryActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnquiryHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
  }
}
