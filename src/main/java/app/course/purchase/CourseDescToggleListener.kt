/*
 * Expands or collapses the course description and sets the read-more label to match.
 */
package app.course.purchase

import android.view.View
import android.widget.TextView
import co.april2019.thc.R
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity
import co.valmera.app.ui.custom.ExpandableTextView

class CourseDescToggleListener(val activity: CourseDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The label is chosen from isExpanded as it stands before toggle() runs on the last line,
        // not from the state after toggling.
        if (activity.findViewById<ExpandableTextView>(R.id.tv_course_desc).isExpanded) {
            activity.findViewById<TextView>(R.id.tv_read_more).text = "Read Less"
        } else {
            activity.findViewById<TextView>(R.id.tv_read_more).text = "Read More"
        }
        activity.findViewById<ExpandableTextView>(R.id.tv_course_desc).toggle()
    }
}
