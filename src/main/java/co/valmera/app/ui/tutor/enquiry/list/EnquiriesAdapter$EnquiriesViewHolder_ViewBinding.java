/*
 * Fills an enquiry row holder's name, mobile, status and follow-up labels and its selection
 * checkbox from the row view. It attaches click listeners to the checkbox, the row body and the
 * update-follow-up and view-batches labels, each given this binding and the holder. The holder
 * creates this binding in its constructor, so the lookups and wiring run once per inflated row,
 * not on every bind.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.enquiry.listeners.EnquiryClickListener;
import app.tutor.enquiry.listeners.FollowupStatusClickListener;
import app.tutor.enquiry.listeners.SelectionClickListener;
import app.tutor.enquiry.listeners.ViewBatchesClickListener;

/**
 * Binds an enquiry row's views and wires its row, selection, follow-up and batches clicks.
 */
public class EnquiriesAdapter$EnquiriesViewHolder_ViewBinding implements Unbinder {
  public EnquiriesAdapter.EnquiriesViewHolder target;

  /**
   * Kept so unbind can detach the four click listeners; of these views only the checkbox is also a
   * field on the holder.
   */
  public View rowView;
  public View selectView;
  public View followupView;
  public View batchesView;

  public EnquiriesAdapter$EnquiriesViewHolder_ViewBinding(final EnquiriesAdapter.EnquiriesViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_followup = Utils.findRequiredViewAsType(source, R.id.tv_followup, "field 'tv_followup'", TextView.class);
    // The checkbox is looked up once as a View and then cast, since it serves both as a field and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cb_select' and method 'onSelectionClicked'");
    target.cb_select = Utils.castView(view, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    selectView = view;
    view.setOnClickListener(new SelectionClickListener(this, target));
    // The row body, follow-up and batches views are click targets only; each description names the
    // holder method for that click.
    view = Utils.findRequiredView(source, R.id.ll_enquiry, "method 'onEnquiryClicked'");
    rowView = view;
    view.setOnClickListener(new EnquiryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_update_followup, "method 'onUpdateFollowupStatusClicked'");
    followupView = view;
    view.setOnClickListener(new FollowupStatusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_view_batches, "method 'onViewBatchesClicked'");
    batchesView = view;
    view.setOnClickListener(new ViewBatchesClickListener(this, target));
  }

  @Override
  public void unbind() {
    EnquiriesAdapter.EnquiriesViewHolder target = this.target;
    // Bindings can be cleared once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_status = null;
    target.tv_followup = null;
    target.cb_select = null;

    selectView.setOnClickListener(null);
    selectView = null;
    rowView.setOnClickListener(null);
    rowView = null;
    followupView.setOnClickListener(null);
    followupView = null;
    batchesView.setOnClickListener(null);
    batchesView = null;
  }
}
