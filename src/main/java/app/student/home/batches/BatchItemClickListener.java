/*
 * Debounced ButterKnife click listener for one batch list row. Each click that passes the debounce
 * in DebouncingOnClickListener reaches doClick.
 */
package app.student.home.batches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.student.home.batcheslist.BatchListAdapter;
import co.valmera.app.ui.student.home.batcheslist.BatchListAdapter$BatchItemViewHolder_ViewBinding;

public class BatchItemClickListener extends DebouncingOnClickListener {
    public final BatchListAdapter.BatchItemViewHolder holder;
    public final BatchListAdapter$BatchItemViewHolder_ViewBinding binding;

    public BatchItemClickListener(BatchListAdapter$BatchItemViewHolder_ViewBinding binding, BatchListAdapter.BatchItemViewHolder batchItemViewHolder) {
        this.binding = binding;
        this.holder = batchItemViewHolder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not consulted; the row holder decides what the click does.
        this.holder.onMainClicked();
    }
}
