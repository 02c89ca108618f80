/*
 * Presenter contract for SelectStudentsView screens, adding a load of students by batch code.
 */
package app.tutor.batchstudents.mvp;

import app.home.ui.MvpView;

public interface StudentListMvpPresenter<V extends SelectStudentsView> extends MvpView<V> {

    void loadStudents(String batchCode);
}
