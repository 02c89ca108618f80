/*
 * Presenter contract for the homework create/update screen: set a batch code, then load that
 * batch's students.
 */
package app.homework.createupdate.inject;

import app.home.ui.HomeView;

public interface HomeworkCreateUpdatePresenter<V extends HomeworkCreateUpdateView> extends HomeView<V> {
    void loadStudentList();

    void setBatchCode(String batchCode);

    @Override
    String getBaseUrl();
}
