/*
 * Error handler for both tab-order requests. With a view attached, it closes the progress dialog
 * and passes the failure to handleApiError with no bundle and the API_GET_ONLINE_COURSES tag.
 */
package batchdetail.tabs

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class BatchTabsOrderErrorConsumer<V : BatchTabsOrderView>(private val presenter: BatchTabsOrderPresenterImpl<V>): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getMvpView().dismissDialog()
        presenter.handleApiError(throwable as RetrofitException, null, "API_GET_ONLINE_COURSES")
    }
}
