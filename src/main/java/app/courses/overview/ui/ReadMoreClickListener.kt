/*
 * Expands or collapses the course description and updates the read-more label text.
 */
package app.courses.overview.ui

import co.april2019.thc.R
import android.view.View
import android.widget.TextView
import co.valmera.app.ui.custom.ExpandableTextView

class ReadMoreClickListener(private val fragment: OnlineOverviewFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The label is chosen from the expanded state read before toggle() runs below, so this
        // order matters. A missing tv_read_more leaves the label untouched.
        if (fragment.requireView().findViewById<ExpandableTextView>(R.id.tv_course_desc).isExpanded) {
            fragment.requireView().findViewById<TextView>(R.id.tv_read_more)?.text = "Read Less"
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tv_read_more)?.text = "Read More"
        }
        fragment.requireView().findViewById<ExpandableTextView>(R.id.tv_course_desc).toggle()
    }
}
