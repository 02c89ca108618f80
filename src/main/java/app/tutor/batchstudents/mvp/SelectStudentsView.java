/*
 * View contract through which a presenter hands over a loaded student list for display.
 */
package app.tutor.batchstudents.mvp;

import co.valmera.app.data.model.studentlist.StudentListModel;

import app.home.ui.BaseView;

public interface SelectStudentsView extends BaseView {

    void showStudentList(StudentListModel.StudentList studentList);

}
