/*
 * Success handler for the tab-order requests. If a view is attached, it closes the progress dialog
 * and then passes the settings to showBatchTabsOrder; otherwise the result is dropped.
 */
package batchdetail.tabs

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import io.reactivex.functions.Consumer

class BatchTabsOrderSuccessConsumer<V : BatchTabsOrderView>(private val presenter: BatchTabsOrderPresenterImpl<V>): Consumer<BatchTabsOrderSettings> {
    override fun accept(batchTabsOrderSettings: BatchTabsOrderSettings) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getMvpView().dismissDialog()
        presenter.getMvpView().showBatchTabsOrder(batchTabsOrderSettings)
    }
}
