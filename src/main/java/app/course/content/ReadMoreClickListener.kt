/*
 * Toggles the description's expanded state, and sets the read-more label first from the state the
 * view has before the toggle.
 */
package app.course.content

import android.view.View
import android.widget.TextView
import co.april2019.thc.R.id as ViewIds
import co.valmera.app.ui.custom.ExpandableTextView

class ReadMoreClickListener(private val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Example: if isExpanded is true at the click, the label becomes "Read Less" and toggle()
        // then flips the text view.
        if ((fragment.findCachedViewById(ViewIds.tv_description) as ExpandableTextView).isExpanded) {
            (fragment.findCachedViewById(ViewIds.tv_read_more) as TextView).text = "Read Less"
        } else {
            (fragment.findCachedViewById(ViewIds.tv_read_more) as TextView).text = "Read More"
        }
        (fragment.findCachedViewById(ViewIds.tv_description) as ExpandableTextView).toggle()
    }
}
