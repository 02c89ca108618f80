/*
 * Stores the name and mobile fields and the text for contacts not added on the activity, and sends
 * taps on the add button through a debouncing listener to onAddClicked; unbind() clears all three
 * fields and the listener, once.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the name and mobile fields and the add button; unbind() undoes both once.
 */
public class AddContactManuallyActivity_ViewBinding implements Unbinder {
  public AddContactManuallyActivity target;

  public View addView;

  public AddContactManuallyActivity_ViewBinding(final AddContactManuallyActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // tv_invalid is declared in BaseAddContactsActivity, and showInvalidContacts there needs it
    // set here.
    target.tv_invalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tv_invalid'", TextView.class);
    // The add button is not kept as a field, only as addView so its listener can be removed.
    View view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddContactManuallyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_mobile = null;
    target.tv_invalid = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
