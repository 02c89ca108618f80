/*
 * Handles a finished batch delete. When the view is still attached, it closes the progress dialog
 * and calls showError with null, which is how success reaches the view.
 */
package app.ui.onlinebatch.settings

import co.valmera.app.data.model.base.BaseResponseModel
import io.reactivex.functions.Consumer

class DeleteBatchSuccessConsumer<T>(private val presenter: BatchSettingsPresenterImpl<*>) : Consumer<BaseResponseModel> {

    override fun accept(baseResponse: BaseResponseModel) {
        if (presenter.isViewAttached) {
            presenter.view.dismissDialog()
            (presenter.view as BatchSettingsView).showError(null)
        }
    }
}
