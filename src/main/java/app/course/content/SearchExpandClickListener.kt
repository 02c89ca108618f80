/*
 * Click handler that expands the search view while it is still collapsed to an icon, and hides the
 * tv_search label at the same time.
 */
package app.course.content

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import co.april2019.thc.R.id as ViewIds

class SearchExpandClickListener(private val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click on a search view that is already expanded changes nothing.
        if ((fragment.findCachedViewById(ViewIds.search_view) as SearchView).isIconified) {
            (fragment.findCachedViewById(ViewIds.tv_search) as TextView).visibility = View.GONE
            (fragment.findCachedViewById(ViewIds.search_view) as SearchView).isIconified = false
        }
    }

}
