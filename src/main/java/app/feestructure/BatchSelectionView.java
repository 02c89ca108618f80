/*
 * View callbacks for batch selection; showBatches receives the loaded batches model.
 */
package app.feestructure;

import co.valmera.app.data.model.batch.list.GetBatchesModel;

import app.home.ui.BaseView;

public interface BatchSelectionView extends BaseView {
    void showBatches(GetBatchesModel.BatchesModel batchesModel);
}
