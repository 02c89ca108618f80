/*
 * Pull-to-refresh handler that only turns the refresh spinner off again and reloads no content.
 */
package app.course.content

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.april2019.thc.R.id as ViewIds

class SwipeRefreshListener(private val fragment: ContentFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (fragment.findCachedViewById(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout).isRefreshing = false
    }
}
