/*
 * Debounced click listener that calls the select-contacts fragment's onDoneClicked; the fragment
 * and its view binding are fixed at construction.
 */
package app.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment_ViewBinding;

public class SelectContactsDoneListener extends DebouncingOnClickListener {

  public final SelectContactsFragment_ViewBinding binding;
  public final SelectContactsFragment fragment;

  public SelectContactsDoneListener(SelectContactsFragment_ViewBinding binding,
      SelectContactsFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The tapped view is ignored; only the fragment held by this listener decides what happens.
   */
  @Override
  public void doClick(View p0) {
    fragment.onDoneClicked();
  }
}
