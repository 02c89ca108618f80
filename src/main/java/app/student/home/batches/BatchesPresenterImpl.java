/*
 * Loads the student's batch list and sends batch join requests through the data manager. Each
 * request runs on the io scheduler, is observed on the ui scheduler, and keeps its subscription in
 * the shared composite disposable. Both requests show a progress dialog and, when they finish,
 * dismiss it and update the view only if it is still attached. Failures go to handleApiError under
 * a tag; onRetry matches that tag to repeat the request, reading the batch code from the saved
 * bundle.
 */
package app.student.home.batches;

import android.os.Bundle;

import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class BatchesPresenterImpl<V extends BatchesView> extends BasePresenter<V> implements BatchesPresenter<V> {
    @Inject
    public BatchesPresenterImpl(DataManager apiManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(apiManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchBatchList() {
        ((BatchesView) getMvpView()).showProgressDialog();
        // A viewing student id of -1 is sent as null, and the third argument is always null here.
        getCompositeDisposable().add(getApiService().getStudentBatches(getApiService().getAccessToken(), getApiService().getViewingStudentId() == -1 ? null : Integer.valueOf(getApiService().getViewingStudentId()), null).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(batchListModel -> {
            if (isViewAttached()) {
                ((BatchesView) getMvpView()).dismissDialog();
                ((BatchesView) getMvpView()).showBatchList(batchListModel.getStudentBatchList());
            }
        }, throwable -> {
            if (isViewAttached()) {
                ((BatchesView) getMvpView()).dismissDialog();
                // No bundle is saved, because the list request takes no caller arguments.
                handleApiError((RetrofitException) throwable, null, "Batch_List_API");
            }
        }));
    }

    @Override
    public void onRetry(Bundle params, String tag) {
        // Tags matching neither request are ignored.
        if (tag.equals("Batch_List_API")) {
            fetchBatchList();
        } else if (tag.equals("Batch_Request_API")) {
            requestBatch(params.getString("param_batch_code"));
        }
    }

    @Override
    public String formatTimings(ArrayList<Timing> timings) {
        String daysDisplay = "";
        // For example, two timings whose day strings are Monday and Wednesday give Mon, Wed. The
        // separator is left out after the last entry, and an empty list gives an empty string.
        for (int j = 0; j < timings.size(); j++) {
            Timing timing = timings.get(j);
            // getDay is used as an index into DAY_TEXT's values, so it must be within that array.
            // Each day string needs at least three characters for the substring.
            String day = AppConstants.DAY_TEXT.values()[timing.getDay()].getDayString();
            if (j == timings.size() - 1) {
                daysDisplay = daysDisplay + day.substring(0, 3);
            } else {
                daysDisplay = daysDisplay + day.substring(0, 3) + ", ";
            }
        }
        return daysDisplay;
    }

    @Override
    public void requestBatch(String batchCode) {
        ((BatchesView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getApiService().requestBatchJoin(getApiService().getAccessToken(), batchCode, getApiService().getViewingStudentId() == -1 ? null : Integer.valueOf(getApiService().getViewingStudentId())).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(responseModel -> {
            if (isViewAttached()) {
                ((BatchesView) getMvpView()).dismissDialog();
                ((BatchesView) getMvpView()).insertConversationFlags(responseModel.getMessage());
            }
        }, throwable -> {
            if (isViewAttached()) {
                ((BatchesView) getMvpView()).dismissDialog();
                Bundle bundle = new Bundle();
                // The code is saved under the same key that onRetry reads, so a retry repeats the
                // same join request.
                bundle.putString("param_batch_code", batchCode);
                handleApiError((RetrofitException) throwable, bundle, "Batch_Request_API");
            }
        }));
    }
}
