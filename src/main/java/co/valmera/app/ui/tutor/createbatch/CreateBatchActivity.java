/*
 * Hosts the batch info and timing fragments. After a source batch is picked, it also hosts a
 * student selection fragment, and it sends all three parts through the presenter. The fragments
 * are attached with commitNow, so onSaveClicked can read their state synchronously. onSaveClicked
 * checks the info first and then the timings, so only the first problem is reported. When the
 * presenter reports the save, onRetry sets RESULT_OK and closes the screen.
 */
package co.valmera.app.ui.tutor.createbatch;

import android.os.Bundle;
import android.widget.Button;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.batchtiming.BatchTimingFragment;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;
import co.valmera.app.data.model.batch.list.BatchList;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.tutor.createbatch.CreateBatchMvpPresenter;
import app.tutor.createbatch.CreateBatchMvpView;

import javax.inject.Inject;

/**
 * Creates a batch: the batch info form (name, code, course and subject, start date) and the weekly
 * timings; saving posts the batch and returns RESULT_OK to the batch list.
 */
public class CreateBatchActivity extends BaseActivity implements CreateBatchMvpView {

    @Inject
    public CreateBatchMvpPresenter<CreateBatchMvpView> presenter;

    public BatchInfoFragment batchInfoFragment;
    public BatchTimingFragment batchTimingFragment;
    public Button b_save;
    public Button b_add_students;
    /**
     * Null until a batch is picked in the add-students dialog; until then saving passes null as
     * the students.
     */
    public SelectStudentsFragment selectStudentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_batch);
        getActivityComponent().injectCreateBatchActivity(this);
        presenter.setView(this);
        b_save = findViewById(R.id.b_save);
        b_save.setOnClickListener(v -> onSaveClicked());
        b_add_students = findViewById(R.id.b_add_students);
        b_add_students.setOnClickListener(v -> onAddStudentsClicked());
        // A null argument starts both forms empty: no batch to pre-fill and no given days.
        batchInfoFragment = BatchInfoFragment.newInstance(null);
        batchTimingFragment = BatchTimingFragment.newInstance(null);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_batch_info, batchInfoFragment)
                .replace(R.id.container_batch_timing, batchTimingFragment)
                .commitNow();
    }

    /** Sends the form when the info is complete and at least one day has its times. */
    public void onSaveClicked() {
        BatchBaseModel batch = batchInfoFragment.getBatchInfo();
        // getBatchInfo has already shown its message when it returns null, so nothing more is said
        // here.
        if (batch == null)
            return;
        if (!batchTimingFragment.hasTimings()) {
            showToast(getString(R.string.create_batch_timings_required));
            return;
        }
        presenter.saveBatch(batch, batchTimingFragment.getDays(),
                selectStudentsFragment != null ? selectStudentsFragment.getSelectedStudents() : null);
    }

    /** The tutor's other batches ("param_batches" from the batch list); a pick lists its students. */
    public void onAddStudentsClicked() {
        // An absent extra gives an empty dialog list instead of a crash.
        ArrayList<BatchList> batches = getIntent().getParcelableArrayListExtra("param_batches");
        if (batches == null)
            batches = new ArrayList<>();
        // An effectively final alias so the click lambda can index it; which is the tapped row,
        // the same index as names[which].
        ArrayList<BatchList> from = batches;
        String[] names = new String[from.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = from.get(i).getName();
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_batch_add_students)
                .setItems(names, (dialog, which) -> {
                    // Picking again replaces the previous selection fragment, so only the last
                    // picked batch's students are saved.
                    selectStudentsFragment = SelectStudentsFragment.newInstance(from.get(which).getBatchCode());
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container_select_students, selectStudentsFragment)
                            .commitNow();
                })
                .show();
    }

    @Override
    public void onBatchSaved() {
        // Only informs the tutor; the screen is closed in onRetry.
        showToast(getString(R.string.create_batch_saved));
    }

    /** The presenter calls this once the batch is saved: the batch list reloads. */
    @Override
    public void onRetry() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
