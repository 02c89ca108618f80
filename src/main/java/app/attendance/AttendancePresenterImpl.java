/*
 * Drives the attendance screen. Each network action shows a progress dialog, sends a request
 * through the DataManager with the stored access token, runs it on the io scheduler and delivers
 * the result on the ui scheduler. Every subscription is added to the shared CompositeDisposable,
 * and both callbacks return early when no view is attached. On failure the call's arguments are
 * packed into a Bundle and handed to handleError under a tag. retryApiCall later unpacks the same
 * keys by that tag and reissues the matching call, so the keys written and the keys read must stay
 * in step.
 */
package app.attendance;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AttendancePresenterImpl<V extends AttendanceView> extends BasePresenter<V> implements AttendancePresenter<V> {

    @Inject
    public AttendancePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void markAttendance(String batchCode, String attendanceDate, JsonArray studentAttendanceList, boolean sendSMS) {
        // The dialog is shown before subscribing, and each callback dismisses it once it has
        // confirmed the view is still attached.
        getMvpView().showProgressDialog();
        // The request body comes from buildAttendanceParams. Marking and updating differ only in
        // the DataManager endpoint, the retry tag and the view callbacks they fire.
        getCompositeDisposable().add(getDataManager().markAttendance(getDataManager().getAccessToken(), batchCode, buildAttendanceParams(attendanceDate, studentAttendanceList, sendSMS))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    // The response may arrive after the view has been detached. Calling
                    // getMvpView() then would act on a missing view, so the result is dropped.
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();
                    getMvpView().showToast("Attendance marked successfully !!");
                    getMvpView().onAttendanceMarked();
                    // sendSMS is passed straight through so the view can report whether a text
                    // message was requested.
                    getMvpView().showSmsStatus(sendSMS);

                }, throwable -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putString("param_date_string", attendanceDate);
                    // The JsonArray is stored as its JSON text because a Bundle cannot hold a Gson
                    // tree; retryApiCall parses it back with Gson.
                    bundle.putString("param_json_array", new Gson().toJson(studentAttendanceList));
                    bundle.putBoolean("PARAM_SEND_SMS", sendSMS);

                    // The throwable is cast to RetrofitException for handleError. The tag selects
                    // the retryApiCall branch that replays this exact call.
                    handleError((RetrofitException) throwable, bundle, "Mark_Attendance_API");

                    getMvpView().dismissDialog();
                }));
    }

    @Override
    public void updateAttendance(String batchCode, String attendanceDate, JsonArray studentAttendanceList, boolean sendSMS) {
        getMvpView().showProgressDialog();
        // Same request shape as markAttendance, but sent through updateBatchAttendance.
        getCompositeDisposable().add(getDataManager().updateBatchAttendance(getDataManager().getAccessToken(), batchCode, buildAttendanceParams(attendanceDate, studentAttendanceList, sendSMS))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();
                    getMvpView().onAttendanceUpdated();
                    getMvpView().showToast("Attendance updated successfully !!");

                    getMvpView().showSmsUpdateStatus(sendSMS);

                }, throwable -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putString("param_date_string", attendanceDate);
                    bundle.putString("param_json_array", new Gson().toJson(studentAttendanceList));
                    bundle.putBoolean("PARAM_SEND_SMS", sendSMS);

                    handleError((RetrofitException) throwable, bundle, "Update_Attendance_API");
                    getMvpView().dismissDialog();
                }));
    }

    @Override
    public void addTopic(String batchCode, String date, String topic) {
        getMvpView().showProgressDialog();
        // Topics go through the same updateBatchAttendance endpoint as attendance updates, with a
        // body carrying only the date and topic name.
        getCompositeDisposable().add(getDataManager().updateBatchAttendance(getDataManager().getAccessToken(), batchCode, buildTopicParams(date, topic))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();
                    getMvpView().showToast("Topic added successfully !!");
                    // The topic input is reset only on success, so after a failure the typed topic
                    // stays available to the user.
                    getMvpView().resetTopicInput();
                    getMvpView().onTopicAdded();
                }, throwable -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putString("param_date_string", date);
                    // Topic calls store their text under PARAM_TOPIC and no attendance list,
                    // matching the MARK_TOPIC_API branch of retryApiCall.
                    bundle.putString("PARAM_TOPIC", topic);
                    handleError((RetrofitException) throwable, bundle, "MARK_TOPIC_API");
                    getMvpView().dismissDialog();
                }));

    }

    /**
     * Example: buildTopicParams(d, "Fractions") gives {"attendanceDate": d, "topicName":
     * "Fractions"}.
     */
    public final JsonObject buildTopicParams(String date, String topic) {
        JsonObject object = new JsonObject();
        object.addProperty("attendanceDate", date);
        object.addProperty("topicName", topic);
        return object;
    }

    @Override
    public void updateTopic(String batchCode, String date, String topic) {
        getMvpView().showProgressDialog();
        // The request is identical to the one addTopic sends; only the toast, the retry tag and
        // the final view callback differ.
        getCompositeDisposable().add(getDataManager().updateBatchAttendance(getDataManager().getAccessToken(), batchCode, buildTopicParams(date, topic))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();
                    getMvpView().showToast("Topic updated successfully !!");
                    getMvpView().resetTopicInput();
                    getMvpView().onTopicUpdated();
                }, throwable -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putString("param_date_string", date);
                    bundle.putString("PARAM_TOPIC", topic);
                    handleError((RetrofitException) throwable, bundle, "UPDATE_TOPIC_API");
                    getMvpView().dismissDialog();
                }));
    }

    @Override
    public boolean isCurrentTopic(int tutorId) {
        // Compares the given id with the current tutor id held by the DataManager; only equal ids
        // return true.
        int currentTutorId;
        currentTutorId = getDataManager().getCurrentTutorId();
        return tutorId == currentTutorId;
    }

    @Override
    public void retryApiCall(Bundle bundle, String tag) {
        // Each tag here matches one handleError call in this class, and an unknown tag matches no
        // case and does nothing. A missing Bundle key reads as null from getString and as false
        // from getBoolean.
        switch (tag) {
            case "Attendance_Dates_API":
                loadAttendanceDates(bundle.getString("param_batch_code"));
                break;

            case "Attendance_History_API":
                loadAttendanceHistory(bundle.getString("param_batch_code"), bundle.getString("param_date_string"));
                break;

            case "Mark_Attendance_API":
                String data1 = bundle.getString("param_json_array");
                // Parses the JSON text saved by the error callback back into the JsonArray the
                // request needs.
                JsonArray array1 = new Gson().fromJson(data1, JsonArray.class);
                markAttendance(bundle.getString("param_batch_code"),
                        bundle.getString("param_date_string"),
                        array1, bundle.getBoolean("PARAM_SEND_SMS"));
                break;

            case "Update_Attendance_API":
                String data2 = bundle.getString("param_json_array");
                JsonArray array2 = new Gson().fromJson(data2, JsonArray.class);
                updateAttendance(bundle.getString("param_batch_code"),
                        bundle.getString("param_date_string"),
                        array2, bundle.getBoolean("PARAM_SEND_SMS"));
                break;

            case "MARK_TOPIC_API":
                addTopic(bundle.getString("param_batch_code"),
                        bundle.getString("param_date_string"),
                        bundle.getString("PARAM_TOPIC"));
                break;

            case "UPDATE_TOPIC_API":
                updateTopic(bundle.getString("param_batch_code"),
                        bundle.getString("param_date_string"),
                        bundle.getString("PARAM_TOPIC"));
                break;
        }
    }

    @Override
    public void loadAttendanceHistory(String batchCode, String date) {
        getMvpView().showProgressDialog();
        // History is fetched for one batch and one date. The view receives the item list, topic
        // name and average rating from the nested item model.
        getCompositeDisposable().add(getDataManager().getBatchAttendance(getDataManager().getAccessToken(), batchCode, date)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(attendanceModel -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();

                    getMvpView().showAttendanceHistory(attendanceModel.getAttendanceItemModel().getAttendanceItems(),
                            attendanceModel.getAttendanceItemModel().getTopicName(),
                            attendanceModel.getAttendanceItemModel().getAverageRating());
                }, throwable -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putString("param_date_string", date);
                    handleError((RetrofitException) throwable, bundle, "Attendance_History_API");

                    getMvpView().dismissDialog();
                    // History failures also call showHistoryError, after handleError and the
                    // dialog dismissal.
                    getMvpView().showHistoryError();
                }));
    }

    @Override
    public void loadAttendanceDates(String batchCode) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getAttendanceDates(getDataManager().getAccessToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(markedDateResponse -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();

                    getMvpView().showMarkedDates(markedDateResponse.getMarkedDates());
                }, throwable -> {
                    if (!isViewAttached())
                        return;

                    // Here the dialog is dismissed and showDatesError is called before
                    // handleError, the reverse of the order the other error callbacks use.
                    getMvpView().dismissDialog();
                    getMvpView().showDatesError();

                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    handleError((RetrofitException) throwable, bundle, "Attendance_Dates_API");
                }));
    }

    /**
     * sendSMS is sent as the number 1 or 0 rather than a JSON boolean. Example: (d, list, true)
     * gives {"attendanceDate": d, "attendanceList": list, "sendSMS": 1}.
     */
    public final JsonObject buildAttendanceParams(String date, JsonArray studentAttendanceList, boolean sendSMS) {
        JsonObject object = new JsonObject();
        object.addProperty("attendanceDate", date);
        object.add("attendanceList", studentAttendanceList);
        object.addProperty("sendSMS", sendSMS ? 1 : 0);
        return object;
    }
}
