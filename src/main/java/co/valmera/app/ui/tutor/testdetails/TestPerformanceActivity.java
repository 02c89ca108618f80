/*
 * Loads the test's batch stats through the presenter and redraws from them in showStats: a summary
 * with TestStatsFragment, or EditTestMarksFragment when no marks exist yet. Saving marks takes one
 * of three paths: first upload, edit, or a two-step save. In the two-step save the sections go
 * first, while pendingMarks, pendingSms and pendingMax wait for a stats refetch that carries the
 * new section ids. Every change, including marks saves and a test update result, is followed by
 * another fetchBatchStats, so showStats is the single place the screen is rebuilt.
 */
package co.valmera.app.ui.tutor.testdetails;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import app.injection.testperformance.TestPerformanceCallback;
import app.injection.testperformance.TestPerformanceMvpPresenter;
import app.injection.testperformance.TestPerformanceView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The tutor's test: its results (average, highest, lowest, each student's marks), marks entry
 * (first upload, edit, or by sections), changing its time and students, and deleting it. Opened by
 * the tests tab with "param_batch_test", "param_batch_code" and "param_is_online"; closes with
 * RESULT_OK when the test was changed or deleted.
 */
public class TestPerformanceActivity extends BaseActivity implements TestPerformanceView {

    /**
     * Matches the result from UpdateTestActivity in onActivityResult.
     */
    public static final int REQUEST_UPDATE = 1303;

    @Inject
    public TestPerformanceMvpPresenter<TestPerformanceView> presenter;

    /**
     * The marks fragment reads this and stats straight from the activity, so both must be set
     * before that fragment is shown.
     */
    public TestBaseModel batchTest;
    /**
     * Null until the first showStats; showMarksEntry does nothing while it is null.
     */
    public BatchStats stats;
    /**
     * Kept so getDeleteDialog can hand out the dialog being shown.
     */
    public AlertDialog deleteDialog;
    public TextView tv_test_name;
    public TextView tv_summary;
    public View ll_content;
    public View ll_empty;

    /** Marks waiting for their test's sections to be saved first. */
    public ArrayList<StudentMarks> pendingMarks;
    /**
     * pendingSms and pendingMax are kept alongside pendingMarks because the section marks are sent
     * only after a round trip.
     */
    public boolean pendingSms;
    public int pendingMax;

    public static TestBaseModel getBatchTest(TestPerformanceActivity activity) {
        return activity.batchTest;
    }

    public static AlertDialog getDeleteDialog(TestPerformanceActivity activity) {
        return activity.deleteDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_performance);
        getActivityComponent().injectTestPerformanceActivity(this);
        presenter.setView(this);
        batchTest = getIntent().getParcelableExtra("param_batch_test");
        // A test without a batch code takes it from the "param_batch_code" extra.
        if (batchTest.getBatchCode() == null) {
            batchTest.setBatchCode(getIntent().getStringExtra("param_batch_code"));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(batchTest.getTestName());
        tv_test_name = findViewById(R.id.tv_test_name);
        tv_summary = findViewById(R.id.tv_summary);
        ll_content = findViewById(R.id.ll_content);
        ll_empty = findViewById(R.id.ll_empty);
        tv_test_name.setText(batchTest.getTestName());
        findViewById(R.id.b_edit_marks).setOnClickListener(v -> showMarksEntry());
        findViewById(R.id.b_update_test).setOnClickListener(v -> startActivityForResult(
                new Intent(this, UpdateTestActivity.class).putExtra("param_batch_test", batchTest), REQUEST_UPDATE));
        findViewById(R.id.b_delete_test).setOnClickListener(v -> onDeleteClicked());
        presenter.fetchBatchStats(batchTest.getBatchTestId());
    }

    @Override
    public void showStats(BatchStats batchStats) {
        stats = batchStats;
        ll_empty.setVisibility(View.GONE);
        // A stats reply while marks are waiting means the sections were just saved, so the marks
        // go next and the normal display is skipped.
        if (pendingMarks != null) {
            savePendingSectionMarks();
            return;
        }
        // Max marks of -1 stand for no marks yet, so the summary says so and marks entry opens.
        if (stats.getMaxMarks() == -1) {
            tv_summary.setText(R.string.test_no_marks);
            showMarksEntry();
        } else {
            tv_summary.setText(getString(R.string.test_summary, format(stats.getAverageMarks()), format(stats.getHighestMarks()),
                    format(stats.getLowestMarks()), stats.getMaxMarks()));
            // commitNow attaches the fragment immediately, while stats is already set for it to
            // read.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new TestStatsFragment()).commitNow();
        }
    }

    static String format(Double marks) {
        // Locale.US keeps a dot separator. For example, 72.46 gives "72.5", and null gives "-".
        return marks == null ? "-" : String.format(java.util.Locale.US, "%.1f", marks);
    }

    public void showMarksEntry() {
        if (stats != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new EditTestMarksFragment()).commitNow();
        }
    }

    /**
     * Marks from the marks entry: with sections, the sections are saved first and then the marks
     * in them; else the first upload, or an edit once marks exist.
     */
    public void saveMarks(ArrayList<StudentMarks> marks, int maxMarks, ArrayList<TestSections> sections, boolean sendSms) {
        int id = batchTest.getBatchTestId();
        // With sections, no marks are sent yet: the marks are parked and only the sections are
        // saved.
        if (sections != null) {
            pendingMarks = marks;
            pendingSms = sendSms;
            pendingMax = maxMarks;
            presenter.saveSections(id, sections, maxMarks);
        } else if (stats.getMaxMarks() == -1) {
            presenter.uploadStudentMarks(id, marks, maxMarks, sendSms);
        } else {
            presenter.editStudentMarks(id, marks, maxMarks, sendSms);
        }
    }

    public void onDeleteClicked() {
        TestPerformanceCallback callback = new TestPerformanceCallback(this);
        deleteDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.test_delete_confirm)
                .setPositiveButton(R.string.test_delete, (d, w) -> callback.onConfirmed())
                .setNegativeButton(R.string.test_cancel, (d, w) -> callback.onCancelled())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE && resultCode == RESULT_OK) {
            // The test changed, so the caller will see RESULT_OK whenever this screen closes, and
            // the stats are reloaded.
            setResult(RESULT_OK);
            presenter.fetchBatchStats(batchTest.getBatchTestId());
        }
    }

    /** The stats could not be had: the empty state gives way to the error shown. */
    @Override
    public void hideEmptyState() {
        ll_empty.setVisibility(View.GONE);
    }

    /** Marks uploaded for the first time. */
    @Override
    public void onMarksUploaded() {
        presenter.fetchBatchStats(batchTest.getBatchTestId());
    }

    /** Marks saved: says so (and that students are told by SMS when asked). */
    @Override
    public void showMarksSaved(boolean sendSms) {
        showToast(getString(sendSms ? R.string.test_marks_saved_sms : R.string.test_marks_saved));
        setResult(RESULT_OK);
    }

    /** Marks edited. */
    @Override
    public void onMarksEdited() {
        presenter.fetchBatchStats(batchTest.getBatchTestId());
    }

    /** The sections are saved: their ids come with the stats, then the marks in them are saved. */
    @Override
    public void onSectionsSaved() {
        presenter.fetchBatchStats(batchTest.getBatchTestId());
    }

    /** The pending marks' sections, in order, get the saved sections' ids. */
    void savePendingSectionMarks() {
        ArrayList<StudentMarks> marks = pendingMarks;
        // Cleared before the save, so the refetch after onSectionMarksSaved shows stats instead of
        // saving again.
        pendingMarks = null;
        for (StudentMarks m : marks) {
            // Pairs entries by index up to the shorter list. For example, a student with three
            // section entries against two saved sections gets ids only on the first two.
            for (int i = 0; m.getSectionsList() != null && i < m.getSectionsList().size() && i < stats.getSections().size(); i++) {
                m.getSectionsList().get(i).id = stats.getSections().get(i).getId();
            }
        }
        presenter.saveStudentMarks(batchTest.getBatchTestId(), pendingMax, marks, pendingSms);
    }

    /** The marks by sections are saved. */
    @Override
    public void onSectionMarksSaved() {
        // Uses pendingSms as kept from saveMarks, then refetches so the screen shows the new
        // results.
        showMarksSaved(pendingSms);
        presenter.fetchBatchStats(batchTest.getBatchTestId());
    }

    /** The test is deleted: its content goes. */
    @Override
    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    /** Told after the test is deleted: the screen closes. */
    @Override
    public void onTestDeleted() {
        showToast(getString(R.string.test_deleted));
        // RESULT_OK is set before finish so the opening screen knows to refresh.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
