/*
 * Handles a failed purchase call while the view is attached. It dismisses the dialog and passes
 * the error to handleApiError tagged API_PURCHASE_COURSE. The course id, transaction id and amount
 * are packed into a Bundle under the PARAM_ keys, so the presenter receives the request's
 * arguments.
 */
package app.course.purchase

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class CoursePurchaseErrorConsumer(
        private val presenter: CourseDetailPresenter<*>,
        private val courseId: Int, private val transactionId: String, private val amount: Long
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) {
            return
        }
        (presenter.view as CourseDetailView).dismissDialog()
        val bundle = Bundle()
        bundle.putInt("PARAM_COURSE_ID", courseId)
        bundle.putString("PARAM_TRANSACTION_ID", transactionId)
        bundle.putLong("PARAM_AMOUNT", amount)
        presenter.handleApiError(throwable as RetrofitException, bundle, "API_PURCHASE_COURSE")
    }
}
