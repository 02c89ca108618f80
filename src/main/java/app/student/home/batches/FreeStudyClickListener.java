/*
 * Debounced ButterKnife click listener for the batches fragment. Each click that passes the
 * debounce in DebouncingOnClickListener opens the free study material, and the clicked view is not
 * consulted.
 */
package app.student.home.batches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment_ViewBinding;

public class FreeStudyClickListener extends DebouncingOnClickListener {
    public final BatchesFragment fragment;
    public final BatchesFragment_ViewBinding binding;

    public FreeStudyClickListener(BatchesFragment_ViewBinding binding, BatchesFragment batchesFragment) {
        this.binding = binding;
        this.fragment = batchesFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.openFreeStudyMaterial();
    }
}
