/*
 * Handles a failed tabs request: it is ignored if no view is attached; otherwise the progress
 * dialog is hidden and an HTTP 406 shows the no-connection message while any other error goes to
 * the presenter.
 */
package app.ui.common.videostore.tabs

import co.valmera.app.data.network.retrofit.RetrofitException

import io.reactivex.functions.Consumer

import java.net.HttpURLConnection

class TabsLoadErrorConsumer(private val presenter: TabsPresenter<*>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached)
            return

        presenter.mvpView.dismissDialog()

        val e: RetrofitException = throwable as RetrofitException

        // The API_FETCH_TABS tag lets TabsPresenter.onRetry rerun fetchTabs for errors other than
        // 406.
        if (e.code == HttpURLConnection.HTTP_NOT_ACCEPTABLE)
            presenter.mvpView.showNoConnection(e.errorMessage)
        else
            presenter.handleError(e, null, TabsPresenter.API_FETCH_TABS)

    }
}
