/*
 * Sends edits of an existing batch to the server and reports the outcome to the view. Each update
 * shows a progress dialog, builds a JSON body and runs the DataManager call on the io scheduler
 * with the results observed on the ui scheduler. The subscription is held in the shared composite
 * disposable. On error the inputs go into a Bundle under a tag for handleError, and onRetry later
 * unpacks that Bundle to repeat the call.
 */
package app.ui.batchupdate.di;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.CommonUtils;
import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

public class UpdateBatchPresenter<V extends UpdateBatchMvpView> extends BasePresenter<V> implements UpdateBatchMvpPresenter<V> {

    @Inject
    public UpdateBatchPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The result is an object whose timings array has one entry per selected day, in list order.
     * With Monday selected and Tuesday not, the array holds one object with Monday's day number,
     * start and end. When no day is selected, the array is still added, empty.
     */
    public final JsonObject createTimingsRequest(ArrayList<Day> selectedDays) {
        JsonObject jsonObvs = new JsonObject();
        JsonArray daysArray = new JsonArray();

        for (Day day : selectedDays) {

            if (day.isSelected()) {
                JsonObject dayObj = new JsonObject();

                dayObj.addProperty("day", day.getDayNumber());
                dayObj.addProperty("start", day.getDayStartTime());
                dayObj.addProperty("end", day.getDayEndTime());

                daysArray.add(dayObj);
            }
        }

        jsonObvs.add("timings", daysArray);

        return jsonObvs;
    }

    @Override
    public void updateBatchInfo(String batchCode, BatchBaseModel batch) {
        // The dialog is shown before subscribing. Both result paths dismiss it, unless the view
        // has detached by then.
        getMvpView().showProgressDialog();

        getCompositeDisposable().add(getDataManager()
                .updateBatchInfo(getDataManager().getAccessToken(), batchCode, createBatchInfoRequest(batch))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A reply that arrives after the view detaches is dropped, so no view method
                    // is called on it.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onBatchInfoUpdated(batch);
                    getMvpView().onRequestSucceeded();

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // These keys and the tag must match what onRetry reads, or the retry would get
                    // null arguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putParcelable("param_batch", batch);

                    handleError((RetrofitException) throwable, bundle, "Update_Info_Batch_API");
                    getMvpView().dismissDialog();
                }));
    }

    /**
     * The body holds the batch's name, code and subject id. batchStartTS is the created date
     * passed to CommonUtils.reformatDate with the pattern from the date_format_Z_gmt resource and
     * yyyy-MM-dd. Reading that resource goes through the view, so a view must be attached.
     */
    public final JsonObject createBatchInfoRequest(BatchBaseModel batch) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("batchName", batch.getName());
        jsonObject.addProperty("batchCode", batch.getBatchCode());
        jsonObject.addProperty("subjectId", batch.getSubjectId());
        jsonObject.addProperty("batchStartTS",
                CommonUtils.reformatDate(batch.getCreatedDate(), getMvpView().getCurrentParentChildren().getString(R.string.date_format_Z_gmt),
                        "yyyy-MM-dd"));

        return jsonObject;
    }

    @Override
    public void updateTimings(String batchCode, ArrayList<Day> days) {
        getMvpView().showProgressDialog();

        // Only selected days go into the request body. The full list, selected or not, is what
        // reaches onTimingsUpdated and the retry Bundle.
        getCompositeDisposable().add(getDataManager()
                .updateBatchTimings(getDataManager().getAccessToken(), batchCode, createTimingsRequest(days))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onTimingsUpdated(days);
                    getMvpView().onRequestSucceeded();

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    bundle.putParcelableArrayList("param_day_timings", days);

                    handleError((RetrofitException) throwable, bundle, "Update_Timings_Batch_API");
                    getMvpView().dismissDialog();
                }));
    }

    @Override
    public void onRetry(Bundle extras, String tag) {
        // A tag that matches neither branch is ignored. A known tag rebuilds its arguments from
        // the Bundle its error handler packed, then repeats the whole request, dialog included.
        if (tag.equals("Update_Info_Batch_API")) {

            String batchCode = extras.getString("param_batch_code");
            BatchBaseModel batch = extras.getParcelable("param_batch");

            updateBatchInfo(batchCode, batch);

        } else if (tag.equals("Update_Timings_Batch_API")) {
            String batchCode = extras.getString("param_batch_code");
            ArrayList<Day> days = extras.getParcelableArrayList("param_day_timings");

            updateTimings(batchCode, days);
        }
    }
}
