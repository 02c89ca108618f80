/*
 * Turns search text changes into debounced content searches. Each non-empty change replaces the
 * fragment's timer with a new one that fires a SearchDebounceTask after 500 ms, and clearing the
 * text cancels any pending search and resets it at once.
 */
package app.course.content

import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import co.april2019.thc.R.id as ViewIds
import java.util.Timer

class SearchQueryListener(val fragment: ContentFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        if (TextUtils.isEmpty(newText)) {
            ContentFragment.getTimer(fragment)?.cancel()
            val searchView = fragment.findCachedViewById(ViewIds.search_view) as SearchView
            // The reset runs only when the search view has a width above zero, so an empty text on
            // a zero-width view triggers no reload.
            if (searchView.width > 0) {
                fragment.getPresenter().searchContent(null)
                ContentFragment.refreshContent(fragment, true)
            }
        } else {
            // Restart the delay so the search only runs once typing pauses
            ContentFragment.getTimer(fragment)?.cancel()
            ContentFragment.setTimer(fragment, Timer())
            // Example: typing "ab" quickly cancels the timer for "a", so only "ab" is searched,
            // 500 ms after the last change.
            ContentFragment.getTimer(fragment)!!.schedule(SearchDebounceTask(this, newText), 500L)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }
}
