/*
 * Loads the student dashboard and one batch's test list through the data manager's API calls. Each
 * request runs on the io scheduler, delivers its result on the ui scheduler, and adds its
 * subscription to the shared composite disposable. A progress dialog is shown first, and the
 * result or error reaches the view only while it is still attached. Failures go to handleApiError
 * under a tag, and onRetry uses that tag to repeat the matching request. Two helpers reformat date
 * strings into a short month, day and time form.
 */
package app.student.dashboard;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class DashboardPresenterImpl<V extends DashboardView> extends BasePresenter<V>
    implements DashboardPresenter<V> {

    @Inject
    public DashboardPresenterImpl(DataManager apiManager, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(apiManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchDashboardDetails() {
        getMvpView().showProgressDialog();
        // A viewing student id of -1 is sent as null; any other id is passed through unchanged.
        getCompositeDisposable().add(getApiService().getStudentDashboard(getApiService().getAccessToken(), getApiService().getViewingStudentId() == -1 ? null : getApiService().getViewingStudentId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentDashboardModel -> {
                    if (isViewAttached()){
                        getMvpView().dismissDialog();
                        getMvpView().showDashboard(studentDashboardModel.getStudentDashboard());
                    }
                },throwable -> {
                    // An error that arrives after the view has detached is dropped, so no dialog
                    // is dismissed and no error is shown on a view that is gone.
                    if (isViewAttached()){
                        getMvpView().dismissDialog();
                        handleApiError((RetrofitException) throwable, null, "API_DASHBOARD_DETAILS");
                    }
                }));
    }

    @Override
    public void fetchBatchTests(String batchCode) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getApiService().getStudentDashboardBatch(getApiService().getAccessToken(),batchCode, getApiService().getViewingStudentId() == -1 ? null : getApiService().getViewingStudentId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentBatchTestsModel -> {
                    if (isViewAttached()){
                        getMvpView().dismissDialog();
                        getMvpView().showBatchTests(studentBatchTestsModel.getTestsList());
                    }
                },throwable -> {
                    if (isViewAttached()){
                        getMvpView().dismissDialog();
                        // The batch code is saved in a bundle under the key onRetry reads, so a
                        // retry repeats this exact request.
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_BATCH_CODE", batchCode);
                        handleApiError((RetrofitException) throwable, bundle, "API_BATCH_TESTS");
                    }
                }));
    }

    @Override
    public void onRetry(Bundle params, String tag) {
        // The dashboard request needs no saved parameters, because it reads the token and student
        // id from the data manager each time.
        if (tag.equals("API_DASHBOARD_DETAILS")) {
            fetchDashboardDetails();
            return;
        }
        if (tag.equals("API_BATCH_TESTS")) {
            fetchBatchTests(params.getString("PARAM_BATCH_CODE"));
            return;
        }
    }

    @Override
    public String toDisplayDate(String datetime) {
        // Parses with the pattern from the string resource and writes the output pattern, which
        // gives an abbreviated month, the day, and 12-hour time with an AM/PM marker.
        return CommonUtils.reformatDate(datetime, getMvpView().getBaseActivity().getString(R.string.date_format_Z_gmt), "MMM dd, hh:mm aa");
    }

    @Override
    public String toDisplayDateUtc(String datetime) {
        // Uses the same input and output patterns as toDisplayDate, but converts through
        // CommonUtils.reformatIstDate instead of reformatDate.
        return CommonUtils.reformatIstDate(datetime, getMvpView().getBaseActivity().getString(R.string.date_format_Z_gmt), "MMM dd, hh:mm aa");
    }
}
