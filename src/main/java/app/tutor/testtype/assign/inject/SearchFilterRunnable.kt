/*
 * Runs the delayed search on the activity, using the query held by its timer task.
 */
package app.tutor.testtype.assign.inject

internal class SearchFilterRunnable(
    private val searchQueryTimerTask: SearchQueryTimerTask
) : Runnable {
    override fun run() {
        searchQueryTimerTask.parent.activity.searchStudents(searchQueryTimerTask.query)
    }
}
