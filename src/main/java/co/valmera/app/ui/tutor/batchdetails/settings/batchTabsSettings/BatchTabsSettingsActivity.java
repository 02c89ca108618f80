/*
 * Edits the order of a batch's tabs. onCreate wires the list and Save, then asks the presenter for
 * the tabs of the batch code; showBatchTabs copies and sorts them into tabs, and showTabs mirrors
 * their names into the adapter. Taps reorder tabs in place, Save passes that same list to the
 * presenter, and onBatchTabsSaved shows the message and closes the screen.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.april2019.thc.R;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.ui.base.BaseActivity;

import app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpPresenter;
import app.tutor.batchdetails.settings.batchtabs.BatchTabsSettingsMvpView;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

/**
 * The order of a batch's tabs (PARAM_BATCH_CODE): a tap on a tab moves it one place up; Save sends
 * the order shown.
 */
public class BatchTabsSettingsActivity extends BaseActivity implements BatchTabsSettingsMvpView {

    @Inject
    public BatchTabsSettingsMvpPresenter<BatchTabsSettingsMvpView> presenter;

    public String batchCode;
    /**
     * The models behind the list; the adapter holds their names at the same positions, so every
     * change here must be followed by showTabs.
     */
    public final ArrayList<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> tabs = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_tabs_settings);
        getActivityComponent().injectBatchTabsSettingsActivity(this);
        presenter.setView(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.lv_batch_tabs);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The top row cannot move up; tapping row 2 swaps rows 2 and 1.
            if (position > 0) {
                Collections.swap(tabs, position, position - 1);
                showTabs();
            }
        });
        findViewById(R.id.btn_save_tabs).setOnClickListener(v -> presenter.saveBatchTabs(batchCode, tabs));
        presenter.loadBatchTabs(batchCode);
    }

    @Override
    public void showBatchTabs(BatchTabsOrderSettings settings) {
        // Cleared first so a second load does not duplicate rows.
        tabs.clear();
        // A missing tab block or list leaves the screen with no tabs.
        if (settings.batchTabs != null && settings.batchTabs.tabs != null) {
            tabs.addAll(settings.batchTabs.tabs);
        }
        // Ascending by order, with a null order sorted as Integer.MAX_VALUE: orders 3, null, 1
        // give 1, 3, null. The sort is stable, so tabs without an order keep their received
        // sequence.
        Collections.sort(tabs, (a, b) -> Integer.compare(a.order == null ? Integer.MAX_VALUE : a.order,
                b.order == null ? Integer.MAX_VALUE : b.order));
        showTabs();
    }

    private void showTabs() {
        adapter.clear();
        for (BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel tab : tabs) {
            adapter.add(tab.tabName);
        }
    }

    @Override
    public void onBatchTabsSaved(String message) {
        showToast(message);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
