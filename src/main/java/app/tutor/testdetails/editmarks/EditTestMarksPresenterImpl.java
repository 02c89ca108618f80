/*
 * Keeps the TestBaseModel the screen sets, loads a student's statistics for a batch test through
 * DataManager, and turns server date strings into display text. The fetch runs on the io
 * scheduler, delivers on the ui scheduler and joins the CompositeDisposable from BasePresenter;
 * results reach the view only while it is attached. On failure the arguments go into a Bundle
 * under a tag so retryApiCall can repeat the same request.
 */
package app.tutor.testdetails.editmarks;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditTestMarksPresenterImpl<V extends EditTestMarksView> extends BasePresenter<V> implements EditTestMarksPresenter<V> {
    public TestBaseModel testBaseModel;

    @Inject
    public EditTestMarksPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public TestBaseModel getTestBaseModel() {
        return testBaseModel;
    }

    @Override
    public void retryApiCall(Bundle args, String apiTag) {
        // Only the tag and Bundle keys written by the fetch error handler are recognised; any
        // other tag is ignored.
        if (apiTag.equals("Get_Student_Test_Stats_API")) {
            fetchStudentTestStats(args.getInt("PARAM_BATCH_TEST_ID"), args.getString("PARAM_BATCH_CODE"));
        }
    }

    @Override
    public void setTestBaseModel(TestBaseModel testBaseModel) {
        this.testBaseModel = testBaseModel;
    }

    @Override
    public void fetchStudentTestStats(int batchTestId, String batchCode) {
        ((EditTestMarksView) getView()).showProgressDialog();
        // A viewing-student id of -1 is sent as null; any other value, say 42, is boxed and sent
        // as 42.
        getCompositeDisposable().add(getDataManager().getStudentBatchTestStats(getDataManager().getAccessToken(), batchCode, batchTestId, getDataManager().getViewingStudentId() == -1 ? null : Integer.valueOf(getDataManager().getViewingStudentId())).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(responseBody -> {
            if (isViewAttached()) {
                ((EditTestMarksView) getView()).dismissDialog();
                ((EditTestMarksView) getView()).showStudentTestStats(responseBody.getStudentTestStats());
            }
        }, throwable -> {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putInt("PARAM_BATCH_TEST_ID", batchTestId);
                bundle.putString("PARAM_BATCH_CODE", batchCode);
                handleError((RetrofitException) throwable, bundle, "Get_Student_Test_Stats_API");
                ((EditTestMarksView) getView()).dismissDialog();
            }
        }));
    }

    @Override
    public String formatTestTime(String time) {
        // Parses with the pattern from R.string.date_format_Z_gmt and outputs text like "Mar 05,
        // 02:30 PM"; it needs an attached view for getBaseActivity.
        return CommonUtils.reformatDate(time, ((EditTestMarksView) getView()).getBaseActivity().getString(R.string.date_format_Z_gmt), "MMM dd, hh:mm aa");
    }

    @Override
    public String formatTestDate(String date) {
        return CommonUtils.reformatIstDate(date, ((EditTestMarksView) getView()).getBaseActivity().getString(R.string.date_format_Z_gmt), "MMM dd, hh:mm aa");
    }
}
