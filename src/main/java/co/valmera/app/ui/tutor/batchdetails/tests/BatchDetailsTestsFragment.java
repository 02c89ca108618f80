package co.valmera.app.ui.tutor.batchdetails.tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.april2019.thc.R;

import app.home.ui.BaseFragment;

/**
 * Shell: the tests tab of the batch details screens belongs to another issue; the batch details
 * screens only host it.
 */
public class BatchDetailsTestsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab_empty, container, false);
    }

    @Override
    public void onViewReady(View view) {
    }
}
