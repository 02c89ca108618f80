/*
 * View contract the students presenter reports back to: each loaded page of students, and the
 * outcome of answering a request.
 */
package app.tutor.students.mvp;

import co.valmera.app.data.model.studentlist.StudentListModel;

import app.home.ui.BaseView;

public interface StudentsMvpView extends BaseView {

    void showStudents(StudentListModel.StudentList students);

    void showRequestSuccess();

    void showRequestResult(boolean isAccepted);
}
