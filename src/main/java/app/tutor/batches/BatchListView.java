/*
 * View contract that receives the TotalBatches data the presenter loads.
 */
package app.tutor.batches;

import co.valmera.app.data.model.batch.list.TotalBatchesModel;

import app.home.ui.BaseView;

public interface BatchListView extends BaseView {

    void showTotalBatches(TotalBatchesModel.TotalBatches batches);
}
