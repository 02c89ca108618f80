/*
 * Fills CheckUserActivity's two input fields and its submit button from the given root view, and
 * sets a click listener on the button. unbind clears them, and may run only once.
 */
package co.valmera.app.ui.common.checkUser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.checkuser.mvp.CheckUserSubmitListener;

/**
 * Binds the launcher's views by id and wires the submit button.
 */
public class CheckUserActivity_ViewBinding implements Unbinder {
  public CheckUserActivity target;

  public View submitView;

  public CheckUserActivity_ViewBinding(final CheckUserActivity target, View source) {
    this.target = target;

    View view;
    target.etCountryCode = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'etCountryCode'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    // castView checks that the found view is a Button and fails with the same kind of descriptive
    // error if it is not.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept apart from the activity's field, so unbind can still reach the view to remove its
    // listener.
    submitView = view;
    view.setOnClickListener(new CheckUserSubmitListener(this, target));
  }

  @Override
  public void unbind() {
    CheckUserActivity target = this.target;
    // Throws on a second unbind, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCountryCode = null;
    target.etMobile = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
