package app.course.content

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ViewIds

/**
 * Only stops the refresh spinner; no data is reloaded.
 */
class SwipeRefreshListener(private val fragment: ContentFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (fragment.findCachedViewById(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout).isRefreshing = false
    }
}
