/*
 * Callbacks the student details presenter uses to hand loaded details to the screen and to report
 * a finished delete or status change.
 */
package app.injection.studentdetails;

import co.valmera.app.data.model.tutorStudentdetails.StudentDetails;

import app.home.ui.BaseView;

public interface StudentDetailsMvpView extends BaseView {

    void showStudentDetails(StudentDetails studentDetails);

    void onStudentDeleted();

    void onStatusUpdated();
}
