/*
 * Reacts to tab changes in VideoStoreFragment's pager. It logs the selected tab's title through
 * one of two logging calls, picked by presenter.isReady(). It then has the selected
 * CoursesFragment register its home callback and start its first load.
 */
package app.ui.common.videostore.tabs

import androidx.viewpager.widget.ViewPager

import app.constants.AppConstants
import app.course.list.CoursesFragment

class VideoStorePageListener(private val fragment: VideoStoreFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {

        if (fragment.presenter.isReady())
            AppConstants.logEvent2(fragment.requireContext(), fragment.tabAdapter?.getPageTitle(position).toString())
        else
            AppConstants.logCleverTapEvent(fragment.requireContext(), fragment.tabAdapter?.getPageTitle(position).toString())

        val coursesFragment = fragment.tabAdapter?.getFragment(position) as CoursesFragment

        coursesFragment.registerHomeCallback()
        // A page loads only once, and not while its presenter already has a request running.
        if (!coursesFragment.initialLoadDone && !coursesFragment.presenter.isLoading())
            coursesFragment.onLayoutReady()
    }

    override fun onPageScrollStateChanged(state: Int) {}

}
