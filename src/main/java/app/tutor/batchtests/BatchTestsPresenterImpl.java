/*
 * Loads a batch's tests and test links for the view, and formats dates for display. Each request
 * shows a progress dialog first. It runs on the io scheduler and delivers on the ui scheduler, and
 * it is added to the shared CompositeDisposable. Both result callbacks do nothing if the view has
 * detached. On failure they put their arguments in a Bundle under an API tag and pass it to
 * handleError. onRetry later reads the tag to rerun the same call with the same arguments.
 */
package app.tutor.batchtests;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.BatchTestModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BatchTestsPresenterImpl<V extends BatchTestsView> extends BasePresenter<V> implements BatchTestsPresenter<V> {

    @Inject
    public BatchTestsPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBatchTests(String batchCode) {
        getView().showProgressDialog();
        Observable<BatchTestModel> batchTestsApi;
        // Tutors and students use different endpoints. For students, a viewing student id of -1 is
        // sent as null, so the request is not tied to a particular student.
        if (isTutor()) {
            batchTestsApi = getDataManager().getBatchTests(getDataManager().getAccessToken(), batchCode);
        } else {
            batchTestsApi = getDataManager().getStudentBatchTests(getDataManager().getAccessToken(), batchCode, getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
        }
        getCompositeDisposable().add(batchTestsApi
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                            // The response can arrive after the view has gone. Returning early
                            // avoids calling into a detached view, though it also leaves the
                            // dialog undismissed.
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().showBatchTests(response.getBatchTests().getOngoingTests(), response.getBatchTests().getPastTests());
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("param_batch_code", batchCode);
                            // The tag and the batch code in the bundle must match what onRetry
                            // checks and reads, or a retry would do nothing.
                            handleError((RetrofitException) throwable, bundle, "Batch_Tests_API");
                        }));
    }

    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        // Each tag replays its own request with the argument saved when it failed. Unknown tags
        // are ignored.
        if (apiTag.equals("Batch_Tests_API")) {
            loadBatchTests(bundle.getString("param_batch_code"));
        } else if (apiTag.equals("TEST_LINK_API")) {
            startTest(bundle.getParcelable("PARAM_BATCH_TEST"));
        }
    }

    @Override
    public String formatTestDateTime(String inputDateTime) {
        // The input pattern comes from a string resource. The output is the abbreviated month, the
        // two-digit day, and 12-hour time with an AM/PM marker. This method and the next two need
        // an attached view to read that resource.
        return CommonUtils.reformatDate(inputDateTime,
                getView().getBaseActivity().getString(R.string.date_format_Z_gmt),
                "MMM dd, hh:mm aa");
    }

    @Override
    public String formatTestDateTimeLocal(String inputDateTime) {
        // Same input and output patterns as formatTestDateTime, but it goes through
        // CommonUtils.reformatIstDate instead of reformatDate.
        return CommonUtils.reformatIstDate(inputDateTime,
                getView().getBaseActivity().getString(R.string.date_format_Z_gmt),
                "MMM dd, hh:mm aa");
    }

    @Override
    public String formatTestDate(String inputDateTime) {
        // Gives the date alone, as the abbreviated month, the day and the four-digit year, with no
        // time of day.
        return CommonUtils.reformatIstDate(inputDateTime,
                getView().getBaseActivity().getString(R.string.date_format_Z_gmt),
                "MMM dd, yyyy");
    }

    @Override
    public boolean isCurrentUserType(int userId) {
        // True only when the given id equals the current tutor id held by the DataManager.
        return userId == getDataManager().getCurrentTutorId();
    }

    @Override
    public void startTest(TestBaseModel batchTestModel) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getTestLink(
                getDataManager().getAccessToken(), batchTestModel.getBatchTestId())
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            getView().showTestLink(response.getTestLink(), batchTestModel);
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().dismissDialog();
                            Bundle bundle = new Bundle();
                            // The whole test model is saved, so a retry through onRetry calls
                            // startTest again with the same test.
                            bundle.putParcelable("PARAM_BATCH_TEST", batchTestModel);
                            handleError((RetrofitException) throwable, bundle, "TEST_LINK_API");
                        }));
    }
}
