package d.a.a.d.e.batchdetails;

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;

import app.home.ui.MvpView;

/**
 * View that receives the ordered tab settings for a batch.
 */
public interface BatchDetailsView extends MvpView {
    void showTabSettings(BatchTabsOrderSettings batchTabsOrderSettings);
}
