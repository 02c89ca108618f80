/*
 * Presenter for the batch tab ordering screen. It fetches a batch's tabs and sends back a new
 * order, running each request on the io scheduler and delivering results on the ui scheduler. Both
 * requests show a progress dialog and, on failure, pass through failed, which records the batch
 * code and a request tag. onRetry later uses that tag to repeat the right call. The last list sent
 * to saveBatchTabs is kept so that a save can be repeated.
 */
package app.tutor.batchdetails.settings.batchtabs;

import android.os.Bundle;

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class BatchTabsSettingsPresenter<V extends BatchTabsSettingsMvpView> extends BasePresenter<V>
        implements BatchTabsSettingsMvpPresenter<V> {

    static final String API_GET_BATCH_TABS = "API_GET_BATCH_TABS";
    static final String API_UPDATE_BATCH_TABS = "API_UPDATE_BATCH_TABS";

    /**
     * Overwritten by each save, so a retried save resends the most recent list; it stays null
     * until the first save.
     */
    List<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> pendingTabs;

    @Inject
    public BatchTabsSettingsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBatchTabs(String batchCode) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getBatchTabs(getDataManager().getAccessToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(settings -> {
                    // A result that arrives after the view has gone is dropped without touching
                    // the view.
                    if (isViewAttached()) {
                        getMvpView().dismissDialog();
                        getMvpView().showBatchTabs(settings);
                    }
                }, error -> failed(error, batchCode, API_GET_BATCH_TABS)));
    }

    /** Each tab's order is its place in the list, from 1. */
    @Override
    public void saveBatchTabs(String batchCode, List<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> tabs) {
        pendingTabs = tabs;
        JsonArray array = new JsonArray();
        for (int i = 0; i < tabs.size(); i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabName", tabs.get(i).tabName);
            // Three tabs A, B, C give orders 1, 2 and 3; only tabName and the position are sent,
            // no other tab fields.
            tab.addProperty("order", i + 1);
            array.add(tab);
        }
        JsonObject body = new JsonObject();
        // The body sent is {"tabs":[{"tabName":…,"order":1},…]}.
        body.add("tabs", array);
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().updateBatchTabs(getDataManager().getAccessToken(), body, batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getMvpView().dismissDialog();
                        getMvpView().onBatchTabsSaved(response.getMessage());
                    }
                }, error -> failed(error, batchCode, API_UPDATE_BATCH_TABS)));
    }

    /**
     * Shared error path for both requests; the tag tells which request failed.
     */
    private void failed(Throwable error, String batchCode, String tag) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissDialog();
        Bundle bundle = new Bundle();
        // onRetry reads this same key back, so both must stay in step.
        bundle.putString("param_batch_code", batchCode);
        // Only Retrofit errors get the bundle and tag; any other error just shows its message,
        // with no retry data.
        if (error instanceof RetrofitException) {
            handleApiError((RetrofitException) error, bundle, tag);
        } else {
            getMvpView().onError(error.getMessage());
        }
    }

    @Override
    public void onRetry(Bundle bundle, String tag) {
        // Tags are compared with the same constants given to failed; an unknown tag does nothing.
        if (API_GET_BATCH_TABS.equals(tag)) {
            loadBatchTabs(bundle.getString("param_batch_code"));
        } else if (API_UPDATE_BATCH_TABS.equals(tag)) {
            saveBatchTabs(bundle.getString("param_batch_code"), pendingTabs);
        }
    }
}
