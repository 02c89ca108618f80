/*
 * When the filter dialog appears, it tints the filter icon with colorPrimary. Before that, it
 * clears initialLoadDone if no filter or category id is pending; it never sets the flag to true.
 */
package app.course.list

import android.content.DialogInterface
import android.widget.ImageView
import androidx.core.content.ContextCompat
import co.april2019.thc.R

class FilterDialogShowListener(private val fragment: CoursesFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        if (fragment.pendingFilterIds.isEmpty() && fragment.pendingCategoryIds.isEmpty()) {
            fragment.initialLoadDone = false
        }
        fragment.requireView().findViewById<ImageView>(R.id.iv_filter).setColorFilter(
            ContextCompat.getColor(
                fragment.activity!!, R.color.colorPrimary
            )
        )
    }
}
