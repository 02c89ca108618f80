/*
 * Handles a failed course detail request while the view is attached by first dismissing the
 * dialog. A 406 status shows the error's message directly. Any other status goes to handleApiError
 * with the course id under PARAM_COURSE_ID, tagged API_GET_COURSE_DETAIL.
 */
package app.course.purchase

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class CourseDetailErrorConsumer(private val presenter: CourseDetailPresenter<*>, private val courseId: Int) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) {
            return
        }
        (presenter.view as CourseDetailView).dismissDialog()
        if ((throwable as RetrofitException).statusCode == 406) {
            (presenter.view as CourseDetailView).showErrorMessage(throwable.errorMessage)
        } else {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            presenter.handleApiError(throwable, bundle, "API_GET_COURSE_DETAIL")
        }
    }
}
