/*
 * Binds a SettingsActivity to its layout. Five switches become the activity's fields. Four text
 * rows (contact us, rate us, share, sign out) get click listeners built on this binding and the
 * activity, but they are not stored on it. The binding keeps those four row views so unbind can
 * clear their listeners after nulling the switches. A second unbind throws.
 */
package co.valmera.app.ui.common.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.settings.SettingsContactUsListener;
import app.settings.SettingsRateUsListener;
import app.settings.SettingsShareListener;
import app.settings.SettingsSignOutListener;

/**
 * Binds the settings switches by id and wires the contact us, rate us, share and sign-out rows.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  public View contactUsView;
  public View rateUsView;
  public View shareView;
  public View signOutView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Each switch lookup throws if the id is missing from source or the view is not a Switch, and
    // the message names the quoted field.
    target.sw_push = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'sw_push'", Switch.class);
    target.sw_promo = Utils.findRequiredViewAsType(source, R.id.sw_promo, "field 'sw_promo'", Switch.class);
    target.sw_email = Utils.findRequiredViewAsType(source, R.id.sw_email, "field 'sw_email'", Switch.class);
    target.sw_sms = Utils.findRequiredViewAsType(source, R.id.sw_sms, "field 'sw_sms'", Switch.class);
    target.sw_content_store = Utils.findRequiredViewAsType(source, R.id.sw_content_store, "field 'sw_content_store'", Switch.class);
    View view;
    // The rows are looked up but never cast or stored on the activity, so their descriptions name
    // only the handler method.
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onContactUsClicked'");
    contactUsView = view;
    view.setOnClickListener(new SettingsContactUsListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_rate_us, "method 'onRateUsClicked'");
    rateUsView = view;
    view.setOnClickListener(new SettingsRateUsListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClicked'");
    shareView = view;
    view.setOnClickListener(new SettingsShareListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onSignOutClicked'");
    signOutView = view;
    view.setOnClickListener(new SettingsSignOutListener(this, target));
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_push = null;
    target.sw_promo = null;
    target.sw_email = null;
    target.sw_sms = null;
    target.sw_content_store = null;

    // Listeners come off in the same order they were attached. The saved references are then
    // dropped so the binding no longer holds the rows.
    for (View view : new View[] {contactUsView, rateUsView, shareView, signOutView}) {
      view.setOnClickListener(null);
    }
    contactUsView = null;
    rateUsView = null;
    shareView = null;
    signOutView = null;
  }
}
