/*
 * Handles a failed overview fetch. A 406 status is not treated as a failure: its message is shown
 * as the course title. Any other error goes to the presenter's error handling with a retry bundle.
 */
package app.courses.overview.ui

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class OverviewErrorConsumer(val presenter: CourseOverviewPresenter<*>, val courseId: Int) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) return
       presenter. mvpView.dismissDialog()
        val error = throwable as RetrofitException
        if (error.statusCode == 406) {
           presenter. mvpView.showCourseTitle(error.errorMessage)
        } else {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
           presenter. handleError(error, args, "API_GET_OVERVIEW")
        }
    }
}
