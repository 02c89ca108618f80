/*
 * Reports a failed batch delete. If the view is still attached, it closes the progress dialog and
 * shows the error message from the RetrofitException.
 */
package app.ui.onlinebatch.settings

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class DeleteBatchErrorConsumer<T>(private val presenter: BatchSettingsPresenterImpl<*>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (presenter.isViewAttached) {
            presenter.view.dismissDialog()
            val error = throwable as RetrofitException
            // A null errorMessage falls back to the fixed text "Some error occurred".
            presenter.view.showError(if (error.errorMessage == null) "Some error occurred" else error.errorMessage)
        }
    }
}
