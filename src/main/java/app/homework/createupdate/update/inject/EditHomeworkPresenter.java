/*
 * Presenter contract for editing homework: store the homework code and id, then load the detail;
 * getHomeworkCode returns the stored code.
 */
package app.homework.createupdate.update.inject;

import app.home.ui.MvpView;

public interface EditHomeworkPresenter<V extends EditHomeworkView> extends MvpView<V> {

    void setHomeworkCode(String batchCode);

    void setHomeworkId(int id);

    void loadHomeworkDetail();

    String getHomeworkCode();
}
