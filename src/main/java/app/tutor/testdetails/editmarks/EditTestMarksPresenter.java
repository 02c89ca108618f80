/*
 * Presenter contract for editing test marks: holds the current TestBaseModel, loads one student's
 * test stats and formats test dates and times.
 */
package app.tutor.testdetails.editmarks;

import co.valmera.app.data.model.base.TestBaseModel;

import app.home.ui.MvpView;

public interface EditTestMarksPresenter<V extends EditTestMarksView> extends MvpView<V> {
    String formatTestTime(String time);

    void setTestBaseModel(TestBaseModel testBaseModel);

    TestBaseModel getTestBaseModel();

    void fetchStudentTestStats(int batchTestId, String batchCode);

    String formatTestDate(String date);
}
