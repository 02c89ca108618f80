/*
 * Handles a successful student-list response: when the view is still attached, it dismisses the
 * progress dialog and hands the model to showStudents; otherwise the result is dropped.
 */
package app.tutor.createtest.di

import co.valmera.app.data.model.studentlist.StudentListModel
import io.reactivex.functions.Consumer

class StudentListSuccessConsumer(
    private val assignTestStudentsPresenter: AssignTestStudentsPresenter<*>
) : Consumer<StudentListModel> {
    override fun accept(studentListModel: StudentListModel) {
        if (!assignTestStudentsPresenter.isViewAttached())
            return
        assignTestStudentsPresenter.mvpView.dismissDialog()
        assignTestStudentsPresenter.mvpView.showStudents(studentListModel)
    }
}
