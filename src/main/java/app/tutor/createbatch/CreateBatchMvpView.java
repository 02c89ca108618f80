/*
 * View contract for the create-batch screen, told once a batch is saved.
 */
package app.tutor.createbatch;

import app.home.ui.BaseView;

public interface CreateBatchMvpView extends BaseView {

    void onBatchSaved();
}
