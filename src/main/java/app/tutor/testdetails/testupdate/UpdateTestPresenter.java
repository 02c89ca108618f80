/*
 * Presenter contract for updating a test's timing, with an optional start time.
 */
package app.tutor.testdetails.testupdate;

import co.valmera.app.data.model.base.TestBaseModel;

import app.home.ui.MvpView;

public interface UpdateTestPresenter<V extends UpdateTestView> extends MvpView<V> {
    void updateTest(TestBaseModel testBaseModel, String testTime, String startTestTime);
}
