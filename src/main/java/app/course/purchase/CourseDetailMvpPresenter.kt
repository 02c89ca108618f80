/*
 * Presenter calls for the course detail screen: load a course, buy it with a transaction id and
 * amount, and read the user id.
 */
package app.course.purchase

import app.home.ui.BaseView
import app.home.ui.MvpView

/**
 * Actions the course detail screen asks its presenter to perform.
 */
interface CourseDetailMvpPresenter<V : BaseView> : MvpView<V> {
    fun purchaseCourse(courseId: Int, transactionId: String, amount: Long)
    fun fetchCourseDetail(courseId: Int)
    fun getUserId() : Int
}
