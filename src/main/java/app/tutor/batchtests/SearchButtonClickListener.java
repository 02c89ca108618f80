/*
 * Sends a click on the search control to the fragment's onSearchClicked. The debouncing base class
 * drops repeated taps that arrive close together, so a quick double tap does not run the search
 * handler twice.
 */
package app.tutor.batchtests;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment_ViewBinding;

public class SearchButtonClickListener extends DebouncingOnClickListener {
    public final BatchDetailsTestsFragment_ViewBinding binding;
    public final BatchDetailsTestsFragment fragment;

    public SearchButtonClickListener(BatchDetailsTestsFragment_ViewBinding binding, BatchDetailsTestsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSearchClicked();
    }
}
