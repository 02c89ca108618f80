/*
 * Commits the filter dialog's pending choices. Pending filter and category ids replace the
 * selected sets and the pending sets are emptied. The dialog then closes and the first page
 * reloads with the current sort and the new selections.
 */
package app.course.list

import android.view.View

class ApplyFiltersClickListener : View.OnClickListener {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun onClick(view: View?) {
        fragment.selectedFilterIds.clear()
        fragment.selectedFilterIds.addAll(fragment.pendingFilterIds)
        fragment.selectedCategoryIds.clear()
        fragment.selectedCategoryIds.addAll(fragment.pendingCategoryIds)
        fragment.pendingCategoryIds.clear()
        fragment.pendingFilterIds.clear()
        fragment.filterDialog?.dismiss()
        fragment.presenter.getOnlineCourses(true, fragment.tab?.tabCategory, null, fragment.sortId, fragment.selectedFilterIds, fragment.selectedCategoryIds)
    }
}
