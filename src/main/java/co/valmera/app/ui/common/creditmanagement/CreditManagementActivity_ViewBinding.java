/*
 * Assigns CreditManagementActivity's total, empty-state, history and info views from a root view.
 * It wires the redeem view to a click listener that holds both this binding and the activity.
 * unbind, allowed once, clears those fields and detaches the listener.
 */
package co.valmera.app.ui.common.creditmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import credit.management.view.CreditManagementActivity_RedeemClickListener;

/**
 * Binds the credits screen's views and wires its redeem button.
 */
public class CreditManagementActivity_ViewBinding implements Unbinder {
  public CreditManagementActivity target;

  public View redeemView;

  public CreditManagementActivity_ViewBinding(CreditManagementActivity target, View source) {
    this.target = target;

    View view;
    target.tv_total_credits = Utils.findRequiredViewAsType(source, R.id.tv_total_credits, "field 'tv_total_credits'", TextView.class);
    target.tv_no_credits = Utils.findRequiredViewAsType(source, R.id.tv_no_credits, "field 'tv_no_credits'", TextView.class);
    target.rv_credit_history = Utils.findRequiredViewAsType(source, R.id.rv_credit_history, "field 'rv_credit_history'", RecyclerView.class);
    // The info view, and the redeem view below, are bound as plain Views with no type check.
    target.iv_credit_info = Utils.findRequiredView(source, R.id.iv_credit_info, "field 'iv_credit_info'");
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'tv_redeem' and method 'onRedeemClicked'");
    target.tv_redeem = view;
    // A separate reference keeps the redeem view reachable in unbind after the activity's field is
    // cleared.
    redeemView = view;
    view.setOnClickListener(new CreditManagementActivity_RedeemClickListener(this, target));
  }

  @Override
  public void unbind() {
    CreditManagementActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_credits = null;
    target.tv_no_credits = null;
    target.rv_credit_history = null;
    target.iv_credit_info = null;
    target.tv_redeem = null;

    // Removing the listener drops the view's hold on the listener object, which references the
    // binding and the activity.
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
