/*
 * Behaves like ContactItemClickListener: a debounced tap calls the captured view holder's onClick,
 * so taps routed through either listener end in the same holder method.
 */
package app.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.selectcontacts.AddFromContactsAdapter;
import co.valmera.app.ui.common.selectcontacts.AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding;

public class ContactRowClickListener extends DebouncingOnClickListener {

  public final AddFromContactsAdapter.AddFromContactsViewHolder holder;
  public final AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding binding;

  public ContactRowClickListener(
      AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding binding,
      AddFromContactsAdapter.AddFromContactsViewHolder holder) {
    super();
    this.binding = binding;
    this.holder = holder;
  }

  /**
   * Which view was tapped is not checked, and a quick double tap is filtered by the base class
   * before it gets here, so onClick runs once for it.
   */
  @Override
  public void doClick(View p0) {
    holder.onClick();
  }
}
