package co.valmera.app.ui.tutor.home.batcheslist.allbatches;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;

import app.tutor.batches.allbatches.AllBatchesPresenter;
import app.tutor.batches.allbatches.AllBatchesView;

import javax.inject.Inject;

/**
 * All of the tutor's batches on one screen, opened from the home: the batch list on its own,
 * loaded as soon as it is laid out.
 */
public class AllBatchesActivity extends BaseActivity implements AllBatchesView, BatchesFragment.OnFragmentInteractionListener {

    private static final String TAG_BATCHES = "all_batches";

    @Inject
    public AllBatchesPresenter<AllBatchesView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_batches);
        getActivityComponent().injectAllBatchesActivity(this);
        presenter.setView(this);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // under the same tag, so adding it again would make a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_all_batches, BatchesFragment.newInstance(null, null), TAG_BATCHES)
                    .commit();
        }
    }

    public BatchesFragment getBatchesFragment() {
        return (BatchesFragment) getSupportFragmentManager().findFragmentByTag(TAG_BATCHES);
    }

    @Override
    public void onFragmentReady() {
        // Looked up by tag each time so it also finds a fragment restored after recreation.
        getBatchesFragment().onLayoutReady();
    }

    @Override
    public void onBatchesChanged() {
        // The list reloads itself after a change; nothing else on this screen shows batches.
    }
}
