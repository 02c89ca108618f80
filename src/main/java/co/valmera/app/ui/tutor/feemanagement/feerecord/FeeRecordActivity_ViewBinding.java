package co.valmera.app.ui.tutor.feemanagement.feerecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.payments.feerecord.FeeRecordGstTypeClickListener;
import app.tutor.payments.feerecord.FeeRecordNextClickListener;
import app.tutor.payments.feerecord.FeeRecordSelectDateClickListener;
import app.tutor.payments.feerecord.FeeRecordStructureClickListener;
import app.tutor.payments.feerecord.FeeRecordStudentClickListener;

/**
 * Binds the fee record form's views and the clicks of its fields and next button.
 */
public class FeeRecordActivity_ViewBinding implements Unbinder {
  public FeeRecordActivity target;

  public View structureView;
  public View studentsView;
  public View dateView;
  public View gstTypeView;
  public View nextView;

  public FeeRecordActivity_ViewBinding(FeeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeeRecordActivity_ViewBinding(final FeeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fee_structure, "field 'tv_fee_structure' and method 'onSelectFeeStructureClicked'");
    target.tv_fee_structure = Utils.castView(view, R.id.tv_fee_structure, "field 'tv_fee_structure'", TextView.class);
    structureView = view;
    view.setOnClickListener(new FeeRecordStructureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_students, "field 'tv_students' and method 'onSelectStudentClicked'");
    target.tv_students = Utils.castView(view, R.id.tv_students, "field 'tv_students'", TextView.class);
    studentsView = view;
    view.setOnClickListener(new FeeRecordStudentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onSelectDateClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new FeeRecordSelectDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_gst_type, "field 'tv_gst_type' and method 'onSelectGstTypeClicked'");
    target.tv_gst_type = Utils.castView(view, R.id.tv_gst_type, "field 'tv_gst_type'", TextView.class);
    gstTypeView = view;
    view.setOnClickListener(new FeeRecordGstTypeClickListener(this, target));
    target.sp_handling_fee = Utils.findRequiredViewAsType(source, R.id.sp_handling_fee, "field 'sp_handling_fee'", Spinner.class);
    target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNextClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new FeeRecordNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    FeeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fee_structure = null;
    target.tv_students = null;
    target.tv_date = null;
    target.tv_gst_type = null;
    target.sp_handling_fee = null;
    target.et_discount = null;
    target.btn_next = null;

    structureView.setOnClickListener(null);
    structureView = null;
    studentsView.setOnClickListener(null);
    studentsView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    gstTypeView.setOnClickListener(null);
    gstTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
