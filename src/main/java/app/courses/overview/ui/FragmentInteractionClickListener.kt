/*
 * On click, calls onOverviewShown on the fragment's listener; skipped when getListener returns
 * null.
 */
package app.courses.overview.ui

import android.view.View

class FragmentInteractionClickListener(private val fragment: OnlineOverviewFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener = OnlineOverviewFragment.getListener(fragment)
        listener?.onOverviewShown()
    }
}
