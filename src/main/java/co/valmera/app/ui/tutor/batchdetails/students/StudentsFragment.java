package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;

import app.home.ui.BaseFragment;

/**
 * Shell: the students tab of the batch details screen belongs to another issue; the batch list
 * only names it, by its tag, as the tab to open.
 */
public class StudentsFragment extends BaseFragment {

    public static final String TAG = StudentsFragment.class.getSimpleName();

    @Override
    public void onViewReady(View view) {
    }
}
