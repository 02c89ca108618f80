package batchdetail.tabs

import app.home.ui.BaseView
import app.home.ui.MvpView

/**
 * Presenter contract for fetching the tab order of one course.
 */
interface BatchTabsOrderPresenter<V : BaseView>: MvpView<V> {

    fun loadBatchTabsOrder(courseId: Int)
}
