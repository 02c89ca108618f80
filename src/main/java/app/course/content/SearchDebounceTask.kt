package app.course.content

import java.util.TimerTask

// Runs on the timer thread; hands the search back to the main thread through the fragment's handler.
class SearchDebounceTask(val listener: SearchQueryListener, val query: String): TimerTask() {
    /**
     * Posts the work so views are only touched on the handler's thread.
     */
    override fun run() {
        listener.fragment.getHandler().post(SearchDebounceRunnable(this))
    }
}
