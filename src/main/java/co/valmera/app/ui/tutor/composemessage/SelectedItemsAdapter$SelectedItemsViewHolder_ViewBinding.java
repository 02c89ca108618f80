/*
 * Stores the recipient chip's name text on its view holder and puts a click listener on the remove
 * icon, giving that listener this binding and the holder. unbind() nulls the name field and
 * detaches that listener; a second call throws.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.composemessage.SelectedItemRemoveClickListener;

/**
 * Binds a recipient chip's name and wires its remove cross.
 */
public class SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding implements Unbinder {
  public SelectedItemsAdapter.SelectedItemsViewHolder target;

  /**
   * The remove icon's only reference, kept so unbind() can detach its listener.
   */
  public View removeView;

  public SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding(final SelectedItemsAdapter.SelectedItemsViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove, "method 'onRemoveItemClicked'");
    removeView = view;
    view.setOnClickListener(new SelectedItemRemoveClickListener(this, target));
  }

  @Override
  public void unbind() {
    SelectedItemsAdapter.SelectedItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;

    removeView.setOnClickListener(null);
    removeView = null;
  }
}
