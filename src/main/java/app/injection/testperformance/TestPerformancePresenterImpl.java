/*
 * Presenter for a batch test's performance screen that drives seven DataManager requests: loading
 * test stats, deleting the test, loading the test's students, uploading or editing plain marks,
 * saving sections, and saving per-section student marks. Each request shows a progress dialog,
 * reads the access token, builds a Gson JsonObject body where needed, subscribes on the io
 * scheduler, observes on the ui scheduler and is kept in the shared CompositeDisposable. Callbacks
 * return early when no view is attached. On failure the arguments are saved in a Bundle with a tag
 * for handleError, and retryApiCall switches on that tag to repeat the call with the same values.
 */
package app.injection.testperformance;

import android.os.Bundle;

import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class TestPerformancePresenterImpl<V extends TestPerformanceView> extends BasePresenter<V> implements TestPerformanceMvpPresenter<V> {

    /**
     * Request tags shared by the failure handlers and retryApiCall; each handler must pass the tag
     * whose case reads back its own keys.
     */
    private static final String GET_TEST_STATS_API = "GET_TEST_STATS_API";
    private static final String UPLOAD_STATS_API = "UPLOAD_STATS_API";
    private static final String EDIT_STATS_API = "EDIT_STATS_API";
    private static final String DELETE_TEST_API = "DELETE_TEST_API";
    private static final String STUDENT_LIST_API = "STUDENT_LIST_API";
    private static final String API_UPDATE_SECTIONS = "API_UPDATE_SECTIONS";
    private static final String API_UPDATE_STUDENT_MARKS = "API_UPDATE_STUDENT_MARKS";

    /**
     * Upper-case keys are used by saveSections, saveStudentMarks, deleteTest, fetchStudentList and
     * fetchBatchStats. saveStudentMarks stores its list under PARAM_STUDENTS, and saveSections
     * stores its list under PARAM_TEST_SECTIONS.
     */
    private static final String PARAM_BATCH_TEST_ID = "PARAM_BATCH_TEST_ID";
    private static final String PARAM_BATCH_CODE = "PARAM_BATCH_CODE";

    private static final String PARAM_SEND_SMS = "PARAM_SEND_SMS";
    private static final String PARAM_STUDENTS = "PARAM_STUDENTS";
    private static final String PARAM_TEST_SECTIONS = "PARAM_TEST_SECTIONS";
    private static final String PARAM_MAX_MARKS = "PARAM_MAX_MARKS";

    /**
     * Lower-case keys used only by the upload and edit paths for the marks list and max marks.
     * Their retry cases read these keys, so renaming only one side makes a retry read a default 0
     * or null.
     */
    private static final String PARAM_STUDENT_MARKS = "param_student_marks";
    private static final String PARAM_MAX_MARKS_2 = "param_max_marks";

    /**
     * Takes the data source, the scheduler pair and the disposable container;
     * TestPerformancePresenterFactory calls this constructor and then runs member injection.
     */
    @Inject
    public TestPerformancePresenterImpl(DataManager dataManager,
                                        SchedulerProvider schedulerProvider,
                                        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchBatchStats(int batchTestId) {
        // getView() is used without a check, so each request method expects an attached view when
        // it is called.
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();
        getCompositeDisposable()
                .add(getDataManager()
                        .getTestStats(token, batchTestId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(batchStatsModel -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().showStats(batchStatsModel.getBatchStats());

                        }, throwable -> {
                            // On this path handleError runs first, and the dialog is dismissed and
                            // the empty state hidden afterwards.
                            if (!isViewAttached())
                                return;
                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            handleError((RetrofitException) throwable, bundle, GET_TEST_STATS_API);
                            getView().dismissDialog();
                            getView().hideEmptyState();
                        }));
    }

    // Repeats the failed request named by the tag with the parameters saved in the bundle.
    @Override
    public void retryApiCall(Bundle bundle, String tag) {
        // Each case reads the keys that its request's failure handler wrote. An unknown tag
        // matches no case and does nothing, and a missing key reads as 0, false or null.
        switch (tag) {
            case API_UPDATE_SECTIONS: {
                saveSections(bundle.getInt(PARAM_BATCH_TEST_ID),
                        bundle.getParcelableArrayList(PARAM_TEST_SECTIONS),
                        bundle.getInt(PARAM_MAX_MARKS));
                break;
            }
            case API_UPDATE_STUDENT_MARKS: {
                // saveStudentMarks takes max marks before the list, so its argument order differs
                // from the upload and edit cases below.
                saveStudentMarks(bundle.getInt(PARAM_BATCH_TEST_ID), bundle.getInt(PARAM_MAX_MARKS),
                        bundle.getParcelableArrayList(PARAM_STUDENTS), bundle.getBoolean(PARAM_SEND_SMS));
                break;
            }
            case STUDENT_LIST_API: {
                // fetchStudentList is not declared on the presenter interface, but it can still be
                // retried here by its tag.
                fetchStudentList(
                        bundle.getString(PARAM_BATCH_CODE),
                        bundle.getInt(PARAM_BATCH_TEST_ID));
                break;
            }
            case GET_TEST_STATS_API: {
                fetchBatchStats(bundle.getInt(PARAM_BATCH_TEST_ID));
                break;
            }
            case UPLOAD_STATS_API: {
                uploadStudentMarks(bundle.getInt(PARAM_BATCH_TEST_ID),
                        bundle.getParcelableArrayList(PARAM_STUDENT_MARKS),
                        bundle.getInt(PARAM_MAX_MARKS_2),
                        bundle.getBoolean(PARAM_SEND_SMS));
                break;
            }
            case EDIT_STATS_API: {
                editStudentMarks(bundle.getInt(PARAM_BATCH_TEST_ID),
                        bundle.getParcelableArrayList(PARAM_STUDENT_MARKS),
                        bundle.getInt(PARAM_MAX_MARKS_2),
                        bundle.getBoolean(PARAM_SEND_SMS));
                break;
            }
            case DELETE_TEST_API: {
                deleteTest(bundle.getInt(PARAM_BATCH_TEST_ID), bundle.getString(PARAM_BATCH_CODE));
                break;
            }
        }
    }

    @Override
    public void deleteTest(int batchTestId, String batchCode) {
        // The test id goes as its own argument and the body carries only the batch code. On
        // success the view hides its content before onTestDeleted is called.
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();
        getCompositeDisposable()
                .add(getDataManager()
                        .deleteBatchTest(token, batchTestId, createBatchParams(batchCode))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(deleteTestResponse -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().hideContent();
                            getView().onTestDeleted();
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            bundle.putString(PARAM_BATCH_CODE, batchCode);
                            handleError((RetrofitException) throwable, bundle,
                                    DELETE_TEST_API);
                            getView().dismissDialog();
                        }));
    }

    @Override
    public boolean isSelectedBatch(int batchId) {
        // Returns true only when batchId equals the tutor id held by the DataManager; no request
        // is sent.
        return batchId == getDataManager().getCurrentTutorId();
    }

    /**
     * Wraps the batch code as {batchCode: ...}, the body that deleteBatchTest receives.
     */
    public final JsonObject createBatchParams(String batchCode) {
        JsonObject params = new JsonObject();
        params.addProperty("batchCode", batchCode);
        return params;
    }

    /**
     * Loads the students of a test for the given batch. The STUDENT_LIST_API retry reads the code
     * and the id back from the bundle and passes them in the same order.
     */
    public void fetchStudentList(
            String batchCode, Integer batchTestId) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable()
                .add(getDataManager()
                        .getTestStudents(token, batchCode, batchTestId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(studentModelResponse -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            getView().dismissDialog();
                        }, throwable -> {
                            if (!isViewAttached())
                                return;
                            getView().dismissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString(PARAM_BATCH_CODE, batchCode);
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            handleError((RetrofitException) throwable,
                                    bundle, STUDENT_LIST_API);
                        }));
    }

    /**
     * Sends marks as a new upload through uploadTestStats, using a body built by
     * createMarksParams. Success calls showMarksSaved and then onMarksUploaded.
     */
    public void uploadStudentMarks(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable().add(
                getDataManager().uploadTestStats(token, createMarksParams(batchTestId, studentMarks, maxMarks, sendSms))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(baseResponseModel -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            // sendSms is passed straight to the view as its SMS flag.
                            getView().showMarksSaved(sendSms);
                            getView().onMarksUploaded();

                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            bundle.putInt(PARAM_MAX_MARKS_2, maxMarks);
                            // A retry resends this marks list together with the same max marks and
                            // SMS flag.
                            bundle.putParcelableArrayList(PARAM_STUDENT_MARKS, studentMarks);
                            bundle.putBoolean(PARAM_SEND_SMS, sendSms);
                            handleError((RetrofitException) throwable, bundle, UPLOAD_STATS_API);
                            getView().dismissDialog();
                        }));
    }

    /**
     * Same flow and the same body as uploadStudentMarks, but sent through editTestStats and ending
     * with onMarksEdited.
     */
    public void editStudentMarks(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable().add(
                getDataManager().editTestStats(token, createMarksParams(batchTestId, studentMarks, maxMarks, sendSms))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(baseResponseModel -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().showMarksSaved(sendSms);
                            getView().onMarksEdited();

                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            bundle.putInt(PARAM_MAX_MARKS_2, maxMarks);
                            bundle.putBoolean(PARAM_SEND_SMS, sendSms);
                            bundle.putParcelableArrayList(PARAM_STUDENT_MARKS, studentMarks);
                            handleError((RetrofitException) throwable, bundle, EDIT_STATS_API);
                            getView().dismissDialog();
                        }));
    }

    // A maxMarks of -1 leaves the maximum marks out of the request.
    public final JsonObject createMarksParams(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms) {
        // For example, batchTestId 7, maxMarks 50, sendSms true and one student 3 with 40 marks
        // give {batchTestId:7, maxMarks:50, sendSMS:1, studentMarks:[{studentId:3,
        // scoredMarks:40}]}.
        JsonObject params = new JsonObject();
        params.addProperty("batchTestId", batchTestId);
        if (maxMarks != -1) {
            params.addProperty("maxMarks", maxMarks);
        }
        // The flag is sent as the number 1 or 0, not as a JSON boolean.
        params.addProperty("sendSMS", sendSms ? 1 : 0);
        JsonArray array = new JsonArray();
        // The list is iterated without a null check, so a null list would throw
        // NullPointerException; an empty list sends an empty array.
        for (StudentMarks studentMark : studentMarks) {
            JsonObject object = new JsonObject();
            object.addProperty("studentId", studentMark.getStudentId());
            object.addProperty("scoredMarks", studentMark.getMarks());
            array.add(object);
        }
        params.add("studentMarks", array);
        return params;
    }

    @Override
    public void saveSections(int batchTestId, ArrayList<TestSections> sectionsList, int maxMarks) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable()
                .add(getDataManager()
                        .updateTestSections(token, createSectionsParams(batchTestId, sectionsList, maxMarks))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(testSectionsBaseResponseModel -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().onSectionsSaved();
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();

                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            bundle.putParcelableArrayList(PARAM_TEST_SECTIONS, sectionsList);
                            bundle.putInt(PARAM_MAX_MARKS, maxMarks);
                            handleError((RetrofitException) throwable, bundle,
                                    API_UPDATE_SECTIONS);
                        }));
    }

    public final JsonObject createSectionsParams(int batchTestId, ArrayList<TestSections> sectionsList, int maxMarks) {
        JsonObject params = new JsonObject();
        params.addProperty("batchTestId", batchTestId);
        params.addProperty("maxMarks", maxMarks);


        // A null list leaves out the sections property entirely, while an empty list sends an
        // empty array.
        if (sectionsList != null) {
            JsonArray array = new JsonArray();

            for (TestSections testSections : sectionsList) {
                JsonObject object = new JsonObject();
                // Each section entry carries only its max marks and name.
                object.addProperty("maxMarks", testSections.getMaxMarks());
                object.addProperty("sectionName", testSections.getSectionName());
                array.add(object);
            }

            params.add("sections", array);
        }

        return params;
    }

    /**
     * Builds the body for per-section marks. Each student always sends its id, adds scoredMarks
     * only when its marks are non-null, and adds a sections array only when it also has at least
     * one section.
     */
    public final JsonObject createStudentMarksParams(
            int batchTestId,
            int maxMarks,
            ArrayList<StudentMarks> studentList,
            boolean sendSMS) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("batchTestId", batchTestId);
        jsonObject.addProperty("maxMarks", maxMarks);

        if (studentList != null) {
            JsonArray array = new JsonArray();

            // For example, maxMarks 100 and student 3 with 70 marks and one section with id 9
            // scoring 30 give studentMarks:[{studentId:3, scoredMarks:70, sections:[{sectionId:9,
            // scoredMarks:30}]}].
            for (StudentMarks studentMark : studentList) {
                JsonObject object = new JsonObject();
                object.addProperty("studentId", studentMark.getStudentId());
                // A student with null marks is still sent, as an object holding only studentId,
                // and any sections it has are skipped.
                if (studentMark.getMarks() != null) {
                    object.addProperty("scoredMarks", studentMark.getMarks());

                    if (studentMark.getSectionsList() != null
                            && studentMark.getSectionsList().size() > 0) {
                        JsonArray sectionsArray = new JsonArray();

                        for (TestSections section : studentMark.getSectionsList()) {
                            JsonObject sectionsObject = new JsonObject();
                            // Each section entry uses the section id and scored marks, unlike
                            // createSectionsParams, which sends max marks and name.
                            sectionsObject.addProperty("sectionId", section.getId());
                            sectionsObject.addProperty("scoredMarks", section.getScoredMarks());
                            sectionsArray.add(sectionsObject);
                        }

                        object.add("sections", sectionsArray);
                    }
                }
                array.add(object);
            }
            jsonObject.add("studentMarks", array);
            // sendSMS is set inside the null check, so with a null studentList the body carries
            // only batchTestId and maxMarks.
            jsonObject.addProperty("sendSMS", sendSMS ? 1 : 0);
        }

        return jsonObject;
    }

    @Override
    public void saveStudentMarks(int batchTestId, int maxMarks,
                                 ArrayList<StudentMarks> studentMarks,
                                 boolean sendSms) {
        getView().showProgressDialog();
        String token = getDataManager().getAccessToken();

        getCompositeDisposable()
                .add(getDataManager()
                        .updateStudentSectionMarks(token,
                                createStudentMarksParams(batchTestId, maxMarks, studentMarks, sendSms))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(baseResponseModel -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().onSectionMarksSaved();
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();

                            Bundle bundle = new Bundle();
                            bundle.putInt(PARAM_BATCH_TEST_ID, batchTestId);
                            bundle.putInt(PARAM_MAX_MARKS, maxMarks);
                            // The list goes under PARAM_STUDENTS, the key that the
                            // API_UPDATE_STUDENT_MARKS retry reads.
                            bundle.putParcelableArrayList(PARAM_STUDENTS, studentMarks);
                            bundle.putBoolean(PARAM_SEND_SMS, sendSms);
                            handleError((RetrofitException) throwable, bundle,
                                    API_UPDATE_STUDENT_MARKS);
                        }));
    }
}
