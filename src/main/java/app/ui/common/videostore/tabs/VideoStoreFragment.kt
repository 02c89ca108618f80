/*
 * Hosts the video store screen, a TabLayout over a ViewPager with one CoursesFragment per tab.
 * onCreateView inflates the layout and wires the injected presenter, and onLayoutReady asks it for
 * tabs. The presenter's consumers then call showTabs or showNoConnection, which switch between the
 * tabs, a no-content block and a no-connection block. VideoStorePageListener registers each newly
 * selected page's callback and starts its first load, while refreshCurrentTab registers the page
 * shown right after setup.
 */
package app.ui.common.videostore.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.constants.ErrorLogger
import app.home.ui.BaseFragment
import app.ui.common.videostore.adapter.TabAdapter
import app.course.list.CoursesFragment

import co.april2019.thc.R
import co.valmera.app.data.model.videostore.storetabs.TabModel

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

class VideoStoreFragment : BaseFragment(), VideoStoreView {

    @Inject
    lateinit var presenter : VideoStorePresenter<VideoStoreView>
    /**
     * Null until tabs arrive; setupTabs replaces it on each successful load, and
     * VideoStorePageListener reads it.
     */
    var tabAdapter: TabAdapter?=null

    companion object {
        fun newInstance(): VideoStoreFragment {
            // The arguments bundle is empty; the fragment takes no parameters.
            val args = Bundle()
            val fragment = VideoStoreFragment()
            fragment.arguments  = args
            return fragment
        }
    }

    /**
     * Must run before any presenter call, since presenter is lateinit and only filled by the
     * injection here; it also sets the presenter's view and keeps the root as parentView.
     */
    fun initPresenter(view: View) {
        createComponent().injectVideoStoreFragment(this)
        presenter.setView(this)
        parentView = view as ViewGroup
    }

    override fun onViewReady(view: View) {

    }

    override fun onLayoutReady() {
        // Starts the tabs request and sets the BaseFragment flag touchDisabled at the same time.
        presenter.fetchTabs()
        touchDisabled = true
    }

    /**
     * Shows the server message in the no-connection block and hides the tabs, pager and no-content
     * block.
     */
    override fun showNoConnection(message: String) {
        (requireView().findViewById<View>(R.id.ll_no_connection) as LinearLayout).visibility  = View.VISIBLE
        (requireView().findViewById<View>(R.id.tv_no_connection_msg) as TextView).text        = message
        (requireView().findViewById<View>(R.id.ll_no_content) as LinearLayout).visibility     = View.GONE
        (requireView().findViewById<View>(R.id.tab_layout_video_store) as TabLayout).visibility = View.GONE
        (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).visibility = View.GONE
    }

    /**
     * Re-registers the current page's home callback. Pages that are not a CoursesFragment are
     * skipped, and any exception, such as requireView failing once the view is gone, is logged
     * rather than thrown.
     */
    fun refreshCurrentTab(){
        try {
            val currentPosition:Int= (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).currentItem
            val fragment=tabAdapter?.getFragment(currentPosition)
            if (fragment is CoursesFragment)
                fragment.registerHomeCallback()
        }catch (e:Exception)
        {
            ErrorLogger.logException(e)
        }
    }

    override fun showTabs(tabs: ArrayList<TabModel>?) {
        // A null or empty list shows the no-content block instead of an empty pager.
        if (tabs != null && tabs.size >= 1) {
            (requireView().findViewById<View>(R.id.ll_no_content) as LinearLayout).visibility      = View.GONE
            (requireView().findViewById<View>(R.id.ll_no_connection) as LinearLayout).visibility    = View.GONE
            (requireView().findViewById<View>(R.id.tab_layout_video_store) as TabLayout).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).visibility = View.VISIBLE
            setupTabs(tabs)
        } else {
            (requireView().findViewById<View>(R.id.ll_no_content) as LinearLayout).visibility      = View.VISIBLE
            (requireView().findViewById<View>(R.id.ll_no_connection) as LinearLayout).visibility    = View.GONE
            (requireView().findViewById<View>(R.id.tab_layout_video_store) as TabLayout).visibility = View.GONE
            (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_video_store, container, false)
        initPresenter(rootView)
        return rootView
    }

    /**
     * presenter.onDetach runs before super.onDestroy, while the fragment is still alive.
     */
    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    private fun setupTabs(tabs: ArrayList<TabModel>) {
        // Builds a fresh TabAdapter on each call, and the pager later keeps every page alive by
        // setting offscreenPageLimit to the tab count.
        tabAdapter = TabAdapter(childFragmentManager)
        for (tab in tabs) {
            // Reuses a CoursesFragment that the child FragmentManager already holds under the
            // adapter's generated name for this tab, e.g. after recreation, so no duplicate is
            // made; only missing pages come from newInstance.
            var fragment=TabAdapter.findFragment(childFragmentManager,(requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).id,tabAdapter!!.makeFragmentName(tab.tabName)) as CoursesFragment?
            if (fragment==null)
                fragment = CoursesFragment.newInstance(tab)
            tabAdapter!!.addFragment(fragment, tab.tabName)
        }
        (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).adapter                   = tabAdapter
        (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).offscreenPageLimit         = tabAdapter!!.count
        (requireView().findViewById<View>(R.id.tab_layout_video_store) as TabLayout).setupWithViewPager((requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager))
        (requireView().findViewById<View>(R.id.view_pager_video_store) as ViewPager).addOnPageChangeListener(VideoStorePageListener(this))
        // Posted so it runs after the pager lays out; the listener added above only reacts to
        // later selections, so the first page registers its callback here.
        requireView().post { refreshCurrentTab() }
    }

    /**
     * Only delegates to BaseFragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
