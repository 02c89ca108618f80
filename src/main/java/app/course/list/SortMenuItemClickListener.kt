/*
 * Applies a sort chosen from the popup. Picking the sort already in use does nothing. A new choice
 * is stored and shown, and the first page reloads with the committed filters.
 */
package app.course.list

import android.text.TextUtils
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.TextView
import co.april2019.thc.R

class SortMenuItemClickListener : PopupMenu.OnMenuItemClickListener {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (fragment.sortId != item?.itemId) {
            fragment.sortId = item?.itemId
            // The label and check mark change only when the item has a title. The sort id and the
            // reload still apply without one.
            if (!TextUtils.isEmpty(item?.title)) {
                fragment.requireView().findViewById<TextView>(R.id.tv_sort_type).text = item!!.title
                item.isChecked = true
            }
            fragment.presenter.getOnlineCourses(true, fragment.tab?.tabCategory, null, fragment.sortId, fragment.selectedFilterIds, fragment.selectedCategoryIds)
        }
        // The click is always reported as handled.
        return true
    }
}
