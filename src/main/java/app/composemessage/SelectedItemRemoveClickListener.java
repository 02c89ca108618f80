/*
 * Forwards a tap on a selected item's remove control to its view holder's onRemoveItemClicked. The
 * ButterKnife debouncing base class ignores taps that arrive before the first is handled, so
 * several quick taps on one chip lead to a single removal request.
 */
package app.composemessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.composemessage.SelectedItemsAdapter;
import co.valmera.app.ui.tutor.composemessage.SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding;

public class SelectedItemRemoveClickListener extends DebouncingOnClickListener {

    public final SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding binding;
    public final SelectedItemsAdapter.SelectedItemsViewHolder holder;

    public SelectedItemRemoveClickListener(SelectedItemsAdapter$SelectedItemsViewHolder_ViewBinding binding, SelectedItemsAdapter.SelectedItemsViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onRemoveItemClicked();
    }
}
