/*
 * Callbacks for the batch update screen. After each successful request the presenter calls the
 * matching update callback, then onRequestSucceeded.
 */
package app.ui.batchupdate.di;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.days.Day;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface UpdateBatchMvpView extends BaseView {
    void onTimingsUpdated(ArrayList<Day> days);

    void onBatchInfoUpdated(BatchBaseModel batch);

    void onRequestSucceeded();
}
