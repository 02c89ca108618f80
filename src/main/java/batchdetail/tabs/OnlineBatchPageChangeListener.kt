/*
 * Reacts when a new page is selected in the online batch detail pager. It logs the page title and
 * runs the page fragment's layout-ready step when touch is enabled. It shows the purchase button
 * on a content page and turns homework mode on only for a homework page. Scroll callbacks are
 * ignored.
 */
package batchdetail.tabs

import androidx.viewpager.widget.ViewPager
import app.constants.AppConstants
import app.course.content.ContentFragment
import app.home.ui.BaseFragment
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment

class OnlineBatchPageChangeListener(private val activity: OnlineBatchDetailActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The batch presenter's isReady picks the logging helper; a missing adapter or title is
        // logged as the text "null".
        if (activity.getBatchPresenter().isReady()) {
            AppConstants.logEvent2(activity, activity.pagerAdapter?.getPageTitle(position).toString())
        } else {
            AppConstants.logCleverTapEvent(activity, activity.pagerAdapter?.getPageTitle(position).toString())
        }

        // Unlike the logging above, this step needs a non-null pagerAdapter and a page that is a
        // BaseFragment.
        val fragment = (activity.pagerAdapter!!.getItem(position) as BaseFragment)
        if (!fragment.isTouchDisabled)
            fragment.onLayoutReady()

        if (fragment is ContentFragment) {
            fragment.showPurchaseButton()
        }

        // This runs on every selection, so leaving a homework page turns homework mode off again.
        activity.setHomeworkMode(fragment is HomeworkFragment)
    }
}
