/*
 * Click handler that asks the assign-test activity to send its selection result; the clicked view
 * is ignored.
 */
package app.tutor.testtype.assign.inject

import android.view.View
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity

internal class FirstActionClickListener(
    private val assignTestToStudentsActivity: AssignTestToStudentsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        assignTestToStudentsActivity.sendSelectionResult()
    }
}
