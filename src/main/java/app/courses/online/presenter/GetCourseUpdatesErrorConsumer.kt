/*
 * Handles a failed course-updates request. If a view is attached, it closes the progress dialog,
 * then passes the error to handleApiError only when it is a RetrofitException.
 */
package app.courses.online.presenter

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class GetCourseUpdatesErrorConsumer(private val presenter: OnlineCoursesPresenter<*>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (!presenter.isViewAttached) {
            return
        }

        presenter.view.dismissDialog()
        (t as? RetrofitException)?.let {
            presenter.handleApiError(it, null, "API_GET_ONLINE_COURSES")
        }
    }
}
