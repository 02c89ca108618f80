/*
 * Handles a failed course-updates call. With a view attached, it closes the dialog and passes only
 * RetrofitException errors to handleApiError, tagged "API_GET_ONLINE_COURSES" with no bundle.
 */
package app.courses.online.presenter

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class CourseUpdatesErrorConsumer(
    private val presenter: OnlineCoursesPresenter<*>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) return
        presenter.mvpView.dismissDialog()
        if (throwable is RetrofitException) {
            presenter.handleApiError(throwable, null, "API_GET_ONLINE_COURSES")
        }
    }

}
