/*
 * Callbacks the course detail screen adds to BaseView to show loaded details, a finished purchase
 * or an error message.
 */
package app.course.purchase

import app.home.ui.BaseView
import co.valmera.app.data.model.videostore.course.CourseDetailModel

interface CourseDetailView : BaseView {
    fun showCourseDetail(courseDetailModel: CourseDetailModel)
    fun showPurchaseSuccess()
    fun showErrorMessage(msg: String)
}
