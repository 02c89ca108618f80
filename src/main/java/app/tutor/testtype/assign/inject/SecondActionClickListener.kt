/*
 * Click handler that toggles the activity's select-all state through toggleSelectAll; the clicked
 * view is ignored.
 */
package app.tutor.testtype.assign.inject

import android.view.View
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity

internal class SecondActionClickListener(
    private val assignTestToStudentsActivity: AssignTestToStudentsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        assignTestToStudentsActivity.toggleSelectAll()
    }
}
