/*
 * Handles a click on one student row. It flips that student's selection and redraws the whole
 * list. When the adapter's context is an AssignTestToStudentsActivity, it then tells the activity
 * whether every student in the list is now selected.
 */
package app.tutor.createtest.di

import android.view.View
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity

internal class StudentItemClickListener(
    private val studentSelectionAdapter: StudentSelectionAdapter,
    private val selectableItem: StudentBaseModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reset so that rows rebound after the refresh below count selected students from zero.
        studentSelectionAdapter.selectedCount = 0
        selectableItem.setIsSelected(!selectableItem.isSelected)
        studentSelectionAdapter.notifyDataSetChanged()
        // For example, with 3 of 3 students selected this passes true; with 2 of 3 it passes
        // false.
        if (studentSelectionAdapter.selectedStudents.size == studentSelectionAdapter.studentList.size) {
            if (studentSelectionAdapter.context is AssignTestToStudentsActivity) {
                (studentSelectionAdapter.context as AssignTestToStudentsActivity).setSelectAll(true)
            }
        } else {
            if (studentSelectionAdapter.context is AssignTestToStudentsActivity) {
                (studentSelectionAdapter.context as AssignTestToStudentsActivity).setSelectAll(false)
            }
        }
    }
}
