/*
 * Keeps the fragment's pendingFilterIds in step with checkbox toggles, reading each id from the
 * button's tag. It then shows the tv_clear_all view inside the given view while any pending filter
 * or category id remains, and hides it otherwise.
 */
package app.course.list

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import co.april2019.thc.R

class FilterCheckedChangeListener(
    private val fragment: CoursesFragment,
    private val view: View
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The tag must hold an Int, which is the id added to or removed from the pending set.
        val filterId = buttonView.tag as Int
        if (isChecked) {
            fragment.pendingFilterIds.add(filterId)
        } else {
            fragment.pendingFilterIds.remove(filterId)
        }

        if (fragment.pendingFilterIds.isNotEmpty() || fragment.pendingCategoryIds.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tv_clear_all).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_clear_all).visibility = View.GONE
        }
    }
}
