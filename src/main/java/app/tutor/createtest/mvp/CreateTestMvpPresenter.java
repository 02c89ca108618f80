/*
 * Presenter contract for assigning a test model and reading a test type and code.
 */
package app.tutor.createtest.mvp;

import co.valmera.app.data.model.base.TestBaseModel;

import app.home.ui.MvpView;

public interface CreateTestMvpPresenter<V extends CreateTestView> extends MvpView<V> {

    int getTestType();

    void assignTest(TestBaseModel model);

    String getTestCode();

}
