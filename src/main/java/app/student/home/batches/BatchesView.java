/*
 * Declares the view callback that receives the loaded batch list data from the presenter.
 */
package app.student.home.batches;

import co.valmera.app.data.model.batch.student.StudentBatchListModel;

import app.home.ui.BaseView;

public interface BatchesView extends BaseView {
    void showBatchList(StudentBatchListModel.StudentBatchListData studentBatchListData);
}
