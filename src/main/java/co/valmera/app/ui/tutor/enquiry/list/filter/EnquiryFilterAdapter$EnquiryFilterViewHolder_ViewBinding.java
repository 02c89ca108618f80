package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.enquiry.filter.listeners.FilterHolderCheckListener;
import app.tutor.enquiry.filter.listeners.SelectUnselectClickListener;

/**
 * Binds a filter row's tick box and wires its check and row clicks.
 */
public class EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding implements Unbinder {
  public EnquiryFilterAdapter.EnquiryFilterViewHolder target;

  public View checkView;
  public View rowView;

  public EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding(final EnquiryFilterAdapter.EnquiryFilterViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_filter, "field 'cb_filter' and method 'onCheckChangedFilter'");
    target.cb_filter = Utils.castView(view, R.id.cb_filter, "field 'cb_filter'", CheckBox.class);
    checkView = view;
    ((CheckBox) view).setOnCheckedChangeListener(new FilterHolderCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onSelectUnselectClicked'");
    rowView = view;
    view.setOnClickListener(new SelectUnselectClickListener(this, target));
  }

  @Override
  public void unbind() {
    EnquiryFilterAdapter.EnquiryFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_filter = null;

    ((CheckBox) checkView).setOnCheckedChangeListener(null);
    checkView = null;
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
