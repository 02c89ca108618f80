package app.student.home.batches;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment_ViewBinding;

/**
 * Click handler bound to the fragment's sort control, forwarding to onSortBatchListClicked.
 */
public class SortBatchClickListener extends b_2 {
    public final BatchesFragment fragment;
    public final BatchesFragment_ViewBinding binding;

    public SortBatchClickListener(BatchesFragment_ViewBinding binding, BatchesFragment batchesFragment) {
        this.binding = binding;
        this.fragment = batchesFragment;
    }

    @Override
    public void a(View view) {
        this.fragment.onSortBatchListClicked();
    }
}
