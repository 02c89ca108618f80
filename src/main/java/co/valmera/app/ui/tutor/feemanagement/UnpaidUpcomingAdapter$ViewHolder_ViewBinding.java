package co.valmera.app.ui.tutor.feemanagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.payments.ui.UnpaidUpcomingRootClickListener;

/**
 * Binds a fee row of item_fee_transaction and its tap on the row.
 */
public class UnpaidUpcomingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UnpaidUpcomingAdapter.ViewHolder target;

  public View rootView;

  public UnpaidUpcomingAdapter$ViewHolder_ViewBinding(final UnpaidUpcomingAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'onRootViewClicked'");
    target.ll_root = Utils.castView(view, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new UnpaidUpcomingRootClickListener(this, target));
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_fee_name = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tv_fee_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    UnpaidUpcomingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_student_name = null;
    target.tv_fee_name = null;
    target.tv_amount = null;
    target.tv_date = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
