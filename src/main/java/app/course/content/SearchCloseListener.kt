/*
 * When the search view closes, the tv_search label is shown again; returning false keeps the
 * SearchView's own close behaviour.
 */
package app.course.content

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import co.april2019.thc.R.id as ViewIds

class SearchCloseListener(private val fragment: ContentFragment) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        (fragment.findCachedViewById(ViewIds.tv_search) as TextView).visibility = View.VISIBLE
        return false
    }
}
