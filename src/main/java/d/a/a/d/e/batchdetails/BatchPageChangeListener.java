/*
 * Handles page selection in the batch details pager. It lets the newly shown fragment prepare its
 * layout and records on the activity whether the homework tab is now selected.
 */
package d.a.a.d.e.batchdetails;

import androidx.viewpager.widget.ViewPager;

import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment;

import app.home.ui.BaseFragment;

public class BatchPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StudentBatchDetailsActivity activity;

    public BatchPageChangeListener(StudentBatchDetailsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every adapter item is cast to BaseFragment, so every page must be one. onLayoutReady is
        // skipped for a fragment that reports touch as disabled, but the homework flag is updated
        // in either case.
        BaseFragment fragment = (BaseFragment) StudentBatchDetailsActivity.getPagerAdapter(activity).getItem(position);
        if (!fragment.isTouchDisabled()) {
            fragment.onLayoutReady();
        }
        StudentBatchDetailsActivity.setHomeworkTabSelected(activity, fragment instanceof HomeworkFragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
