/*
 * Debounced click handler bound to a row of the unpaid/upcoming list, forwarding a tap on the
 * row's root view to that row's ViewHolder.
 */
package app.tutor.payments.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.UnpaidUpcomingAdapter;
import co.valmera.app.ui.tutor.feemanagement.UnpaidUpcomingAdapter$ViewHolder_ViewBinding;

public class UnpaidUpcomingRootClickListener extends DebouncingOnClickListener {
    public final UnpaidUpcomingAdapter$ViewHolder_ViewBinding viewBinding;
    public final UnpaidUpcomingAdapter.ViewHolder holder;

    public UnpaidUpcomingRootClickListener(UnpaidUpcomingAdapter$ViewHolder_ViewBinding viewBinding, UnpaidUpcomingAdapter.ViewHolder holder) {
        this.viewBinding = viewBinding;
        this.holder = holder;
    }

    @Override
    public void doClick(View p0) {
        // Handling goes to the holder rather than the adapter, so each row's listener acts only on
        // its own holder.
        holder.onRootViewClicked();
    }
}
