/*
 * Tints the sort icon back to the secondary text color when the sort popup closes. The fragment
 * must be attached to an activity, because activity!! throws otherwise.
 */
package app.course.list

import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import co.april2019.thc.R

class SortMenuDismissListener : PopupMenu.OnDismissListener {

    private val fragment: CoursesFragment

    constructor(fragment: CoursesFragment) : super() {
        this.fragment = fragment
    }

    override fun onDismiss(menu: PopupMenu?) {
        fragment.requireView().findViewById<ImageView>(R.id.iv_sortType).setColorFilter(ContextCompat.getColor(fragment.activity!!, R.color.colorSecondaryText))
    }
}
