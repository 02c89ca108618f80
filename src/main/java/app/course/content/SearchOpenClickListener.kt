/*
 * Click handler that only hides the tv_search label and leaves the search view itself alone.
 */
package app.course.content

import android.view.View
import android.widget.TextView
import co.april2019.thc.R.id as ViewIds

class SearchOpenClickListener(private val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.findCachedViewById(ViewIds.tv_search) as TextView).visibility = View.GONE
    }
}
