package app.tutor.batches.allbatches;

import app.home.ui.BaseView;

/**
 * View contract of the all-batches screen; the batch list it shows has its own contract.
 */
public interface AllBatchesView extends BaseView {
}
