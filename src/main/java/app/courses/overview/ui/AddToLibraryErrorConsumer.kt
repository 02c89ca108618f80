/*
 * Handles a failed add-to-library request. If the view is still attached, it closes the progress
 * dialog and hands the error to the presenter, with the course id bundled so the call can be
 * retried.
 */
package app.courses.overview.ui

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.functions.Consumer

class AddToLibraryErrorConsumer(val presenter: CourseOverviewPresenter<*>, val courseId: Int) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (!presenter.isViewAttached) return
       presenter. mvpView.dismissDialog()
        val args = Bundle()
        // This key and the tag below must match what retryApiCall reads, or the retry cannot
        // rebuild the request.
        args.putInt("PARAM_COURSE_ID", courseId)
       presenter. handleError(throwable as RetrofitException, args, "API_ADD_COURSE_TO_LIBRARY")
    }
}
