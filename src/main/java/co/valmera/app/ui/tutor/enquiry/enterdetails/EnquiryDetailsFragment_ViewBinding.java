/*
 * Fills the enquiry form fragment's text fields, spinners, SMS checkbox and date label from the
 * given root view. It also makes the date label clickable through EnquiryDateClickListener, which
 * is given both this binding and the fragment. unbind nulls every bound field on the fragment,
 * then detaches the date click.
 */
package co.valmera.app.ui.tutor.enquiry.enterdetails;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import enquiry.details.EnquiryDateClickListener;

/**
 * Binds the enquiry form's views and wires the follow-up date click.
 */
public class EnquiryDetailsFragment_ViewBinding implements Unbinder {
  public EnquiryDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the date label after the fragment's own
   * field is cleared.
   */
  public View dateView;

  public EnquiryDetailsFragment_ViewBinding(final EnquiryDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
    target.et_notes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'et_notes'", EditText.class);
    target.tv_select_source = Utils.findRequiredViewAsType(source, R.id.tv_select_source, "field 'tv_select_source'", TextView.class);
    target.spinner_source = Utils.findRequiredViewAsType(source, R.id.spinner_source, "field 'spinner_source'", Spinner.class);
    target.spinner_status = Utils.findRequiredViewAsType(source, R.id.spinner_status, "field 'spinner_status'", Spinner.class);
    target.spinner_followup = Utils.findRequiredViewAsType(source, R.id.spinner_followup, "field 'spinner_followup'", Spinner.class);
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    // Fetched as a plain View first because the same view is both a field and a click target; the
    // description names both and appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectEnquiryDateClicked'");
    // castView throws if the view found is not a TextView.
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new EnquiryDateClickListener(this, target));
  }

  @Override
  public void unbind() {
    EnquiryDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_mobile = null;
    target.et_subject = null;
    target.et_notes = null;
    target.tv_select_source = null;
    target.spinner_source = null;
    target.spinner_status = null;
    target.spinner_followup = null;
    target.cb_send_sms = null;
    target.tv_select_date = null;

    // Removing the listener drops the view's reference to the listener object, which was given
    // this binding and the fragment.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
