/*
 * Loads pages of students and the batch list for the student list screen, keeping offset, page
 * size, hasMore and loading as paging state between calls. Each load shows a progress dialog, runs
 * the request on the io scheduler and handles the result on the ui scheduler, then updates the
 * paging state and passes the page to the view. Failures go to handleError with a bundle of
 * arguments and a tag that retryApiCall maps back to the same load. Offset only grows, so reset
 * must run before reloading from the first page.
 */
package app.feemanagement.mvp;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StudentListPresenter<V extends StudentListMvpView> extends BasePresenter<V> implements StudentListMvpPresenter<V> {

    /**
     * Sent with each student request; null means no search text.
     */
    public String searchQuery;
    public boolean hasMore;
    public boolean loading;
    /**
     * Count of students already received, advanced only after a full page.
     */
    public int offset;
    public int pageSize;

    @Inject
    public StudentListPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        // Same starting values that reset restores.
        this.offset = 0;
        this.pageSize = 10;
        this.hasMore = true;
        this.loading = false;
    }

    @Override
    public void reset() {
        this.offset = 0;
        this.pageSize = 10;
        this.hasMore = true;
        this.loading = false;
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Retries with the tutor and filter ids saved in the error bundle.
        if (apiTag.equals("Students_List_API")) {
            // These tags match the ones the two student loads pass to handleError, so a retry
            // reruns the same request with its saved arguments; any other tag is ignored.
            loadStudentsForBatch(bundle.getInt("CARETAKER_TUTOR_ID"), bundle.getString("PARAM_FILTER_IDS"));
        } else if (apiTag.equals("API_ALL_STUDENTS")) {
            loadStudents(bundle.getString("PARAM_FILTER_IDS"));
        }
    }

    @Override
    public void loadStudents(String ids) {
        ((StudentListMvpView) getMvpView()).showProgressDialog();
        // Set before the request so the scroll listener does not start another page while this one
        // is in flight.
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getStudentUsers(getDataManager().getAccessToken(), this.pageSize, this.offset,this.searchQuery,ids).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(allStudentResponse -> {
            // Results arriving after the view has detached are dropped before any view call.
            if (!isViewAttached()) {
                return;
            }
            setLoading(false);
            // With pageSize 10, a page of 10 moves offset from 0 to 10 and keeps hasMore; a page
            // of 7 leaves offset and clears hasMore, which stops further scroll loads.
            if (allStudentResponse.getAllStudentsModel().getStudentsList().size() < this.pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
                this.offset += allStudentResponse.getAllStudentsModel().getStudentsList().size();
            }
            ((StudentListMvpView) getMvpView()).dismissDialog();
            ((StudentListMvpView) getMvpView()).showStudents(allStudentResponse.getAllStudentsModel().getStudentsList());
        }, throwable -> {
            if (!isViewAttached()) {
                return;
            }
            // The filter ids are saved under the key that retryApiCall reads back.
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_FILTER_IDS", ids);
            setLoading(false);
            ((StudentListMvpView) getMvpView()).dismissDialog();
            handleError((RetrofitException) throwable, bundle, "API_ALL_STUDENTS");
        }));
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadStudentsForBatch(int tutorId, String ids) {
        ((StudentListMvpView) getMvpView()).showProgressDialog();
        setLoading(true);
        // Shares the paging fields with loadStudents; a tutorId of -1 is sent as null, so no tutor
        // is given.
        getCompositeDisposable().add(getDataManager().getTutorStudents(getDataManager().getAccessToken(), this.pageSize, offset, searchQuery, 1, tutorId == -1 ? null : Integer.valueOf(tutorId),ids).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(allStudentResponse -> {
            if (!isViewAttached()) {
                return;
            }
            setLoading(false);
            if (allStudentResponse.getStudentsList().size() < this.pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
                this.offset += allStudentResponse.getStudentsList().size();
            }
            ((StudentListMvpView) getMvpView()).dismissDialog();
            ((StudentListMvpView) getMvpView()).showStudents(allStudentResponse.getStudentsList());
        }, throwable -> {
            if (!isViewAttached()) {
                return;
            }
            setLoading(false);
            ((StudentListMvpView) getMvpView()).dismissDialog();
            // Both the tutor id and the filter ids are saved so retryApiCall can call this method
            // again with them.
            Bundle bundle = new Bundle();
            // Stored for retry.
            bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
            bundle.putString("PARAM_FILTER_IDS", ids);
            handleError((RetrofitException) throwable, bundle, "Students_List_API");
        }));
    }

    @Override
    public void loadBatches() {
        ((StudentListMvpView) getMvpView()).showProgressDialog();
        // Batches come in one request with a null Integer argument and no paging; a failure only
        // dismisses the dialog.
        getCompositeDisposable().add(getDataManager().getTotalBatches(getDataManager().getAccessToken(), (Integer) null).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(totalBatchesModel -> {
            if (!isViewAttached()) {
                return;
            }
            ((StudentListMvpView) getMvpView()).dismissDialog();
            ((StudentListMvpView) getMvpView()).showBatches(totalBatchesModel);
        }, throwable -> {
            if (!isViewAttached()) {
                return;
            }
            ((StudentListMvpView) getMvpView()).dismissDialog();
        }));
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void setSearchQuery(String query) {
        // Takes effect on the next load; the offset is not reset here.
        this.searchQuery = query;
    }
}
