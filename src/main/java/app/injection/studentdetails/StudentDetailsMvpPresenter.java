/*
 * Presenter contract for the student details screen: it loads, deletes and changes the status of a
 * student in a batch given by id and batch code, and answers whether a batch id is selected.
 */
package app.injection.studentdetails;

import app.home.ui.MvpView;

public interface StudentDetailsMvpPresenter<V extends StudentDetailsMvpView> extends MvpView<V> {

    void fetchStudentDetails(int studentId,
                             String batchCode);

    void deleteStudent(int studentId,
                       String batchCode);

    boolean isSelectedBatch(int batchId);

    void updateStudentStatus(int studentId,
                             String batchCode,
                             int isActive);
}
