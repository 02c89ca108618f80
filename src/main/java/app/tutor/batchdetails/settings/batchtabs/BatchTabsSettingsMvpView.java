package app.tutor.batchdetails.settings.batchtabs;

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;

import app.home.ui.BaseView;

/**
 * The batch tab ordering screen: the batch's tabs in their order, and the order saved.
 */
public interface BatchTabsSettingsMvpView extends BaseView {

    void showBatchTabs(BatchTabsOrderSettings settings);

    /**
     * Receives the message text from the save response.
     */
    void onBatchTabsSaved(String message);
}
