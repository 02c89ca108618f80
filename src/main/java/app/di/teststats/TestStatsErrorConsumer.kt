/*
 * Error path of the test stats request: closes the progress dialog and passes the error to the
 * presenter together with the request's arguments, saved in a Bundle and tagged API_TEST_STATS so
 * that onRetry can rebuild the same call.
 */
package app.di.teststats

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class TestStatsErrorConsumer(
    private val presenter: TestStatsPresenterBase<*>, private val courseId: Int,
    private val contentId: Int, private val batchTestId: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Once the view has detached, the error is dropped and nothing is shown.
        if (!presenter.isViewAttached) {
            return
        }
        presenter.view.dismissDialog()
        val reObj = Bundle()
        with(reObj) {
            putInt("PARAM_COURSE_ID", courseId)
            putInt("PARAM_CONTENT_ID", contentId)
            putString("PARAM_BATCH_TEST_ID", batchTestId)
        }
        presenter.handleError(
            throwable as RetrofitException,
            reObj,
            "API_TEST_STATS"
        )
    }
}
