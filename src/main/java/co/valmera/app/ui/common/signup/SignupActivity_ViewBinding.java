/*
 * Connects a SignupActivity to its layout. The profile picture, done and Facebook buttons are
 * found by id, stored on the activity and given click listeners built on this binding and the
 * activity. The name, e-mail, OTP and terms views are only looked up and stored. unbind nulls all
 * seven activity fields and detaches the three listeners through references the binding kept.
 * Calling it twice throws.
 */
package co.valmera.app.ui.common.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.signup.ChangeImageClickListener;
import app.signup.DoneClickListener;
import app.signup.FbSignupClickListener;

/**
 * Binds the sign-up screen's picture, fields and buttons by id and wires the picture, done and
 * Facebook clicks.
 */
public class SignupActivity_ViewBinding implements Unbinder {
  public SignupActivity target;

  public View changeImageView;
  public View doneView;
  public View fbView;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // The picture view is both a field and a click target, so it is found once, cast to ImageView
    // and then wired.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onChangeImageClicked'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    changeImageView = view;
    view.setOnClickListener(new ChangeImageClickListener(this, target));
    // A missing id or a view of the wrong type throws here, and the message names the quoted
    // field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new DoneClickListener(this, target));
    // The quoted description pairs this button with signUpWithFb. It is used only in the error
    // message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'signUpWithFb'");
    target.btnFb = Utils.castView(view, R.id.btn_fb, "field 'btnFb'", Button.class);
    fbView = view;
    view.setOnClickListener(new FbSignupClickListener(this, target));
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // The first unbind nulls target before clearing anything, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.etName = null;
    target.etEmail = null;
    target.etOtp = null;
    target.tvTerms = null;
    target.btnDone = null;
    target.btnFb = null;

    // Listeners are removed through the saved views because the activity fields were already
    // nulled above.
    changeImageView.setOnClickListener(null);
    changeImageView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    fbView.setOnClickListener(null);
    fbView = null;
  }
}
