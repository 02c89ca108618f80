/*
 * Connects the views of the student fee-details screen to StudentPaymentDetailsActivity. None of
 * these views gets a click listener, so unbind only nulls the fields. It throws if called twice.
 */
package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the student fee details' views.
 */
public class StudentPaymentDetailsActivity_ViewBinding implements Unbinder {
  public StudentPaymentDetailsActivity target;

  public StudentPaymentDetailsActivity_ViewBinding(StudentPaymentDetailsActivity target) {
    // With only the activity given, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public StudentPaymentDetailsActivity_ViewBinding(StudentPaymentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type.
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_paid_amount = Utils.findRequiredViewAsType(source, R.id.tv_paid_amount, "field 'tv_paid_amount'", TextView.class);
    target.tv_due_amount = Utils.findRequiredViewAsType(source, R.id.tv_due_amount, "field 'tv_due_amount'", TextView.class);
    target.rv_transactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rv_transactions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentPaymentDetailsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to remove, clearing these fields is all unbind has to do.
    target.tv_student_name = null;
    target.tv_total_amount = null;
    target.tv_paid_amount = null;
    target.tv_due_amount = null;
    target.rv_transactions = null;
  }
}
