/*
 * Asks for the next page when the last adapter item becomes visible, unless a request is running
 * or the presenter has no more pages.
 */
package app.course.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.april2019.thc.R

class CourseScrollListener : RecyclerView.OnScrollListener {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The recycler's layout manager must be a LinearLayoutManager, or this cast throws. If the
        // last visible position is 9, the count is 10, which matches an adapter of 10 items.
        val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1

        if (visibleItemCount == fragment.requireView().findViewById<RecyclerView>(R.id.rv_courses).adapter?.itemCount
                && !fragment.presenter.isLoading() && fragment.presenter.hasMore()) {
            fragment.presenter.getOnlineCourses(false, fragment.tab?.tabCategory, null, fragment.sortId, fragment.selectedFilterIds, fragment.selectedCategoryIds)
        }
    }
}
