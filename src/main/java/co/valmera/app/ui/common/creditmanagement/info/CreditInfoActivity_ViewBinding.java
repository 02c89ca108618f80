/*
 * Assigns CreditInfoActivity's values container and its value and description text views from a
 * root view, with no click handling. unbind clears the three fields, and may run only once.
 */
package co.valmera.app.ui.common.creditmanagement.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the credit values screen's views.
 */
public class CreditInfoActivity_ViewBinding implements Unbinder {
  public CreditInfoActivity target;

  public CreditInfoActivity_ViewBinding(CreditInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout; the container is taken as a plain
    // View.
    target.ll_credit_values = Utils.findRequiredView(source, R.id.ll_credit_values, "field 'll_credit_values'");
    target.tv_credit_value = Utils.findRequiredViewAsType(source, R.id.tv_credit_value, "field 'tv_credit_value'", TextView.class);
    target.tv_credit_description = Utils.findRequiredViewAsType(source, R.id.tv_credit_description, "field 'tv_credit_description'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditInfoActivity target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_credit_values = null;
    target.tv_credit_value = null;
    target.tv_credit_description = null;
  }
}
