/*
 * Forwards a click from the view it is attached to into UnpaidFragment.onSearchClicked. Extending
 * ButterKnife's DebouncingOnClickListener means a burst of rapid taps reaches the fragment once
 * rather than once per tap.
 */
package d.a.a.d.f.i.unpaid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment_ViewBinding;

public class SearchClickListener extends DebouncingOnClickListener {

    public final UnpaidFragment_ViewBinding binding;
    public final UnpaidFragment fragment;

    public SearchClickListener(UnpaidFragment_ViewBinding binding, UnpaidFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;

    }

    /**
     * Called by the debouncing base class only for clicks it lets through, never directly by the
     * view.
     */
    @Override
    public void doClick(View view) {
        fragment.onSearchClicked();
    }
}
