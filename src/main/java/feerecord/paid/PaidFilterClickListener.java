/*
 * Butter Knife click listener that forwards the paid screen's filter button click to the
 * fragment's onFilterClicked.
 */
package feerecord.paid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment_ViewBinding;

public class PaidFilterClickListener extends DebouncingOnClickListener {

    public final PaidFragment_ViewBinding binding;
    public final PaidFragment fragment;

    public PaidFilterClickListener(PaidFragment_ViewBinding binding, PaidFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick and ignores further clicks arriving in quick
        // succession.
        fragment.onFilterClicked();
    }
}
