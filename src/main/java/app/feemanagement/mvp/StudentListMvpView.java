/*
 * Callbacks a student list presenter uses to hand a loaded page of students, or the batch totals
 * for the filter, back to the screen.
 */
package app.feemanagement.mvp;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface StudentListMvpView extends BaseView {
    void showStudents(ArrayList<StudentBaseModel> arrayList);

    void showBatches(TotalBatchesModel totalBatchesModel);
}
