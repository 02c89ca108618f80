package app.tutor.batches;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter;
import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter$BatchItemViewHolder_ViewBinding;

/**
 * A second click handler for the add-students action; it calls the same holder method as
 * AddStudentsClickListener.
 */
public class AddStudentsButtonListener extends b_2 {
    public final BatchListAdapter.BatchItemViewHolder holder;
    public final BatchListAdapter$BatchItemViewHolder_ViewBinding binding;

    public AddStudentsButtonListener(BatchListAdapter$BatchItemViewHolder_ViewBinding binding, BatchListAdapter.BatchItemViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void a(View view) {
        this.holder.onAddStudentsClicked();
    }
}
