/*
 * Keeps pendingCategoryIds in step with a checkbox in the filter dialog. It then shows the
 * clear-all text while either pending set has entries and hides it when both are empty.
 */
package app.course.list

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import co.april2019.thc.R

class FilterCheckListener : CompoundButton.OnCheckedChangeListener {

    private val fragment: CoursesFragment
    private val rootView: View

    constructor(fragment: CoursesFragment, rootView: View) : super() {
        this.fragment = fragment
        this.rootView = rootView
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The checkbox tag must hold an Int id; any other tag makes this cast throw.
        val id = buttonView.tag as Int
        if (isChecked) fragment.pendingCategoryIds.add(id)
        else fragment.pendingCategoryIds.remove(id)
        if (fragment.pendingFilterIds.isEmpty() && fragment.pendingCategoryIds.isEmpty()) rootView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.GONE
        else rootView.findViewById<TextView>(R.id.tv_clear_all).visibility = View.VISIBLE
    }
}
