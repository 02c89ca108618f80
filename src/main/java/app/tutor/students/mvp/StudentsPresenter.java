/*
 * Loads paged student lists for a course or a batch and sends accept or reject answers to student
 * requests. Each call is an RxJava chain that runs on the io scheduler, is observed on the ui
 * scheduler, and is added to the composite disposable. Paging state lives in offset, hasMore and
 * loading: a full page advances offset, and a shorter page ends paging. Failures pass a Bundle of
 * the call's arguments and a tag to handleError, and retryRequest uses that tag to rerun the call.
 * setSearchQuery does not reset offset, so a new search starts from the top only after
 * resetOffset.
 */
package app.tutor.students.mvp;

import android.os.Bundle;

import app.data.DataManager;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import com.google.gson.JsonObject;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StudentsPresenter<V extends StudentsMvpView> extends BasePresenter<V> implements StudentsMvpPresenter<V> {

    /**
     * Page size sent with each list request, and the threshold for deciding whether more pages
     * remain.
     */
    private static final int PAGE_LIMIT = 20;
    /**
     * Start index of the next page. It advances by PAGE_LIMIT only after a full page arrives and
     * returns to 0 only through resetOffset.
     */
    public int offset = 0;
    /**
     * Sent unchanged with both list requests; null when the search box has been cleared.
     */
    public String searchQuery;
    public boolean hasMore;
    public boolean loading;

    @Inject
    public StudentsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        // hasMore starts true so the first scroll to the end can load. loading stays true from the
        // start of a list fetch until its result or error is handled, and the scroll listener
        // checks both flags.
        hasMore = true;
        loading = false;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void fetchStudentsByCourse(int courseId, String studentsType) {
        getMvpView().showProgressDialog();
        setLoading(true);
        getCompositeDisposable().add(
                getDataManager().fetchStudentsByCourse(getDataManager().getAccessToken(), courseId, PAGE_LIMIT, offset, searchQuery)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(studentListResponse -> {
                            // A result arriving after the view has detached is ignored, so no view
                            // method is called.
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            // With PAGE_LIMIT 20, a response of 20 students moves offset from 0 to
                            // 20 and keeps hasMore true. A response of 7 sets hasMore false and
                            // leaves offset at 0.
                            if (studentListResponse.getStudentsList().getStudents().size() < PAGE_LIMIT)
                                setHasMore(false);
                            else {
                                setHasMore(true);
                                offset += PAGE_LIMIT;
                            }
                            setLoading(false);
                            // The view receives only this page, and offset has already moved on
                            // for the next request.
                            getMvpView().showStudents(studentListResponse.getStudentsList());
                        }, throwable -> {
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            setLoading(false);
                            // Course id and type are kept for a retry, which retryRequest reads in
                            // its own branch.
                            Bundle bundle = new Bundle();
                            bundle.putInt("PARAM_COURSE_ID", courseId);
                            bundle.putString("PARAM_STUDENTS_TYPE", studentsType);
                            handleError((RetrofitException) throwable, bundle, "Course_Student_List_API");
                        })
        );
    }

    @Override
    public void fetchStudentsByBatch(String batchCode, String studentsType) {
        getMvpView().showProgressDialog();
        setLoading(true);
        getCompositeDisposable().add(
                getDataManager().fetchBatchStudents(getDataManager().getAccessToken(), batchCode, null, studentsType, PAGE_LIMIT, offset, searchQuery)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(studentListResponse -> {
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            if (studentListResponse.getStudentsList().getStudents().size() < PAGE_LIMIT)
                                setHasMore(false);
                            else {
                                setHasMore(true);
                                offset += PAGE_LIMIT;
                            }
                            setLoading(false);
                            getMvpView().showStudents(studentListResponse.getStudentsList());
                        }, throwable -> {
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            setLoading(false);
                            Bundle bundle = new Bundle();
                            bundle.putString("param_batch_code", batchCode);
                            bundle.putString("PARAM_STUDENTS_TYPE", studentsType);
                            // The bundle keys written here are the ones retryRequest reads back
                            // for this tag.
                            handleError((RetrofitException) throwable, bundle, "Student_List_API");
                        }));
    }

    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void resetOffset() {
        offset = 0;
    }

    @Override
    public boolean isCurrentUser(int userId) {
        return userId == getDataManager().getUserId();
    }

    /**
     * Builds the answer body: the student id and the type value taken from
     * AppConstants.STUDENT_REQUEST_TYPE, chosen by isAccepted.
     */
    public final JsonObject buildAcceptRejectBody(int studentId, boolean isAccepted) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("studentId", studentId);
        jsonObject.addProperty("type", isAccepted ? AppConstants.STUDENT_REQUEST_TYPE.ACCEPT_TUTOR.getValue()
                : AppConstants.STUDENT_REQUEST_TYPE.REJECT_TUTOR.getValue());
        return jsonObject;
    }

    @Override
    public void retryRequest(Bundle bundle, String tag) {
        // Each error path reports its own tag, so a retry resends its own request.
        if (tag.equals("Student_List_API")) {
            fetchStudentsByBatch(bundle.getString("param_batch_code"), bundle.getString("PARAM_STUDENTS_TYPE"));
        } else if (tag.equals("Student_Request_API")) {
            // This branch reads the same three keys that updateStudentRequest's error path writes.
            updateStudentRequest(bundle.getString("param_batch_code"), bundle.getInt("param_student_id"), bundle.getBoolean("param_is_accepted"));
        } else if (tag.equals("Course_Student_List_API")) {
            // The course id is read with getInt to match the putInt in fetchStudentsByCourse.
            fetchStudentsByCourse(bundle.getInt("PARAM_COURSE_ID"), bundle.getString("PARAM_STUDENTS_TYPE"));
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Leaves loading, offset and hasMore untouched, so answering a request does not affect paging.
     */
    @Override
    public void updateStudentRequest(String batchCode, int studentId, boolean isAccepted) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .respondToStudentRequest(getDataManager().getAccessToken(), batchCode, buildAcceptRejectBody(studentId, isAccepted))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    // On success the view is told twice: first that the request succeeded, then
                    // whether it was an accept.
                    getMvpView().showRequestSuccess();
                    getMvpView().showRequestResult(isAccepted);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putInt("param_student_id", studentId);
                    bundle.putBoolean("param_is_accepted", isAccepted);
                    handleError((RetrofitException) throwable, bundle, "Student_Request_API");
                    // Here the dialog is dismissed after handleError, while both list fetches
                    // dismiss it before.
                    getMvpView().dismissDialog();
                })
        );
    }
}
