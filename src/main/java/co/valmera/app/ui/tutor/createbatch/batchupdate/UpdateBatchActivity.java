/*
 * Reuses the create-batch fragments, pre-filled from the intent. It sends info and timings as two
 * separate presenter requests, both addressed by the batch's current code. The activity's batch
 * object is where that code comes from: onBatchInfoUpdated writes the saved values back into it,
 * so a changed code is used by the next request. onRequestSucceeded sets RESULT_OK without
 * finishing, so the tutor can keep editing.
 */
package co.valmera.app.ui.tutor.createbatch.batchupdate;

import android.os.Bundle;
import android.widget.Button;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.batchtiming.BatchTimingFragment;

import app.ui.batchupdate.di.UpdateBatchMvpPresenter;
import app.ui.batchupdate.di.UpdateBatchMvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Edits a batch: its info (name, code, subject, start date) and, separately, its weekly timings.
 * Takes the batch as "param_batch_details" and its timings as "param_days"; RESULT_OK once
 * something was saved.
 */
public class UpdateBatchActivity extends BaseActivity implements UpdateBatchMvpView {

    @Inject
    public UpdateBatchMvpPresenter<UpdateBatchMvpView> presenter;

    public BatchBaseModel batch;
    public BatchInfoFragment batchInfoFragment;
    public BatchTimingFragment batchTimingFragment;
    public Button b_update_info;
    public Button b_update_timings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_batch);
        getActivityComponent().injectUpdateBatchActivity(this);
        presenter.setView(this);
        batch = getIntent().getParcelableExtra("param_batch_details");
        // There is nothing to edit without the batch; returning right after finish skips the rest
        // of the setup.
        if (batch == null) {
            finish();
            return;
        }
        // May be absent, in which case the timing fragment starts from a blank week.
        ArrayList<Day> days = getIntent().getParcelableArrayListExtra("param_days");
        b_update_info = findViewById(R.id.b_update_info);
        b_update_timings = findViewById(R.id.b_update_timings);
        b_update_info.setOnClickListener(v -> onUpdateInfoClicked());
        b_update_timings.setOnClickListener(v -> onUpdateTimingsClicked());
        batchInfoFragment = BatchInfoFragment.newInstance(batch);
        batchTimingFragment = BatchTimingFragment.newInstance(days);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_batch_info, batchInfoFragment)
                .replace(R.id.container_batch_timing, batchTimingFragment)
                .commitNow();
    }

    public void onUpdateInfoClicked() {
        BatchBaseModel edited = batchInfoFragment.getBatchInfo();
        // The stored code, not the edited one, identifies which batch the server changes.
        if (edited != null)
            presenter.updateBatchInfo(batch.getBatchCode(), edited);
    }

    public void onUpdateTimingsClicked() {
        if (!batchTimingFragment.hasTimings()) {
            showToast(getString(R.string.create_batch_timings_required));
            return;
        }
        // Timings are also addressed by the stored code, which reflects any info update already
        // saved.
        presenter.updateTimings(batch.getBatchCode(), batchTimingFragment.getDays());
    }

    /** Later updates go to the batch under its new code. */
    @Override
    public void onBatchInfoUpdated(BatchBaseModel updated) {
        batch.setName(updated.getName());
        batch.setBatchCode(updated.getBatchCode());
        batch.setSubjectId(updated.getSubjectId());
        batch.setCreatedDate(updated.getCreatedDate());
    }

    @Override
    public void onTimingsUpdated(ArrayList<Day> days) {
    }

    @Override
    public void onRequestSucceeded() {
        showToast(getString(R.string.update_batch_saved));
        // The screen stays open for further edits, and the result reaches the caller whenever the
        // tutor leaves.
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.onDetach();
        super.onDestroy();
    }
}
