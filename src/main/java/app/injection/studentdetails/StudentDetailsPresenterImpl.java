/*
 * Presenter for the student details screen that runs three batch requests through the DataManager:
 * loading a student's batch details, removing the student from the batch, and changing the
 * student's active status. Each request shows a progress dialog, reads the access token,
 * subscribes on the io scheduler, observes on the ui scheduler and is added to the shared
 * CompositeDisposable. Results are dropped when no view is attached. Failures save the call's
 * arguments in a Bundle with a tag and pass them to handleError, and retryApiCall later reads that
 * tag and bundle back to repeat the same request.
 */
package app.injection.studentdetails;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StudentDetailsPresenterImpl<V extends StudentDetailsMvpView> extends BasePresenter<V> implements StudentDetailsMvpPresenter<V> {

    /**
     * Tags that name each request for handleError and retryApiCall; a tag written on failure must
     * match a case in retryApiCall, or the retry does nothing.
     */
    private static final String API_STUDENT_DETAILS = "API_STUDENT_DETAILS";
    private static final String API_DELETE_STUDENT = "API_DELETE_STUDENT";
    private static final String API_STUDENT_ACTIVE_INACTIVE = "API_STUDENT_ACTIVE_INACTIVE";
    /**
     * Bundle keys for saved arguments; each failure handler writes under the same keys that
     * retryApiCall reads back.
     */
    private static final String PARAM_STUDENT_ID = "PARAM_STUDENT_ID";

    private static final String PARAM_BATCH_CODE = "PARAM_BATCH_CODE";
    private static final String PARAM_IS_ACTIVE = "PARAM_IS_ACTIVE";

    /**
     * Built by injection with the data source, the io/ui scheduler pair and the disposable
     * container that holds every subscription this presenter starts.
     */
    @Inject
    public StudentDetailsPresenterImpl(DataManager dataManager,
                                       SchedulerProvider schedulerProvider,
                                       CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchStudentDetails(int studentId, String batchCode) {
        // getView() is called here before any attachment check, so the request methods expect a
        // view to be attached when they are called.
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable().add(getDataManager()
                .getStudentBatchDetails(token, studentId, batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentDetailsResponse -> {
                    // The response may arrive on the ui scheduler after the screen has detached;
                    // returning early avoids calling a view that is gone.
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().dismissDialog();
                    getView().showStudentDetails(studentDetailsResponse.getStudentDetails());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().dismissDialog();
                    // Arguments are saved so that a retry can call fetchStudentDetails again with
                    // the same values. For example, id 42 and code B1 come back out under the same
                    // two keys.
                    Bundle bundle = new Bundle();
                    bundle.putInt(PARAM_STUDENT_ID, studentId);
                    bundle.putString(PARAM_BATCH_CODE, batchCode);
                    // The tag passed with the bundle decides which case of retryApiCall runs the
                    // request again.
                    handleError((RetrofitException) throwable, bundle,
                            API_STUDENT_DETAILS);
                }));
    }

    @Override
    public void deleteStudent(int studentId, String batchCode) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable()
                .add(getDataManager()
                        .removeStudentFromBatch(token, studentId, batchCode)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(isDeleted -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            getView().dismissDialog();
                            getView().onStudentDeleted();
                            // onRetry comes after onStudentDeleted, so the view handles the
                            // deletion before whatever its retry does.
                            getView().onRetry();
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            getView().dismissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_STUDENT_ID, studentId);
                            bundle.putString(PARAM_BATCH_CODE, batchCode);
                            handleError((RetrofitException) throwable, bundle,
                                    API_DELETE_STUDENT);
                        }));
    }

    @Override
    public boolean isSelectedBatch(int batchId) {
        // Returns true only when the given id equals the tutor id held by the DataManager; no
        // request is sent.
        return batchId == getDataManager().getCurrentTutorId();
    }

    // Repeats the failed request named by the tag with the parameters saved in the bundle.
    @Override
    public void retryApiCall(Bundle bundle, String tag) {

        // A tag that matches no case passes through the switch, and nothing is sent.
        switch (tag) {
            case API_STUDENT_DETAILS: {
                fetchStudentDetails(
                        bundle.getInt(PARAM_STUDENT_ID),
                        bundle.getString(PARAM_BATCH_CODE));
                break;
            }
            case API_DELETE_STUDENT: {
                deleteStudent(
                        bundle.getInt(PARAM_STUDENT_ID),
                        bundle.getString(PARAM_BATCH_CODE));
                break;
            }
            case API_STUDENT_ACTIVE_INACTIVE: {
                // isActive is read back as the int that updateStudentStatus's error handler
                // stored, so a retried change sends the same target status instead of flipping it
                // again.
                updateStudentStatus(
                        bundle.getInt(PARAM_STUDENT_ID),
                        bundle.getString(PARAM_BATCH_CODE),
                        bundle.getInt(PARAM_IS_ACTIVE));
            }
        }
    }

    /**
     * isActive is the target status value and is sent unchanged; the caller chooses it. The body
     * comes from createStatusParams, and onStatusUpdated is called on success.
     */
    @Override
    public void updateStudentStatus(int studentId,
                                    String batchCode,
                                    int isActive) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable()
                .add(getDataManager()
                        .changeStudentBatchStatus(token,
                                createStatusParams(studentId, batchCode, isActive))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(result -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            getView().dismissDialog();
                            getView().onStatusUpdated();
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            getView().dismissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_STUDENT_ID, studentId);
                            bundle.putString(PARAM_BATCH_CODE, batchCode);
                            // Unlike the other two handlers, this bundle also keeps isActive,
                            // which the status retry needs.
                            bundle.putInt(PARAM_IS_ACTIVE, isActive);
                            handleError((RetrofitException) throwable, bundle,
                                    API_STUDENT_ACTIVE_INACTIVE);
                        }));
    }

    /**
     * Builds the JSON body for the status change with three properties. For example, studentId 42,
     * batchCode B1 and isActive 1 give {batchCode:B1, studentId:42, isActive:1}.
     */
    public final JsonObject createStatusParams(
            int studentId,
            String batchCode,
            int isActive) {
        JsonObject params = new JsonObject();
        params.addProperty("batchCode", batchCode);
        params.addProperty("studentId", studentId);
        params.addProperty("isActive", isActive);

        return params;
    }
}
