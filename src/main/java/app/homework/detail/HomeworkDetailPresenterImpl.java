/*
 * Runs the homework detail screen's three network calls (load details, delete, change student
 * status) through the DataManager with the stored access token, working on the io scheduler and
 * delivering on the ui scheduler. Each call shows a progress dialog and adds its subscription to
 * the shared CompositeDisposable. On success or failure it first checks that the view is still
 * attached, then dismisses the dialog. A failure packs the call's arguments into a Bundle and
 * hands them to handleApiError under an api tag, and retryApi reads the same keys back to repeat
 * that call.
 */
package app.homework.detail;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeworkDetailPresenterImpl<V extends HomeworkDetailView> extends BasePresenter<V> implements HomeworkDetailPresenter<V> {

    @Inject
    public HomeworkDetailPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void deleteHomework(int hwId) {
        getView().showProgressDialog();
        // Adding the subscription to the composite means disposing the composite also drops this
        // request.
        getCompositeDisposable().add(getDataManager().deleteHomework(getDataManager().getAccessToken(), hwId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(object -> {
                    // Results that arrive after the view has detached are ignored, so no UI call
                    // is made on a screen that is gone.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().showDeleteSuccess();
                    getView().showHomeworkDeleted();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    // Only the id is needed for a retry; retryApi reads it back under PARAM_HW_ID
                    // for the API_HW_DELETE tag.
                    bundle.putInt("PARAM_HW_ID", hwId);
                    handleApiError((RetrofitException) throwable, bundle, "API_HW_DELETE");
                }));
    }

    @Override
    public void getHomeworkDetails(int hwId, String batchCode) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getHomeworkDetail(getDataManager().getAccessToken(), batchCode, hwId, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(homeworkDetailResponse -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    // The detail object is two levels down in the response: first its data, then
                    // the homework detail inside it.
                    getView().showHomeworkDetail(homeworkDetailResponse.getHomeworkDetailData().getHomeworkDetail());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_HW_ID", hwId);
                    bundle.putString("PARAM_BATCH_CODE", batchCode);

                    handleApiError((RetrofitException) throwable, bundle, "API_HW_DETAILS");
                }));
    }

    /**
     * Each tag here must match the one the failing method passed to handleApiError, and each case
     * reads exactly the keys that method stored, so a new or renamed key has to change on both
     * sides. An unknown tag matches no case and does nothing.
     */
    @Override
    public void retryApi(Bundle bundle, String apiTag) {
        switch (apiTag) {
            case "API_HW_DETAILS":
                // Bundle.getInt returns 0 for a missing key, so a bundle without PARAM_HW_ID would
                // retry with id 0.
                int homeworkId = bundle.getInt("PARAM_HW_ID");
                String batchCode = bundle.getString("PARAM_BATCH_CODE");
                getHomeworkDetails(homeworkId, batchCode);
                break;
            case "API_CHANGE_STATUS":
                ArrayList<Integer> studentIds = bundle.getIntegerArrayList("PARAM_STUDENT_IDS");
                // homeworkId was declared in the first case and stays in scope for the whole
                // switch, so later cases only assign it.
                homeworkId = bundle.getInt("PARAM_HW_ID");
                boolean isNotifyStudent = bundle.getBoolean("PARAM_SEND_SMS");
                changeStudentStatus(studentIds, homeworkId, isNotifyStudent);
                break;
            case "API_HW_DELETE":
                homeworkId = bundle.getInt("PARAM_HW_ID");
                deleteHomework(homeworkId);
                break;

        }
    }

    @Override
    public void changeStudentStatus(ArrayList<Integer> studentIds, int hwId, boolean isNotifyStudent) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().completeHomework(getDataManager().getAccessToken(), hwId, buildStatusRequest(studentIds, isNotifyStudent))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(object -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    // The SMS checkbox is set to the flag that was sent, and only after the server
                    // accepted the change.
                    getView().setSendSmsChecked(isNotifyStudent);
                    getView().showStatusUpdated();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_HW_ID", hwId);
                    bundle.putIntegerArrayList("PARAM_STUDENT_IDS", studentIds);
                    bundle.putBoolean("PARAM_SEND_SMS", isNotifyStudent);

                    handleApiError((RetrofitException) throwable, bundle, "API_CHANGE_STATUS");
                }));
    }

    /**
     * Builds the status body: sendSMS is 1 to notify students and 0 otherwise, and students lists
     * each id in list order. For example, ids [4, 9] with notify true give
     * {"sendSMS":1,"students":[4,9]}. An empty list gives an empty students array, and a null list
     * throws in the loop.
     */
    public final JsonObject buildStatusRequest(ArrayList<Integer> studentIds, boolean isNotifyStudent) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sendSMS", isNotifyStudent ? 1 : 0);
        JsonArray jsonArray = new JsonArray();

        for (Integer studentId: studentIds) {
            jsonArray.add(studentId);
        }
        jsonObject.add("students", jsonArray);
        return jsonObject;
    }
}
