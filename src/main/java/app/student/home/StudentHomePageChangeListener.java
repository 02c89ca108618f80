/*
 * Reacts to ViewPager page selection on the student home screen. For each selected page it calls
 * the activity's prepare and reset hooks, gets the page's fragment from the activity's pager
 * adapter, notifies that fragment according to its type, and sets the visibility of the activity's
 * floating button, search view and search icon. Finally, onLayoutReady runs on the fragment unless
 * it reports touch disabled. Scroll callbacks are ignored.
 */
package app.student.home;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import app.home.ui.BaseFragment;
import app.ui.common.videostore.tabs.VideoStoreFragment;

public class StudentHomePageChangeListener implements ViewPager.OnPageChangeListener{

    public final StudentHomeActivity activity;

    public StudentHomePageChangeListener(StudentHomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPageSelected(int position) {
        // Both activity hooks run before the fragment lookup and the visibility changes below.
        activity.prepareForPageChange();
        activity.resetPageState();
        // Every page in the adapter must be a BaseFragment, or this cast throws
        // ClassCastException.
        BaseFragment baseFragment = (BaseFragment) activity.pagerAdapter.getItem(position);
        // The batches and chats tabs show both the floating button and the search view. The search
        // icon is hidden on every recognised tab.
        if (baseFragment instanceof BatchesFragment) {
            ((BatchesFragment)baseFragment).onTabSelected();
            activity.fab_home.setVisibility(View.VISIBLE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof ChatsListFragment) {
            ((ChatsListFragment)baseFragment).onTabSelected();
            activity.fab_home.setVisibility(View.VISIBLE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof StudentDashboardFragment) {
            ((StudentDashboardFragment)baseFragment).onTabSelected();
            // The dashboard tab hides all three controls.
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.GONE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof TimeTableFragment) {
            ((TimeTableFragment)baseFragment).onTabSelected();
            // The timetable and video store tabs show search but hide the button. The video store
            // gets refreshCurrentTab, after its visibility is set, in place of an onTabSelected
            // call.
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
        } else if (baseFragment instanceof VideoStoreFragment) {
            activity.fab_home.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.iv_search_home.setVisibility(View.GONE);
            ((VideoStoreFragment)baseFragment).refreshCurrentTab();
        }

        // Pages of any type reach this check, including types with no branch above, whose control
        // visibility stays as the previous page left it.
        if (!baseFragment.isTouchDisabled()) {
            baseFragment.onLayoutReady();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
