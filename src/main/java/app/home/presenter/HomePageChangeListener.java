/*
 * Reacts to the home pager changing tabs by reconfiguring the activity's shared toolbar controls
 * and notifying the newly selected fragment. On each selection it clears the activity's search
 * view and keyboard and looks up the fragment for that position through the activity's pager
 * adapter. Depending on the fragment's class, it then prepares that fragment's search, tab or
 * refresh state and sets which of the floating button, search view and help icon are shown. The
 * scroll callbacks are left empty.
 */
package app.home.presenter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.home.ui.BaseFragment;
import app.ui.common.videostore.tabs.VideoStoreFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    //Adding Listener to ViewPager for Page Change
    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onPageSelected(int position) {
        activity.resetSearchView();
        activity.hideKeyboard();
        // Every page the adapter returns must be a BaseFragment; any other fragment type makes
        // this cast throw ClassCastException before the layout callback below is reached.
        BaseFragment baseFragment = (BaseFragment) activity.pagerAdapter.getItem(position);
        // For example, selecting the batches tab shows the button, search view and help icon; the
        // chats and timetable tabs hide only help; the dashboard hides all three; and the video
        // store shows only the search view. The search icon is hidden in every branch, and a
        // fragment of any other class keeps whatever visibilities the previous page set.
        if (baseFragment instanceof BatchesFragment) {
            ((BatchesFragment) baseFragment).setupHomeSearch();
            activity.fab_home.setVisibility(View.VISIBLE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
            activity.iv_help_home.setVisibility(View.VISIBLE);

        } else if (baseFragment instanceof ChatsListFragment) {
            ((ChatsListFragment) baseFragment).setupHomeSearch();
            activity.fab_home.setVisibility(View.VISIBLE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
            activity.iv_help_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof DashboardFragment) {
            ((DashboardFragment) baseFragment).onTabSelected();
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.GONE);
            activity.iv_search_home.setVisibility(View.GONE);
            activity.iv_help_home.setVisibility(View.GONE);

        } else if (baseFragment instanceof TimeTableFragment) {
            ((TimeTableFragment) baseFragment).setupHomeSearch();
            activity.fab_home.setVisibility(View.VISIBLE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
            activity.iv_help_home.setVisibility(View.GONE);

        } else if (baseFragment instanceof VideoStoreFragment) {
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
            activity.iv_help_home.setVisibility(View.GONE);
            ((VideoStoreFragment) baseFragment).refreshCurrentTab();
        }
        // Fragments reporting touch as disabled are not told their layout is ready on this
        // selection.
        if (!baseFragment.isTouchDisabled()) {
            baseFragment.onLayoutReady();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
