/*
 * Presenter contract for editing an existing batch, keyed by batch code. One call sends new day
 * timings and the other sends new batch details.
 */
package app.ui.batchupdate.di;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.days.Day;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface UpdateBatchMvpPresenter<V extends UpdateBatchMvpView> extends MvpView<V> {
    void updateTimings(String batchCode, ArrayList<Day> days);

    void updateBatchInfo(String batchCode, BatchBaseModel batchBaseModel);
}
