/*
 * Handles a successful course-detail fetch by closing the progress dialog and passing the course
 * detail to the view.
 */
package app.course.purchase

import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import io.reactivex.functions.Consumer

class CourseDetailLoadedConsumer<T>(private val presenter: CourseDetailPresenter<*>) : Consumer<GetCourseDetailModel> {

    override fun accept(getCourseDetailModel: GetCourseDetailModel) {
        // Nothing is shown if the view detached while the request was running. Note that
        // courseData is asserted non-null below.
        if (presenter.isViewAttached) {
            presenter.view.dismissDialog()
            (presenter.view as CourseDetailView).showCourseDetail(getCourseDetailModel.courseData!!.courseDetailModel)
        }
    }
}
