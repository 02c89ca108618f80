/*
 * Sends the accept-updates request for one course when the fragment's accept button is tapped.
 */
package app.courses.online.presenter

import android.view.View

class AcceptUpdatesClickListener(
    private val courseId: Int,
    private val fragment: CourseUpdatesFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.acceptUpdates(courseId)
    }

}
