/*
 * Binds one contact row of AddFromContactsAdapter. The name and number text views are only looked
 * up by id. The tick box and the row container each get a click listener built on this binding and
 * the holder. unbind clears the holder's four fields and detaches both listeners, and it may run
 * only once.
 */
package co.valmera.app.ui.common.selectcontacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.contacts.ContactItemClickListener;
import app.contacts.ContactRowClickListener;

/**
 * Binds a contact row (name, number, tick box); a tap on the row or on the box goes to the holder.
 */
public class AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding implements Unbinder {
  public AddFromContactsAdapter.AddFromContactsViewHolder target;

  public View rowView;
  /**
   * Holds the tick box view, despite its name, while rowView holds the row container.
   */
  public View itemView;

  public AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding(final AddFromContactsAdapter.AddFromContactsViewHolder target, View source) {
    this.target = target;

    // These lookups throw if the id is absent from source or the view has another type, and the
    // message names the quoted field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_contact, "field 'cb_contact' and method 'onClick'");
    target.cb_contact = Utils.castView(view, R.id.cb_contact, "field 'cb_contact'", CheckBox.class);
    itemView = view;
    view.setOnClickListener(new ContactItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'll_contact' and method 'onClick'");
    target.ll_contact = view;
    rowView = view;
    view.setOnClickListener(new ContactRowClickListener(this, target));
  }

  @Override
  public void unbind() {
    AddFromContactsAdapter.AddFromContactsViewHolder target = this.target;
    // A second unbind throws here, because the first one nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.cb_contact = null;
    target.ll_contact = null;

    itemView.setOnClickListener(null);
    itemView = null;
    rowView.setOnClickListener(null);
    // Both listeners are removed through the saved views, since the holder's fields were already
    // nulled above.
    rowView = null;
  }
}
