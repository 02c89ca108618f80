/*
 * Scroll observer that asks the fragment for the next page of content once the scroll view reaches
 * the bottom of the content list, but only while no fetch is running and the presenter reports
 * more pages.
 */
package app.course.content

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import co.april2019.thc.R.id as ViewIds
import co.april2019.thc.R

class ScrollPaginationListener(private val fragment: ContentFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollView = fragment.findCachedViewById(ViewIds.nested_scroll_view) as NestedScrollView?
        if (scrollView != null) {
            val view = scrollView.findViewById<RecyclerView>(R.id.rv_content)
            // diff is how far the list's bottom lies below the visible window; with bottom 2400,
            // height 800 and scrollY 1600 it is 0, the only value that triggers paging.
            val diff = view.bottom - (scrollView.height + scrollView.scrollY)

            // Scrolled to the end of the list: load the next page
            if (diff == 0 && !fragment.getPresenter().isLoading() && fragment.getPresenter().hasMorePages()) {

                ContentFragment.refreshContent(fragment, false)
            }
        }
    }
}
