/*
 * Loads the current students of a batch for SelectStudentsView screens and reports failures
 * through the base presenter's API error handling. loadStudents shows a progress dialog, fetches
 * off the UI thread and comes back to it, then passes the list or the error on. The error path
 * saves the batch code in a Bundle with a tag so onRetry can repeat the same request.
 */
package app.tutor.batchstudents.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SelectStudentsPresenter<V extends SelectStudentsView> extends BasePresenter<V> implements StudentListMvpPresenter<V> {


    @Inject
    public SelectStudentsPresenter(DataManager mDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(mDataManager, schedulerProvider, compositeDisposable);
    }

    // Repeats the request that failed under the given tag.
    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        // Only the student-list tag is handled and any other tag is ignored; the key read here
        // must match the one the error path writes.
        if (apiTag.equals("Student_List_API")) {
            loadStudents(bundle.getString("param_batch_code"));
        }
    }

    @Override
    public void loadStudents(String batchCode) {
        getMvpView().showProgressDialog();
        // Only the batch code and the CURRENT student type are sent, and the other filters are
        // null; the subscription joins the shared CompositeDisposable.
        getCompositeDisposable().add(getDataManager()
                .getBatchStudents(getDataManager().getAccessToken(), batchCode, null, AppConstants.BATCH_STUDENT_TYPE.CURRENT.getValue(), null, null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<StudentListModel>() {
                    public void accept(StudentListModel studentModel) {
                        // The view may have gone while the request ran; then no view method runs,
                        // not even dismissDialog.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().dismissDialog();
                        getMvpView().showStudentList(studentModel.getStudentsList());

                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable error) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("param_batch_code", batchCode);
                        handleApiError((RetrofitException) error, bundle, "Student_List_API");
                    }
                }));
    }
}
