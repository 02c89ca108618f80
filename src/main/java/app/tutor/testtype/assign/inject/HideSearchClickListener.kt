/*
 * Click handler that hides the activity's tv_search text view; SearchCloseListener makes it
 * visible again when the search view closes.
 */
package app.tutor.testtype.assign.inject

import android.view.View
import android.widget.TextView
import co.april2019.thc.R
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity

internal class HideSearchClickListener(
    private val assignTestToStudentsActivity: AssignTestToStudentsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        assignTestToStudentsActivity.findViewById<TextView>(R.id.tv_search).visibility = View.GONE
    }
}
