/*
 * Routes a debounced tap on the fragment's sort control to BatchesFragment.onSortBatchListClicked.
 */
package app.tutor.batches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment_ViewBinding;

public class BatchesSortClickListener extends DebouncingOnClickListener {

    public final BatchesFragment_ViewBinding binding;
    public final BatchesFragment fragment;

    public BatchesSortClickListener(BatchesFragment_ViewBinding binding, BatchesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, so the fragment captured at construction always handles the
        // tap.
        fragment.onSortBatchListClicked();
    }
}
