/*
 * On click, shows the fragment's bottom sheet; the safe call skips it if getBottomSheet returns
 * null.
 */
package app.courses.overview.ui

import android.view.View

class OpenFourthDialogOnClickListener(private val fragment: OnlineOverviewFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        OnlineOverviewFragment.getBottomSheet(fragment)?.show()
    }
}
