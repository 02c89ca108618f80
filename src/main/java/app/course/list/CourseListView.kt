/*
 * Screen callbacks: showCourses gets the request's reset flag as refresh, and showError gets a
 * server message.
 */
package app.course.list

import app.home.ui.BaseView
import co.valmera.app.data.model.videostore.course.CourseListModel

interface CourseListView : BaseView {

    fun showCourses(refresh: Boolean, courseList: CourseListModel.CourseList)

    fun showError(errorMsg: String)
}
