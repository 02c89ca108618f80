/*
 * Presenter contract for loading a course's updates and accepting them by course id.
 */
package app.courses.online.presenter

import app.home.ui.MvpView as MvpPresenter

interface CourseUpdatesPresenter<V : OnlineCoursesView> : MvpPresenter<V> {
    fun loadCourseUpdates(courseId: Int)
    fun acceptUpdates(courseId: Int)
}
