/*
 * Reacts to page changes in the parent home activity's ViewPager. On each change it resets search,
 * refreshes the home views, and then sets the search view, search icon and floating button
 * according to the fragment type at the new page. It reads and writes public fields of the
 * activity directly, so the activity must have its pager adapter and those views set before a page
 * is selected. The scroll and scroll-state callbacks do nothing.
 */
package app.parent.home;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.home.ui.BaseFragment;
import app.ui.common.videostore.tabs.VideoStoreFragment;

public class ParentHomePageListener implements ViewPager.OnPageChangeListener {
    public final ParentHomeActivity activity;

    public ParentHomePageListener(ParentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPageSelected(int position) {
        // These two calls run before the per-tab checks, so each tab's visibility changes are
        // applied after the activity has reset search and refreshed its views.
        activity.resetSearch();
        activity.refreshHomeViews();

        // The cast expects the adapter to return a BaseFragment for the position; any other type
        // throws ClassCastException here.
        BaseFragment baseFragment = (BaseFragment) activity.pagerAdapter.getItem(position);

        // The batches and chats tabs show the search view and hide the search icon, but leave the
        // floating button as it was.
        if (baseFragment instanceof BatchesFragment) {
            ((BatchesFragment) baseFragment).onTabSelected();
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof ChatsListFragment) {
            ((ChatsListFragment) baseFragment).onTabSelected();
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof StudentDashboardFragment) {
            ((StudentDashboardFragment) baseFragment).onTabSelected();
            // The dashboard tab hides all three: the floating button, the search view and the
            // search icon.
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.GONE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof TimeTableFragment) {
            ((TimeTableFragment) baseFragment).onTabSelected();
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof VideoStoreFragment) {
            // The video store tab has no onTabSelected call; it refreshes its current inner tab
            // after the visibilities are set.
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
            ((VideoStoreFragment) baseFragment).refreshCurrentTab();
        }

        // onLayoutReady is skipped when the fragment reports touch as disabled. A fragment that is
        // none of the five listed types still reaches this check.
        if (!baseFragment.isTouchDisabled())
            baseFragment.onLayoutReady();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
