/*
 * Delays searches while the user types: each non-empty change cancels the activity's pending timer
 * and schedules a SearchQueryTimerTask to run 500 ms later. That task posts to the handler in
 * timerRef, so SearchFilterRunnable calls searchStudents on that handler's thread. Clearing the
 * text cancels any pending search and reloads at once with a null query.
 */
package app.tutor.testtype.assign.inject

import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity
import java.util.Timer
import kotlin.jvm.internal.Ref

internal class SearchQueryListener(
    val activity: AssignTestToStudentsActivity,
    val timerRef: Ref.ObjectRef<Handler>
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (TextUtils.isEmpty(newText)) {
            activity.searchTimer?.cancel()
            activity.searchStudents(null)
        } else {
            // Restart the delay so the search only runs 500 ms after the last change
            activity.searchTimer!!.cancel()
            activity.searchTimer = Timer()
            activity.searchTimer!!.schedule(SearchQueryTimerTask(this, newText), 500)
        }
        return true
    }
}
