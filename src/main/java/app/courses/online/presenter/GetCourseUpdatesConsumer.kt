/*
 * Receives a successful course-updates response on the UI thread. If a view is attached, it closes
 * the progress dialog and passes the update model to the view.
 */
package app.courses.online.presenter

import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import io.reactivex.functions.Consumer

class GetCourseUpdatesConsumer(private val presenter: OnlineCoursesPresenter<*>) : Consumer<GetCourseUpdatesModel> {
    override fun accept(t: GetCourseUpdatesModel) {
        if (!presenter.isViewAttached) {
            return
        }

        presenter.view.dismissDialog()
        presenter.view.showCourseUpdates(t.courseUpdateBaseModel)
    }
}
