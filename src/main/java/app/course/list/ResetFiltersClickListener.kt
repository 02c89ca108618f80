/*
 * Empties both pending sets and unchecks every checkbox in the filter and category lists. It also
 * sets the fragment's initialLoadDone to false. The committed selections stay as they are until
 * filters are applied.
 */
package app.course.list

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import co.april2019.thc.R

class ResetFiltersClickListener : View.OnClickListener {

    private val fragment: CoursesFragment
    private val rootView: View

    constructor(fragment: CoursesFragment, rootView: View) : super() {
        this.fragment = fragment
        this.rootView = rootView
    }

    override fun onClick(view: View?) {
        fragment.pendingFilterIds.clear()
        fragment.pendingCategoryIds.clear()
        val filters = rootView.findViewById<ViewGroup>(R.id.ll_filters)
        (0 until filters.childCount).forEach { filters.getChildAt(it).findViewById<CheckBox>(R.id.cb_filter).isChecked = false }
        val categories = rootView.findViewById<ViewGroup>(R.id.ll_categories)
        (0 until categories.childCount).forEach { categories.getChildAt(it).findViewById<CheckBox>(R.id.cb_filter).isChecked = false }
        fragment.initialLoadDone = false
    }
}
