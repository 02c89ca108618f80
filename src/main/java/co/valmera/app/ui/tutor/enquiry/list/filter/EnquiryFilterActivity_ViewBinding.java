package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.enquiry.filter.listeners.FilterDoneClickListener;

/**
 * Binds the filter screen's lists and wires its Done click.
 */
public class EnquiryFilterActivity_ViewBinding implements Unbinder {
  public EnquiryFilterActivity target;

  public View doneView;

  public EnquiryFilterActivity_ViewBinding(final EnquiryFilterActivity target, View source) {
    this.target = target;

    View view;
    target.rv_statuses = Utils.findRequiredViewAsType(source, R.id.rv_statuses, "field 'rv_statuses'", RecyclerView.class);
    target.rv_followups = Utils.findRequiredViewAsType(source, R.id.rv_followups, "field 'rv_followups'", RecyclerView.class);
    target.rv_dates = Utils.findRequiredViewAsType(source, R.id.rv_dates, "field 'rv_dates'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onDoneClicked'");
    doneView = view;
    view.setOnClickListener(new FilterDoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    EnquiryFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_statuses = null;
    target.rv_followups = null;
    target.rv_dates = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
