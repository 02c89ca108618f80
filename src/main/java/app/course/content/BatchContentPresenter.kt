package app.course.content

import app.home.ui.BaseView
import app.home.ui.MvpView

/**
 * Content presenter with search, paging and load state.
 */
interface BatchContentPresenter<V : BaseView> : MvpView<V> {

    fun searchContent(search: String?)
    fun loadBatchContent(folderId: Int, orgCode: Int?)
    /**
     * Offset is where the next page starts.
     */
    fun fetchContentPage(folderId: Int, search: String, offset: Long)
    /**
     * Checked with isLoading before paging so fetches do not overlap.
     */
    fun hasMorePages(): Boolean
    fun isLoading(): Boolean
    fun clearContent()
}
