package app.tutor.batchdetails.settings.batchtabs;

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;

import app.home.ui.MvpView;

import java.util.List;

/**
 * Loads a batch's tabs (GET v2/batch/tabs/{batchCode}) and saves their order (PATCH the same).
 */
public interface BatchTabsSettingsMvpPresenter<V extends BatchTabsSettingsMvpView> extends MvpView<V> {

    void loadBatchTabs(String batchCode);

    /**
     * No order field is sent in. A tab's order is its place in this list.
     */
    void saveBatchTabs(String batchCode, List<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> tabs);
}
