/*
 * Callback the tab-order presenter uses to deliver the loaded tab settings.
 */
package batchdetail.tabs

import app.home.ui.BaseView
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings

interface BatchTabsOrderView: BaseView {

    fun showBatchTabsOrder(batchTabsOrderSettings: BatchTabsOrderSettings)

}
