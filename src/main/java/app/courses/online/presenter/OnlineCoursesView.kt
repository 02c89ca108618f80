/*
 * Screen operations called by the online courses presenter and its consumers; showCourseUpdates
 * accepts a null model.
 */
package app.courses.online.presenter

import app.home.ui.BaseView
import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel

interface OnlineCoursesView : BaseView {
    fun showEmptyState()
    fun showCourseUpdates(updateBaseModel: GetCourseUpdatesModel.CourseUpdateBaseModel?)
}
