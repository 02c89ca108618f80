package co.valmera.app.ui.tutor.feemanagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.payments.ui.PaymentsCaretakerClickListener;

/**
 * Binds the payments screen's views and the caretaker card's click.
 */
public class PaymentsActivity_ViewBinding implements Unbinder {
  public PaymentsActivity target;

  public View caretakerView;

  public PaymentsActivity_ViewBinding(PaymentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentsActivity_ViewBinding(final PaymentsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_caretaker, "field 'll_caretaker' and method 'onCaretakerCardClicked'");
    target.ll_caretaker = Utils.castView(view, R.id.ll_caretaker, "field 'll_caretaker'", LinearLayout.class);
    caretakerView = view;
    view.setOnClickListener(new PaymentsCaretakerClickListener(this, target));
    target.tv_caretaker_name = Utils.findRequiredViewAsType(source, R.id.tv_caretaker_name, "field 'tv_caretaker_name'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_payments, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaymentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_caretaker = null;
    target.tv_caretaker_name = null;
    target.viewPager = null;

    caretakerView.setOnClickListener(null);
    caretakerView = null;
  }
}
