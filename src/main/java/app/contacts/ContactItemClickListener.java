/*
 * Passes a tap on a contact row view to that row's view holder by calling its onClick. The
 * DebouncingOnClickListener base class drops taps that arrive before it re-enables itself, so a
 * quick double tap reaches doClick once.
 */
package app.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.selectcontacts.AddFromContactsAdapter;
import co.valmera.app.ui.common.selectcontacts.AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding;

public class ContactItemClickListener extends DebouncingOnClickListener {

  public final AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding binding;
  public final AddFromContactsAdapter.AddFromContactsViewHolder holder;

  public ContactItemClickListener(
      AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding binding,
      AddFromContactsAdapter.AddFromContactsViewHolder holder) {
    super();
    this.binding = binding;
    this.holder = holder;
  }

  /**
   * The tapped view p0 is not consulted; the holder captured at construction decides which row
   * acts.
   */
  @Override
  public void doClick(View p0) {
    holder.onClick();
  }
}
