/*
 * Presenter contract that adds loading test stats to the base MvpView.
 */
package app.di.teststats

import app.home.ui.BaseView
import app.home.ui.MvpView

interface TestStatsPresenterHost<V : BaseView> : MvpView<V> {
    fun loadTestStats(courseId: Int, batchTestId: String, contentId: Int)
}
