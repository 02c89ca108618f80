/*
 * Reacts to page switches in the payments ViewPager. The newly selected fragment is told its
 * layout is ready unless its touch is disabled. Both filters are then cleared and marked not
 * applied, so a filter chosen on one page does not carry to the next.
 */
package app.tutor.payments.ui;

import androidx.viewpager.widget.ViewPager;

import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;

import app.home.ui.BaseFragment;

public class PaymentsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PaymentsActivity activity;

    public PaymentsPageChangeListener(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Called with the index of the newly selected page
    @Override
    public void onPageSelected(int position) {
        // The cast requires every page from the adapter to be a BaseFragment, and getFragment must
        // return a non-null fragment for the selected position.
        BaseFragment frag = (BaseFragment) PaymentsActivity.getPagerAdapter(activity).getFragment(position);
        if (!frag.isTouchDisabled()) {
            frag.onLayoutReady();
        }

        PaymentsActivity.getPrimaryFilter(activity).clear();
        PaymentsActivity.getSecondaryFilter(activity).clear();

        activity.setFilterApplied(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
