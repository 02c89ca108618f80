/*
 * View contract for the create-event screen, which receives the batch list and is told when an
 * event is saved or updated.
 */
package tutor.timetable.create;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface CreateEventMvpView extends BaseView {
    void showBatches(ArrayList<BatchBaseModel> batchList);
    void showEventSaved(boolean isSendNotif, boolean isBatchAdded);
    void onEventUpdated();
}
