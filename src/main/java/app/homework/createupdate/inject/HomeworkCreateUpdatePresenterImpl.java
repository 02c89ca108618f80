/*
 * Loads the current students of one batch for the homework create/update screen and pushes them to
 * the attached view. setBatchCode must run before loadStudentList, because the stored code is what
 * getBaseUrl hands to DataManager.getBatchStudents. The request runs on the io scheduler and
 * results come back on the ui scheduler. The subscription is added to the CompositeDisposable
 * given to the constructor. retryApi maps the STUDENT_LIST_API error tag back to loadStudentList,
 * and the three string helpers reshape paths and file names without touching any state.
 */
package app.homework.createupdate.inject;

import android.os.Bundle;

import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class HomeworkCreateUpdatePresenterImpl<V extends HomeworkCreateUpdateView> extends BasePresenter<V>
        implements HomeworkCreateUpdatePresenter<V> {

    @Inject
    public HomeworkCreateUpdatePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Stays null until setBatchCode runs; within this class it is read through getBaseUrl.
     */
    public String batchCode;

    @Override
    public void loadStudentList() {
        // The dialog is shown at once on the calling thread, and both the success handler and the
        // error handler dismiss it.
        getMvpView().showProgressDialog();

        getCompositeDisposable().add(getDataManager()
                .getBatchStudents(getDataManager().getAccessToken(), getBaseUrl(),
                        AppConstants.STATUS.YES.getValue(), AppConstants.BATCH_STUDENT_TYPE.CURRENT.getValue(), null
                        , null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentListModel -> {
                    // A result that arrives after the view has detached is dropped, so no method
                    // is called on a missing view.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    // An empty list still reaches showStudents after the toast, so the view is
                    // updated to show no students.
                    if(studentListModel.getStudentsList().getStudents().size() == 0){
                        getMvpView().showToast("Zero students in batch !!\n Add students first !!");
                    }
                    getMvpView().showStudents(studentListModel.getStudentsList().getStudents());

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    // A RetrofitException goes to handleError; any other error type shows a toast.
                    // The tag must match the case in retryApi.
                    if (throwable instanceof RetrofitException) {
                        handleError((RetrofitException) throwable, null, "STUDENT_LIST_API");
                    } else {
                        getMvpView().showToast("Something went wrong !!");
                    }

                })
        );
    }

    @Override
    public void retryApi(Bundle bundle, String apiTag) {
        // Only the STUDENT_LIST_API tag repeats a request, and any other tag is ignored; a null
        // tag throws a NullPointerException from the string switch.
        switch (apiTag) {
            case "STUDENT_LIST_API":
                loadStudentList();
                break;
        }
    }

    // Inserts a blur transformation right after the "upload/" part of the path
    @Override
    public String formatPath(String item) {
        // Example: for "a/upload/v1/x.jpg", indexOf gives 2, and adding the 7 characters of
        // "upload/" gives 9, so the result is "a/upload/w_300,h_300,e_blur:500/v1/x.jpg".
        return CommonUtils.insertAt(item, "w_300,h_300,e_blur:500/", item.indexOf("upload/") + 7);
    }

    // Returns the extension, starting at the last dot
    @Override
    public String buildUrl(String fileName) {
        // For "notes.v2.pdf" the last dot is at index 8, which gives ".pdf"; the returned text
        // includes the dot.
        return fileName.substring(fileName.lastIndexOf("."));
    }

    // Returns the part after the last slash
    @Override
    public String resolveUrl(String string) {
        // For "a/b/c.png" the last slash is at index 3, so the result starts at 4 and is "c.png".
        // A string with no slash gives -1 + 1 = 0 and is returned whole.
        return string.substring(string.lastIndexOf("/") + 1);
    }

    @Override
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    @Override
    public String getBaseUrl() {
        // Returns the stored batch code, which loadStudentList passes to getBatchStudents right
        // after the access token.
        return batchCode;
    }
}
