/*
 * Connects a CownerDetailsActivity to its layout. The title, the name, country-code and mobile
 * inputs, and the add button are stored as the activity's fields, and five clickable views get
 * their own listeners. The name label and name icon form one pair, the mobile label and mobile
 * icon another, and the delete button stands alone. Each clickable view is also kept in a field of
 * this binding. unbind nulls all ten activity fields, then removes the five listeners through
 * those kept views; a second call throws.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.batchdetails.settings.coowner.CownerDeleteClickListener;
import app.tutor.batchdetails.settings.coowner.CownerMobileAltClickListener;
import app.tutor.batchdetails.settings.coowner.CownerMobileClickListener;
import app.tutor.batchdetails.settings.coowner.CownerNameAltClickListener;
import app.tutor.batchdetails.settings.coowner.CownerNameClickListener;

/**
 * Binds the co-owner / caretaker screen: the name and mobile rows (label and icon) and delete.
 */
public class CownerDetailsActivity_ViewBinding implements Unbinder {
  public CownerDetailsActivity target;
  /**
   * These five views are kept so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  public View view_name;
  public View view_name_alt;
  public View view_mobile;
  public View view_mobile_alt;
  public View view_delete;

  public CownerDetailsActivity_ViewBinding(final CownerDetailsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_country_code = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'et_country_code'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.b_add = Utils.findRequiredViewAsType(source, R.id.b_add, "field 'b_add'", Button.class);
    // The label is looked up once as a View for its listener and cast to TextView for the
    // activity's field; the mobile label and the delete button follow the same pattern.
    view_name = Utils.findRequiredView(source, R.id.tv_name_label, "field 'tv_name_label' and method 'onNameClicked'");
    target.tv_name_label = Utils.castView(view_name, R.id.tv_name_label, "field 'tv_name_label'", TextView.class);
    view_name.setOnClickListener(new CownerNameClickListener(this, target));
    // The icon is stored untyped as iv_name and gets a listener object separate from the label's.
    view_name_alt = Utils.findRequiredView(source, R.id.iv_name, "field 'iv_name' and method 'onNameClicked'");
    target.iv_name = view_name_alt;
    view_name_alt.setOnClickListener(new CownerNameAltClickListener(this, target));
    view_mobile = Utils.findRequiredView(source, R.id.tv_mobile_label, "field 'tv_mobile_label' and method 'onMobileClicked'");
    target.tv_mobile_label = Utils.castView(view_mobile, R.id.tv_mobile_label, "field 'tv_mobile_label'", TextView.class);
    view_mobile.setOnClickListener(new CownerMobileClickListener(this, target));
    view_mobile_alt = Utils.findRequiredView(source, R.id.iv_mobile, "field 'iv_mobile' and method 'onMobileClicked'");
    target.iv_mobile = view_mobile_alt;
    view_mobile_alt.setOnClickListener(new CownerMobileAltClickListener(this, target));
    view_delete = Utils.findRequiredView(source, R.id.b_delete, "field 'b_delete' and method 'onDeleteClicked'");
    target.b_delete = Utils.castView(view_delete, R.id.b_delete, "field 'b_delete'", Button.class);
    // Each listener is built with this binding and the activity.
    view_delete.setOnClickListener(new CownerDeleteClickListener(this, target));
  }

  @Override
  public void unbind() {
    CownerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.tv_title = null;
    target.et_name = null;
    target.et_country_code = null;
    target.et_mobile = null;
    target.b_add = null;
    target.tv_name_label = null;
    target.iv_name = null;
    target.tv_mobile_label = null;
    target.iv_mobile = null;
    target.b_delete = null;
    view_name.setOnClickListener(null);
    view_name = null;
    view_name_alt.setOnClickListener(null);
    view_name_alt = null;
    view_mobile.setOnClickListener(null);
    view_mobile = null;
    view_mobile_alt.setOnClickListener(null);
    view_mobile_alt = null;
    view_delete.setOnClickListener(null);
    view_delete = null;
  }
}
