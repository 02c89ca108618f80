/*
 * Shows the tv_search text again when the search view closes, undoing HideSearchClickListener.
 * Returning false leaves the search view's own close handling to run.
 */
package app.tutor.testtype.assign.inject

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import co.april2019.thc.R
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity

internal class SearchCloseListener(
    private val assignTestToStudentsActivity: AssignTestToStudentsActivity
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        assignTestToStudentsActivity.findViewById<TextView>(R.id.tv_search).visibility = View.VISIBLE
        return false
    }
}
