/*
 * Butter Knife click listener bound to a paid list row that forwards the click to that row's
 * ViewHolder.
 */
package feerecord.paid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidAdapter;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidAdapter$ViewHolder_ViewBinding;

public class PaidViewHolderClickListener extends DebouncingOnClickListener {

    public final PaidAdapter$ViewHolder_ViewBinding binding;
    public final PaidAdapter.ViewHolder holder;

    public PaidViewHolderClickListener(PaidAdapter$ViewHolder_ViewBinding binding, PaidAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick and ignores further taps arriving in quick
        // succession, so a row handles one click at a time.
        holder.onRootViewClicked();
    }
}
