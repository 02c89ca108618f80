/*
 * Overview-screen presenter operations, each keyed by course id; purchase details also take
 * transaction id and amount.
 */
package app.courses.overview.ui

import app.home.ui.BaseView
import app.home.ui.MvpView

interface OverviewPresenterContract<V : BaseView> : MvpView<V> {
    fun showCourseById(courseId: Int)
    fun showCourseStatus(courseId: Int)
    fun showPurchaseDetails(courseId: Int, transactionId: String, amount: Long)
}
