package batchdetail.tabs

import app.home.ui.BaseView
import app.home.ui.MvpView

/**
 * Presenter contract for fetching the tab order of one course (or online batch).
 */
interface BatchTabsOrderPresenter<V : BaseView>: MvpView<V> {

    fun loadBatchTabsOrder(courseId: Int)

    /** The tabs of an online batch, in the order its settings saved. */
    fun loadBatchTabsOrder(batchCode: String)
}
