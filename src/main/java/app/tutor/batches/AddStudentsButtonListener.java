/*
 * Routes a tap on a batch row's add-students control to that row's view holder. The ButterKnife
 * debouncing superclass drops rapid repeat taps before doClick runs.
 */
package app.tutor.batches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter;
import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter$BatchItemViewHolder_ViewBinding;

public class AddStudentsButtonListener extends DebouncingOnClickListener {
    public final BatchListAdapter.BatchItemViewHolder holder;
    public final BatchListAdapter$BatchItemViewHolder_ViewBinding binding;

    public AddStudentsButtonListener(BatchListAdapter$BatchItemViewHolder_ViewBinding binding, BatchListAdapter.BatchItemViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is ignored, and the target is always the holder captured at
        // construction.
        this.holder.onAddStudentsClicked();
    }
}
