/*
 * On swipe refresh, reloads updates through setupAcceptButton; showCourseUpdates later stops the
 * spinner.
 */
package app.courses.online.presenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CourseUpdatesRefreshListener(private val fragment: CourseUpdatesFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.setupAcceptButton()
    }

}
