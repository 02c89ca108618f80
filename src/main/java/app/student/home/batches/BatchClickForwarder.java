/*
 * Adapts the batch list adapter's click callback to the batches fragment: a clicked batch is
 * opened through BatchesFragment.openBatch, using the open mode that the fragment currently
 * reports.
 */
package app.student.home.batches;

import co.valmera.app.data.model.batch.student.StudentBatchList;
import co.valmera.app.ui.student.home.batcheslist.BatchListAdapter;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;

public class BatchClickForwarder implements BatchListAdapter.OnBatchClickedListener{

    public final BatchesFragment fragment;

    public BatchClickForwarder(BatchesFragment batchesFragment) {
        this.fragment = batchesFragment;
    }

    @Override
    public void onBatchClicked(StudentBatchList batch) {
        BatchesFragment.openBatch(fragment, batch, BatchesFragment.getBatchOpenMode(fragment));
    }
}
