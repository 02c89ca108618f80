/*
 * Drives the create-event screen. It loads offline batches, builds JSON bodies for creating and
 * updating tutor events, sends them through the data manager, and checks whether a picked time has
 * already passed. Each network call shows a progress dialog, subscribes on the IO scheduler,
 * observes on the UI scheduler and updates the view only while it is attached. On failure the
 * call's arguments go into a Bundle with a tag for handleError, and retryApiCall switches on that
 * tag to rerun the matching call with the stored values.
 */
package tutor.timetable.create;

import android.os.Bundle;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class CreateEventPresenter<V extends CreateEventMvpView> extends BasePresenter<V> implements CreateEventMvpPresenter<V> {

    @Inject
    public CreateEventPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchBatches() {
        ((CreateEventMvpView) getMvpView()).showProgressDialog();
        // The request passes null as the second argument and asks only for batches of the OFFLINE
        // type.
        getCompositeDisposable().add(getDataManager().getFilteredBatches(getDataManager().getAccessToken(), null, AppHelper.BATCH_TYPE.OFFLINE.getValue())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchListResponse -> {
                    if (!isViewAttached()) return;
                    ((CreateEventMvpView) getMvpView()).dismissDialog();
                    ((CreateEventMvpView) getMvpView()).showBatches(batchListResponse.getData());
                }, error -> {
                    if (!isViewAttached()) return;
                    ((CreateEventMvpView) getMvpView()).dismissDialog();
                    // No bundle is stored for a retry, since fetchBatches takes no arguments.
                    handleError((RetrofitException) error, null, "Batch_List_API");
                }));
    }

    /**
     * Example: name Quiz, sendNotif true, and two batches of which only the first is selected give
     * name Quiz, sendSMS 1, batchCode holding only the first batch's code, and startTime equal to
     * time. When no batch is selected, an empty batchCode array is sent.
     */
    public final JsonObject buildCreateEventRequest(String eventName, ArrayList<BatchBaseModel> batchList, String time, boolean sendNotif) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", eventName);
        jsonObject.addProperty("sendSMS", sendNotif ? 1 : 0);

        JsonArray arr = new JsonArray();
        for (BatchBaseModel batchBaseModel : batchList) {
            if (batchBaseModel.isSelected()) {
                arr.add(batchBaseModel.getBatchCode());
            }
        }
        jsonObject.add("batchCode", arr);
        jsonObject.addProperty("startTime", time);
        return jsonObject;
    }

    @Override
    public String getSelectedBatchNames(ArrayList<BatchBaseModel> batchList) {
        // Each selected name is followed by a comma and a space, and the last two characters are
        // cut off at the end. For example, Alpha and Gamma selected out of Alpha, Beta and Gamma
        // build "Alpha, Gamma, " and return "Alpha, Gamma". At least one batch must be selected,
        // because an empty builder would give a negative end index.
        StringBuilder selectedBatches = new StringBuilder();
        for (int i = 0; i < batchList.size(); i++) {
            if (batchList.get(i).isSelected()) {
                selectedBatches.append(batchList.get(i).getName()).append(", ");
            }
        }
        return selectedBatches.substring(0, selectedBatches.length() - 2);
    }

    @Override
    public void createEvent(String eventName, ArrayList<BatchBaseModel> batchList, String time, boolean sendNotif) {
        ((CreateEventMvpView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().createTutorEvent(getDataManager().getAccessToken(), buildCreateEventRequest(eventName, batchList, time, sendNotif))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    // On success the view is told whether SMS was requested and whether the passed
                    // list held any batches, unselected ones included. onRetry is then called on
                    // the view.
                    if (!isViewAttached()) return;
                    ((CreateEventMvpView) getMvpView()).dismissDialog();
                    ((CreateEventMvpView) getMvpView()).showEventSaved(sendNotif, batchList.size() > 0);
                    ((CreateEventMvpView) getMvpView()).onRetry();
                }, error -> {
                    if (!isViewAttached()) return;
                    ((CreateEventMvpView) getMvpView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("param_event_name", eventName);
                    bundle.putString("param_date_time", time);
                    bundle.putBoolean("PARAM_SEND_SMS", sendNotif);
                    // The whole batch list is stored, and on retry buildCreateEventRequest filters
                    // it by selection again.
                    bundle.putParcelableArrayList("param_batch_code", batchList);
                    handleError((RetrofitException) error, bundle, "Create_Event_API");
                }));
    }

    /**
     * Unlike the create body, this one sends no batch codes: the id picks the event, and startTime
     * carries currentEpoch unchanged.
     */
    public final JsonObject buildUpdateEventRequest(int eventId, String currentEpoch, String eventName, boolean sendSms) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", eventId);
        jsonObject.addProperty("name", eventName);
        jsonObject.addProperty("startTime", currentEpoch);
        jsonObject.addProperty("sendSMS", sendSms ? 1 : 0);
        return jsonObject;
    }

    @Override
    public void retryApiCall(Bundle bundle, String tag) {
        // The keys read here must match the ones the failing call wrote. The update bundle holds
        // PARAM_EVENT_ID, param_date_time, param_event_name and PARAM_SEND_SMS, and the create
        // bundle holds param_batch_code instead of the id. An unmatched tag does nothing.
        switch (tag) {
            case "UPDATE_EVENT_API":
                updateEvent(bundle.getInt("PARAM_EVENT_ID"), bundle.getString("param_date_time"), bundle.getString("param_event_name"), bundle.getBoolean("PARAM_SEND_SMS"));
                break;
            case "Batch_List_API":
                fetchBatches();
                break;
            case "Create_Event_API":
                createEvent(bundle.getString("param_event_name"), bundle.getParcelableArrayList("param_batch_code"), bundle.getString("param_date_time"), bundle.getBoolean("PARAM_SEND_SMS"));
                break;
        }
    }

    @Override
    public void updateEvent(int eventId, String currentEpoch, String eventName, boolean sendSms) {
        ((CreateEventMvpView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().updateTutorEvent(getDataManager().getAccessToken(), buildUpdateEventRequest(eventId, currentEpoch, eventName, sendSms))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    if (!isViewAttached()) return;
                    ((CreateEventMvpView) getMvpView()).dismissDialog();
                    ((CreateEventMvpView) getMvpView()).onEventUpdated();
                }, error -> {
                    if (!isViewAttached()) return;
                    ((CreateEventMvpView) getMvpView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_EVENT_ID", eventId);
                    bundle.putString("param_date_time", currentEpoch);
                    bundle.putString("param_event_name", eventName);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    handleError((RetrofitException) error, bundle, "UPDATE_EVENT_API");
                }));
    }

    @Override
    public boolean isDateInPast(Calendar setCal, int hour, int minute) {
        // cal starts as the current moment. After its date, hour and minute are replaced, its
        // seconds and milliseconds are still the ones from when it was made, just before nowCal.
        // Example: if it is now 14:30:20 on the picked day, 14:29 is past, 14:30 normally counts
        // as past, and 14:31 does not.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, setCal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, setCal.get(Calendar.MONTH));
        cal.set(Calendar.DATE, setCal.get(Calendar.DATE));
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        Calendar nowCal = Calendar.getInstance();
        return cal.getTime().before(nowCal.getTime());
    }
}
