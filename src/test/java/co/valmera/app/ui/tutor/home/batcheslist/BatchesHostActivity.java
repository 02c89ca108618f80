package co.valmera.app.ui.tutor.home.batcheslist;

import android.os.Bundle;

import co.valmera.app.ui.base.BaseHomeActivity;

/**
 * Test-only home (registered nowhere): hosts the batch list tab as the tutor's home does, with the
 * batch code and tab to open from the intent, and loads it once it is laid out.
 */
public class BatchesHostActivity extends BaseHomeActivity implements BatchesFragment.OnFragmentInteractionListener {

    /**
     * Intent extras read in onCreate and handed to BatchesFragment.newInstance. Either may be
     * absent, in which case null is passed.
     */
    public static final String EXTRA_BATCH_CODE = "batch_code";
    public static final String EXTRA_OPEN_TAB = "open_tab";

    public BatchesFragment fragment;
    /**
     * Counts onBatchesChanged calls, so tests can check that a change was reported.
     */
    public int batchesChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = BatchesFragment.newInstance(getIntent().getStringExtra(EXTRA_BATCH_CODE), getIntent().getStringExtra(EXTRA_OPEN_TAB));
        // Added straight into the content view, so the host needs no layout of its own.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "batches").commit();
    }

    @Override
    public void onFragmentReady() {
        // The tab starts loading only once the host calls onLayoutReady.
        fragment.onLayoutReady();
    }

    @Override
    public void onBatchesChanged() {
        batchesChanged++;
    }

    @Override
    public app.main.core.home.screens.drawer.DrawerMvpPresenter getPresenter() {
        return null;
    }

    @Override
    public void showSurveyHash(String surveyHash) {
    }

    @Override
    public void onFabClicked() {
    }
}
