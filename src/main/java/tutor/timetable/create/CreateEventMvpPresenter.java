/*
 * Declares the create-event screen's work: loading batches, naming the selected ones, creating or
 * updating an event and checking whether a picked date and time has passed.
 */
package tutor.timetable.create;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.home.ui.MvpView;

import java.util.ArrayList;
import java.util.Calendar;

public interface CreateEventMvpPresenter<V extends CreateEventMvpView> extends MvpView<V> {

    void fetchBatches();

    String getSelectedBatchNames(ArrayList<BatchBaseModel> batchList);

    void createEvent(String eventName, ArrayList<BatchBaseModel> batchList, String time, boolean sendNotif);

    boolean isDateInPast(Calendar setCal, int hour, int minute);

    void updateEvent(int eventId, String currentEpoch, String eventName, boolean sendSms);
}
