/*
 * Presenter side of the student assignment screen, which loads students by batch code and search
 * text.
 */
package app.tutor.testtype.assign.inject

import app.home.ui.MvpView

interface AssignTestStudentsContract<V : AssignTestStudentsView> : MvpView<V> {
	fun loadStudents(batchCode: String?, searchText: String?)
}
