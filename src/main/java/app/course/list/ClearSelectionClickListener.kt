/*
 * Drops the pending filter ids and closes the filter dialog; pending category ids and the
 * committed selections stay unchanged.
 */
package app.course.list

import android.view.View

class ClearSelectionClickListener : View.OnClickListener {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun onClick(view: View?) {
        fragment.pendingFilterIds.clear()
        fragment.filterDialog?.dismiss()
    }
}
