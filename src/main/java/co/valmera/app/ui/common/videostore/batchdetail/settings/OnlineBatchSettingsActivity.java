package co.valmera.app.ui.common.videostore.batchdetail.settings;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;

import app.common.dialogs.ConfirmationDialog;
import app.ui.onlinebatch.settings.BatchDeleteClickListener;
import app.ui.onlinebatch.settings.BatchSettingsCallback;
import app.ui.onlinebatch.settings.BatchSettingsPresenter;
import app.ui.onlinebatch.settings.BatchSettingsView;
import app.ui.onlinebatch.settings.BatchTabsOrderClickListener;
import app.ui.onlinebatch.settings.DismissDialogListener;

import javax.inject.Inject;

/**
 * The tutor's settings of an online batch (PARAM_BATCH_CODE): the order of its tabs, and deleting
 * it. A deleted batch closes this screen with RESULT_OK.
 */
public class OnlineBatchSettingsActivity extends BaseActivity implements BatchSettingsView {

    @Inject
    public BatchSettingsPresenter<BatchSettingsView> presenter;

    public String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_batch_settings);
        getActivityComponent().injectOnlineBatchSettingsActivity(this);
        presenter.setView(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        findViewById(R.id.ll_batch_tabs_order).setOnClickListener(new BatchTabsOrderClickListener(this));
        findViewById(R.id.ll_delete_batch).setOnClickListener(new BatchDeleteClickListener(this));
    }

    public String getBatchCode() {
        return batchCode;
    }

    public BatchSettingsPresenter<BatchSettingsView> getPresenter() {
        return presenter;
    }

    public void showDeleteDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog(this, getString(R.string.msg_delete_online_batch));
        dialog.setListener(new BatchSettingsCallback(this, dialog));
        dialog.show();
    }

    public void onBatchTabsOderClicked() {
        startActivity(new android.content.Intent(this, BatchTabsSettingsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode));
    }

    /** No error: the batch is deleted. */
    @Override
    public void showError(String error) {
        if (error == null) {
            showToast(getString(R.string.online_batch_deleted));
            setResult(RESULT_OK);
            finish();
            return;
        }
        new AlertDialog.Builder(this).setMessage(error)
                .setPositiveButton(android.R.string.ok, DismissDialogListener.INSTANCE).show();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
