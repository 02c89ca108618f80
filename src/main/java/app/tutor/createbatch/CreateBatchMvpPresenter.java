/*
 * Presenter contract for the create-batch screen, adding one operation that submits a batch with
 * its weekly timings and chosen students.
 */
package app.tutor.createbatch;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.days.Day;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface CreateBatchMvpPresenter<V extends CreateBatchMvpView> extends MvpView<V> {

    void saveBatch(BatchBaseModel batch, ArrayList<Day> timings, ArrayList<StudentBaseModel> students);
}
