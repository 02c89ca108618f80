/*
 * Handles a failed course purchase. If a view is attached, it closes the dialog and forwards the
 * error to handleApiError tagged API_PURCHASE_COURSE.
 */
package app.courses.overview.ui

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class CoursePurchaseErrorConsumer constructor(private val view: CourseOverviewPresenter<*>, private val courseId: Int, private val transactionId: String, private val amount: Long) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!view.isViewAttached) {
            return
        }
        (view.view as OverviewView).dismissDialog()
        // The bundle carries course id, transaction id and amount so handleApiError receives the
        // purchase inputs.
        val data = Bundle()
        data.putInt("PARAM_COURSE_ID", courseId)
        data.putString("PARAM_TRANSACTION_ID", transactionId)
        data.putLong("PARAM_AMOUNT", amount)

        view.handleApiError(throwable as RetrofitException, data, "API_PURCHASE_COURSE")
    }
}
