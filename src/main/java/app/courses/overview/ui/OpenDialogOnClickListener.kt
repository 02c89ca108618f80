/*
 * On click, shows the fragment's bottom sheet; does nothing if getBottomSheet returns null.
 */
package app.courses.overview.ui

import android.view.View

class OpenDialogOnClickListener(private val fragment: OnlineOverviewFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        OnlineOverviewFragment.getBottomSheet(fragment)?.show()
    }
}
