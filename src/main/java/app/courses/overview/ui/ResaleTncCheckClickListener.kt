/*
 * Lets the resale flow continue only when the terms checkbox is ticked. If checked, it calls
 * showCourseById; if not, it shows a prompt.
 */
package app.courses.overview.ui

import co.april2019.thc.R
import android.view.View
import android.widget.CheckBox

class ResaleTncCheckClickListener(private val fragment: OnlineOverviewFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val check = fragment.requireView().findViewById<CheckBox>(R.id.cb_resale_t_c)
        if (check.isChecked) {
            fragment.presenter.showCourseById(OnlineOverviewFragment.getCourseId(fragment))
        } else {
            fragment.showMessage("Agree to T&C please...")
        }
    }
}
