/*
 * Error handler for the course purchase call. If a view is still attached, it closes the progress
 * dialog and passes the failure, with the purchase details, to the presenter's API error handling.
 */
package app.course.content

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class PurchaseErrorConsumer(private val presenter: CourseContentPresenter<*>, private val courseId: Int, private val transactionId: String, private val amount: Long): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getMvpView().dismissDialog()
        // The course id, transaction id and amount go into the bundle under fixed keys and reach
        // handleApiError with the API_PURCHASE_COURSE tag.
        val data = Bundle()
        data.putInt("PARAM_COURSE_ID", courseId)
        data.putString("PARAM_TRANSACTION_ID", transactionId)
        data.putLong("PARAM_AMOUNT", amount)

        presenter.handleApiError(throwable as RetrofitException, data, "API_PURCHASE_COURSE")
    }
}
