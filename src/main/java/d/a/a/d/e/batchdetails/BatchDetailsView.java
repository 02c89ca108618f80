/*
 * Screen callback that receives the batch tab order settings the batch details presenter loads.
 */
package d.a.a.d.e.batchdetails;

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;

import app.home.ui.BaseView;

public interface BatchDetailsView extends BaseView {
    void showTabSettings(BatchTabsOrderSettings batchTabsOrderSettings);
}
