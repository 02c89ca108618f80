/*
 * Sends a test's new timing to the server: updateTest builds a JSON body from the TestBaseModel
 * and the given times, calls DataManager.updateBatchTest on the io scheduler and handles the reply
 * on the ui scheduler, adding the Disposable to the shared CompositeDisposable. On success the
 * view gets the new time and onRetry; on failure only the progress dialog is dismissed, and no
 * Bundle is saved for retryApiCall.
 */
package app.tutor.testdetails.testupdate;

import android.os.Bundle;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

public class UpdateTestPresenterImpl<V extends UpdateTestView> extends BasePresenter<V> implements UpdateTestPresenter<V> {
    @Inject
    public UpdateTestPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void retryApiCall(Bundle args, String apiTag) {
        if (apiTag.equals("Update_Timings_Test_API")) {
            // this call is not retried
        }
    }

    /**
     * Turns each id into its decimal string, so [3, 17] becomes ["3", "17"]; a null list throws
     * NullPointerException from the loop, which buildUpdateRequest catches.
     */
    public final JsonArray buildIdArray(ArrayList<Integer> ids) {
        JsonArray array = new JsonArray();
        for (Integer id : ids) {
            array.add(String.valueOf(id));
        }
        return array;
    }

    @Override
    public void updateTest(TestBaseModel testBaseModel, String testTime, String startTestTime) {
        ((UpdateTestView) getView()).showProgressDialog();
        // The body and batch test id are read on the calling thread before subscribing, so a null
        // testBaseModel throws here, not in the error callback.
        getCompositeDisposable().add(getDataManager().updateBatchTest(getDataManager().getAccessToken(), testBaseModel.getBatchTestId(), buildUpdateRequest(testBaseModel, testTime, startTestTime)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(responseBody -> {
            if (isViewAttached()) {
                ((UpdateTestView) getView()).dismissDialog();
                ((UpdateTestView) getView()).onTestUpdated(testTime);
                ((UpdateTestView) getView()).onRetry();
            }
        }, throwable -> {
            if (isViewAttached()) {
                ((UpdateTestView) getView()).dismissDialog();
            }
        }));
    }

    public final JsonObject buildUpdateRequest(TestBaseModel testBaseModel, String testTime, String startTestTime) {
        JsonObject request = new JsonObject();
        request.addProperty("batchCode", testBaseModel.getBatchCode());
        request.addProperty("testTime", testTime);
        // A null startTestTime leaves the key out instead of sending JSON null.
        if (startTestTime != null) {
            request.addProperty("startTestTime", startTestTime);
        }
        request.addProperty("isAllSelected", Integer.valueOf(testBaseModel.getIsAllSelected()));
        // Separate try blocks let one id list fail without losing the other; a failed list leaves
        // its key out.
        try {
            request.add("selectedIdArray", buildIdArray(testBaseModel.getSelectedIds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            request.add("unselectedIdArray", buildIdArray(testBaseModel.getUnselectedIds()));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return request;
    }
}
