/*
 * Sends a debounced tap on a batch row's add-students control to the row holder's
 * onAddStudentsClicked. The superclass swallows repeat taps that arrive within its debounce
 * window.
 */
package app.tutor.batches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter;
import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter$BatchItemViewHolder_ViewBinding;

public class AddStudentsClickListener extends DebouncingOnClickListener {
    public final BatchListAdapter.BatchItemViewHolder holder;
    public final BatchListAdapter$BatchItemViewHolder_ViewBinding binding;

    public AddStudentsClickListener(BatchListAdapter$BatchItemViewHolder_ViewBinding binding, BatchListAdapter.BatchItemViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not consulted, so the action depends only on the captured holder.
        holder.onAddStudentsClicked();
    }
}
