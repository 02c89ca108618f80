/*
 * Handles pull to refresh. It drops the sort, the committed filters and the committed categories,
 * and checks the first sort menu item. It then updates the filter dot and reloads the first page
 * of the current tab with default arguments.
 */
package app.course.list

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.april2019.thc.R

class CourseRefreshListener : SwipeRefreshLayout.OnRefreshListener {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun onRefresh() {
        fragment.sortId = null
        fragment.selectedFilterIds.clear()
        fragment.selectedCategoryIds.clear()
        fragment.sortMenu?.menu?.let {
            if (it.size() > 0) {
                val item = it.getItem(0)
                item?.isChecked = true
            }
        }
        // Both sets were just cleared, so on this path the dot is always hidden.
        if (fragment.selectedFilterIds.isEmpty() && fragment.selectedCategoryIds.isEmpty()) {
            fragment.requireView().findViewById<View>(R.id.dot_view).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<View>(R.id.dot_view).visibility = View.VISIBLE
        }
        fragment.presenter.getOnlineCourses(true, fragment.tab?.tabCategory)
        // The refresh spinner stops at once; the presenter's progress dialog shows the request
        // instead.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }
}
