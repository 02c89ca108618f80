/*
 * View side of the same screen, which receives the loaded student list to display.
 */
package app.tutor.testtype.assign.inject

import app.home.ui.BaseView
import co.valmera.app.data.model.studentlist.StudentListModel

interface AssignTestStudentsView: BaseView {
    fun showStudents(studentListModel: StudentListModel)
}
