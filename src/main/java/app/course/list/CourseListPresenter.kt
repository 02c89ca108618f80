/*
 * Loads courses a page at a time and keeps the paging state that the listeners and consumers read
 * and change. getOnlineCourses saves its arguments, shows progress, marks loading and subscribes
 * to the data manager. CourseListSuccessConsumer then advances offset and hasMore and passes the
 * page to the view. CourseListErrorConsumer clears loading and reports the error. A retry replays
 * the saved arguments.
 */
package app.course.list

import android.os.Bundle
import app.constants.rx.SchedulerProvider
import app.data.DataManager
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseListPresenter<V : CourseListView> @Inject constructor(dataManager: DataManager,
                                                                  schedulerProvider: SchedulerProvider,
                                                                  compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CourseListContract<V> {

    /**
     * Holds the tab category of the latest request, not the typed search text.
     */
    var searchQuery: String? = null
    /**
     * Arguments of the latest request, kept for retryRequest. The sets are copies, so later
     * changes to the fragment's sets do not alter a retry.
     */
    private var lastReset: Boolean = true
    private var lastSearchText: String? = null
    private var lastSortId: Int? = null
    private var lastFilterList: HashSet<Int> = HashSet()
    private var lastCategoryList: HashSet<Int> = HashSet()
    /**
     * Position of the next page. It goes back to 0 on reset and grows by pageSize only when a full
     * page arrives.
     */
    var offset: Int = 0
    var pageSize: Int = 10
    private var isLoading = false
    private var hasMore = true
    var total: Int = 0

    fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    override fun isLoading(): Boolean = isLoading

    override fun hasMore(): Boolean = hasMore

    override fun totalCount(): Int = total

    override fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setHasMore(loading: Boolean) {
        hasMore = loading
    }

    /**
     * Only the API_GET_ONLINE_COURSES tag replays a request; other tags do nothing. searchQuery is
     * passed as the tab category because getOnlineCourses stores the tab category there.
     */
    override fun retryRequest(bundle: Bundle?, tag: String?) {
        when (tag) {
            "API_GET_ONLINE_COURSES" -> getOnlineCourses(lastReset, searchQuery, lastSearchText, lastSortId,
                    HashSet(lastFilterList), HashSet(lastCategoryList))
        }
    }

    override fun getOnlineCourses(reset: Boolean, tabCategory: String?, searchText: String?, sortId: Int?, filterList: HashSet<Int>, categoryList: HashSet<Int>) {
        searchQuery = tabCategory
        lastReset = reset
        lastSearchText = searchText
        lastSortId = sortId
        lastFilterList = HashSet(filterList)
        lastCategoryList = HashSet(categoryList)
        // The consumers dismiss this dialog when the request ends.
        getView().showProgressDialog()
        setLoading(true)
        // A reset sets offset to 0 and hasMore to true, so the request asks for the first page.
        if (reset) {
            resetPaging()
        }
        var filters: String? = null
        // An empty set sends null; otherwise the set's text loses its spaces, so a set of 3 and 7
        // is sent as "[3,7]".
        if (filterList.size != 0) filters = filterList.toString().replace(" ", "")
        var categories: String? = null
        if (categoryList.size != 0) categories = categoryList.toString().replace(" ", "")
        // A search ignores the sort order and the filters
        getCompositeDisposable().add(
                getDataManager()
                        .getCourses(getDataManager().accessToken, searchQuery, searchText, if (searchText == null) sortId else null,
                                if (searchText == null) filters else null, if (searchText == null) categories else null, pageSize, offset)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(CourseListSuccessConsumer(this, reset),
                                CourseListErrorConsumer(this)))
    }

    companion object {
    }

}
