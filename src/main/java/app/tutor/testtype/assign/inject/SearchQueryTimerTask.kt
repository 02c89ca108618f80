package app.tutor.testtype.assign.inject

import android.os.Handler
import java.util.TimerTask

/**
 * Fires on the timer thread, so it must not touch views directly.
 */
internal class SearchQueryTimerTask(
    val parent: SearchQueryListener,
    val query: String
) : TimerTask() {
    override fun run() {
        // Hand the search back to the handler's thread
        (parent.timerRef.element as Handler).post(SearchFilterRunnable(this))
    }
}
