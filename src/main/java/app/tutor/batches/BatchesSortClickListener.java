package app.tutor.batches;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment_ViewBinding;

/**
 * Click handler for the sort control; passes the click to the fragment's onSortBatchListClicked.
 */
public class BatchesSortClickListener extends b_2 {

    public final BatchesFragment_ViewBinding binding;
    public final BatchesFragment fragment;

    public BatchesSortClickListener(BatchesFragment_ViewBinding binding, BatchesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onSortBatchListClicked();
    }
}
