/*
 * Lists a batch's settings and sends each changed one to the server. onCreate reads the batch
 * code, takes the data manager from the application, attaches a BatchSettingsAdapter over the
 * settings list and loads it. canChangeSettings decides whether a toggle may stand, and
 * onSettingChanged sends one setting; on failure it reloads every setting so the switches match
 * the server again. All requests share one CompositeDisposable, disposed in onDestroy.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BaseActivity;

import app.data.DataManager;
import app.ui.tutor.batchsettings.BatchSettingsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The co-owner settings of a tutor's batch (GET batches/{batchCode}/settings), one switch each. A
 * toggle by the batch's owner is saved at once (PATCH batches/{batchCode}/permissions {name, value});
 * a co-owner sees the settings but may not change them.
 */
public class BatchSettingsActivity extends BaseActivity implements BatchSettingsAdapter.BatchSettingsListner {

    public static final String PARAM_BATCH_CODE = "param_batch_code";
    /** The tutor id of the batch's owner. */
    public static final String PARAM_OWNER_ID = "param_batch_owner_id";

    public RecyclerView rv_batch_settings;
    public TextView tv_no_settings;
    public BatchSettingsAdapter adapter;
    /**
     * Refilled in place by loadSettings; this same list object was handed to the adapter.
     */
    public final ArrayList<BatchCoownerSettingsModel> settings = new ArrayList<>();

    String batchCode;
    DataManager dataManager;
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_settings);
        getActivityComponent().injectBatchSettingsActivity(this);
        setTitle(R.string.batch_settings);
        batchCode = getIntent().getStringExtra(PARAM_BATCH_CODE);
        dataManager = ((ValmeraApplication) getApplication()).dataManager;
        rv_batch_settings = findViewById(R.id.rv_batch_settings);
        tv_no_settings = findViewById(R.id.tv_no_settings);
        rv_batch_settings.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatchSettingsAdapter(this, settings, this);
        rv_batch_settings.setAdapter(adapter);
        loadSettings();
    }

    public void loadSettings() {
        showProgressDialog();
        // The request runs on an io thread and delivers on the main thread, since the result
        // updates views.
        disposables.add(dataManager.getBatchSettings(dataManager.getAccessToken(), batchCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dismissDialog();
                    settings.clear();
                    // A null list from the server counts as no settings, which shows the empty
                    // message.
                    if (model.getBatchSettings() != null)
                        settings.addAll(model.getBatchSettings());
                    tv_no_settings.setVisibility(settings.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }, this::showError));
    }

    /**
     * Only the batch's owner changes its settings; a co-owner's switch goes back. A switch set while
     * the list binds its rows is no change of the tutor's.
     */
    public boolean canChangeSettings() {
        // In that case it returns false quietly, with no toast and no refresh.
        if (rv_batch_settings.isComputingLayout())
            return false;
        // A missing owner extra reads as -1, which matches only a user id of -1.
        if (dataManager.getUserId() == getIntent().getIntExtra(PARAM_OWNER_ID, -1))
            return true;
        showToast(getString(R.string.msg_only_owner_changes_settings));
        // Posted so the refresh runs after the current event; the rows are then rebound from the
        // settings list.
        rv_batch_settings.post(adapter::notifyDataSetChanged);
        return false;
    }

    @Override
    public void onSettingChanged(BatchCoownerSettingsModel batchCoownerSettingsModel) {
        // The body carries only this setting, as {"name": name, "value": value}.
        JsonObject body = new JsonObject();
        body.addProperty("name", batchCoownerSettingsModel.getName());
        body.addProperty("value", batchCoownerSettingsModel.getValue());
        showProgressDialog();
        disposables.add(dataManager.updateBatchPermissions(dataManager.getAccessToken(), batchCode, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissDialog();
                    showToast(response.getMessage());
                }, throwable -> {
                    // showError dismisses the progress dialog before loadSettings shows a new one.
                    showError(throwable);
                    // the switches show the stored values again
                    loadSettings();
                }));
    }

    void showError(Throwable throwable) {
        dismissDialog();
        // A server-side RetrofitException shows the server's message; network failures and any
        // other throwable show the generic text.
        if (throwable instanceof RetrofitException && ((RetrofitException) throwable).getKind() != RetrofitException.Kind.NETWORK)
            onError(((RetrofitException) throwable).getErrorMessage());
        else
            onError(R.string.some_error);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending requests, so their callbacks do not run against a destroyed
        // screen.
        disposables.dispose();
        super.onDestroy();
    }
}
