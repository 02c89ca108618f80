/*
 * Assigns a test to a batch for CreateTestView screens. assignTest turns a TestBaseModel into a
 * JSON body, sends it off the UI thread, and on success gives the view a copy carrying the
 * server's batch test id. On failure it parks the model in a Bundle so onRetry can resend it.
 * getTestType and getTestCode read the DataManager's current user id and name, not the model.
 */
package app.tutor.createtest.mvp;

import android.os.Bundle;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.CreateTestOkModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreateTestPresenter<V extends CreateTestView> extends BasePresenter<V> implements CreateTestMvpPresenter<V> {


    @Inject
    public CreateTestPresenter(DataManager mDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(mDataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public int getTestType() {
        return getDataManager().getCurrentUserId();
    }

    @Override
    public String getTestCode() {
        return getDataManager().getCurrentUserName();
    }


    // Repeats the request that failed under the given tag.
    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        // Only the assign tag is handled; the model comes back from the parcelable the error path
        // stores under the same key.
        if (apiTag.equals("Assign_Test_API")) {
            assignTest((TestBaseModel) bundle.getParcelable("param_test"));
        }
    }


    @Override
    public void assignTest(final TestBaseModel model) {
        getMvpView().showProgressDialog();
        // buildTestParams runs here on the calling thread before the request is subscribed, so
        // only the network call moves to the io scheduler.
        getCompositeDisposable().add(getDataManager()
                .createBatchTest(getDataManager().getAccessToken(), buildTestParams(model))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<CreateTestOkModel>() {
                    public void accept(CreateTestOkModel createTestOkModel) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().dismissDialog();
                        // The copy, not the caller's model, gets the new batch test id, and
                        // onTestUpdated then onTestAssigned both receive that same copy.
                        TestBaseModel newTestModel = (TestBaseModel) model.clone();
                        newTestModel.setBatchTestId(createTestOkModel.getCreateTest().getBatchTestId());
                        getMvpView().onTestUpdated(newTestModel);
                        getMvpView().onTestAssigned(newTestModel);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable error) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("param_test", model);
                        // Unlike the success path, the error is handled before the progress dialog
                        // is dismissed.
                        handleApiError((RetrofitException) error, bundle, "Assign_Test_API");
                        getMvpView().dismissDialog();
                    }
                }));
    }


    /**
     * Example: an Online model with the CLP_CMS online type yields the lowercased toString of
     * Online, testId from its batch test id, batchCode, startTestTime, isAllSelected, both id
     * arrays, testTime from its end time and sendSMS as 1 or 0. An Offline model gets Offline's
     * lowercased toString, batchCode, testName and testTime from its start time, with no testId.
     */
    public final JsonObject buildTestParams(TestBaseModel model) {

        JsonObject params = new JsonObject();

        params.addProperty("testType", (model.getTestType() == AppConstants.TEST_TYPE.Online.getValue()) ? AppConstants.TEST_TYPE.Online.toString().toLowerCase() : AppConstants.TEST_TYPE.Offline.toString().toLowerCase());
        if (model.getTestType() == AppConstants.TEST_TYPE.Online.getValue()) {
            params.addProperty("testId", model.getBatchTestId());
        }
        params.addProperty("batchCode", model.getBatchCode());
        if (model.getTestType() == AppConstants.TEST_TYPE.Offline.getValue()) {
            params.addProperty("testName", model.getTestName());
        } else if (model.getOnlineTestType() == AppConstants.ONLINE_TEST_TYPE.CLP_CMS.getValue()) {
            params.addProperty("startTestTime", model.getStartTime());
        }
        params.addProperty("isAllSelected", model.getIsAllSelected());

        // If building an id array throws, for example on a null id list, the stack trace is
        // printed and that key is left out while the request still goes ahead.
        try {
            params.add("selectedIdArray", convertIdsToJsonArray(model.getSelectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("unselectedIdArray", convertIdsToJsonArray(model.getUnselectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Online tests send their end time here, offline tests their start time.
        params.addProperty("testTime", (model.getTestType() == AppConstants.TEST_TYPE.Online.getValue()) ? model.getEndTime() : model.getStartTime());
        params.addProperty("sendSMS", model.getSendSMS() ? 1 : 0);
        return params;
    }

    /**
     * Each id becomes its decimal string, so [3, 17] becomes ["3","17"] and an empty list gives an
     * empty array; a null element becomes the text null.
     */
    public final JsonArray convertIdsToJsonArray(ArrayList<Integer> keySet) {
        JsonArray array = new JsonArray();
        for (Integer blockId : keySet) {
            array.add(String.valueOf(blockId));
        }
        return array;
    }

}
