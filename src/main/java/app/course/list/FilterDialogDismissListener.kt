/*
 * When the filter dialog closes, it resets the filter icon tint to colorSecondaryText and updates
 * the fragment from its selected ids, not its pending ones. With no selected filter or category
 * ids, initialLoadDone is cleared and dot_view hidden; otherwise initialLoadDone is set and
 * dot_view shown.
 */
package app.course.list

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import co.april2019.thc.R

class FilterDialogDismissListener(private val fragment: CoursesFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        (fragment.requireView().findViewById<View>(R.id.iv_filter) as ImageView).setColorFilter(
            ContextCompat.getColor(
                fragment.activity!!, R.color.colorSecondaryText
            )
        )

        if (fragment.selectedFilterIds.isEmpty() && fragment.selectedCategoryIds.isEmpty()) {
            fragment.initialLoadDone = false
            fragment.requireView().findViewById<View>(R.id.dot_view).visibility = View.GONE
        } else {
            fragment.initialLoadDone = true
            fragment.requireView().findViewById<View>(R.id.dot_view).visibility = View.VISIBLE
        }
    }
}
