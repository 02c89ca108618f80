/*
 * Contract for the student search and link presenter: trimming a mobile number, searching by
 * keyword, saving and reading locally stored students, and linking a student with an OTP.
 */
package app.parent.linkstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface SearchStudentPresenter<V extends SearchStudentView> extends MvpView<V> {

    String trimMobile(String mobile);

    void searchStudents(String keyword);

    void saveStudent(StudentBaseModel data);

    ArrayList<StudentBaseModel> getEnquiryCaretakerTutorId();

    void linkStudent(int id, String otp);
}
