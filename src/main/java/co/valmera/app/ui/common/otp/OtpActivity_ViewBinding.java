/*
 * Connects an OtpActivity to its inflated layout. The constructor looks up four digit fields and
 * three buttons by id and stores each in the activity's fields. It gives every one a click
 * listener built on both this binding and the activity. The binding keeps its own reference to
 * each clicked view so that unbind can detach those listeners later. unbind may run only once, and
 * afterwards the activity's fields are null.
 */
package co.valmera.app.ui.common.otp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.otp.ui.OtpEditTextClickListener;
import app.otp.ui.OtpEditTextClickListenerB;
import app.otp.ui.OtpEditTextClickListenerC;
import app.otp.ui.OtpEditTextClickListenerD;
import app.otp.ui.RetryCallClickListener;
import app.otp.ui.RetrySmsClickListener;
import app.otp.ui.SubmitClickListener;

/**
 * Binds the OTP screen's digit fields and buttons by id and wires their clicks.
 */
public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  public OtpActivity target;

  /**
   * These seven fields hold the same view objects that are stored on the activity. They are kept
   * only so that unbind can remove the listeners set on them.
   */
  public View otp1View;
  public View otp2View;
  public View otp3View;
  public View otp4View;
  public View retryCallView;
  public View retrySmsView;
  public View submitView;

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message built from the quoted description, when the id is
    // absent from source. castView throws the same way when the view is not an EditText. A layout
    // mismatch therefore fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.otp1, "field 'otp1' and method 'onOtpEditTextClicked'");
    target.otp1 = Utils.castView(view, R.id.otp1, "field 'otp1'", EditText.class);
    otp1View = view;
    // Each digit field gets its own listener class (plain, B, C, D). All four are constructed with
    // this binding and the activity.
    view.setOnClickListener(new OtpEditTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.otp2, "field 'otp2' and method 'onOtpEditTextClicked'");
    target.otp2 = Utils.castView(view, R.id.otp2, "field 'otp2'", EditText.class);
    otp2View = view;
    view.setOnClickListener(new OtpEditTextClickListenerB(this, target));
    view = Utils.findRequiredView(source, R.id.otp3, "field 'otp3' and method 'onOtpEditTextClicked'");
    target.otp3 = Utils.castView(view, R.id.otp3, "field 'otp3'", EditText.class);
    otp3View = view;
    view.setOnClickListener(new OtpEditTextClickListenerC(this, target));
    view = Utils.findRequiredView(source, R.id.otp4, "field 'otp4' and method 'onOtpEditTextClicked'");
    target.otp4 = Utils.castView(view, R.id.otp4, "field 'otp4'", EditText.class);
    otp4View = view;
    view.setOnClickListener(new OtpEditTextClickListenerD(this, target));
    view = Utils.findRequiredView(source, R.id.btn_retry_call, "field 'btnRetryCall' and method 'onRetryCallClicked'");
    target.btnRetryCall = Utils.castView(view, R.id.btn_retry_call, "field 'btnRetryCall'", Button.class);
    retryCallView = view;
    view.setOnClickListener(new RetryCallClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_retry_sms, "field 'btnRetrySms' and method 'onRetrySmsClicked'");
    target.btnRetrySms = Utils.castView(view, R.id.btn_retry_sms, "field 'btnRetrySms'", Button.class);
    retrySmsView = view;
    view.setOnClickListener(new RetrySmsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // The target is read into a local and the field is nulled before any other work. A repeated
    // call therefore throws here instead of nulling an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp1 = null;
    target.otp2 = null;
    target.otp3 = null;
    target.otp4 = null;
    target.btnRetryCall = null;
    target.btnRetrySms = null;
    target.btnSubmit = null;

    // Listeners are detached through the binding's saved views, not through the activity fields
    // just nulled. That is why those references were kept.
    for (View view : new View[] {otp1View, otp2View, otp3View, otp4View, retryCallView, retrySmsView, submitView}) {
      view.setOnClickListener(null);
    }
    otp1View = null;
    otp2View = null;
    otp3View = null;
    otp4View = null;
    retryCallView = null;
    retrySmsView = null;
    submitView = null;
  }
}
