package app.ui.common.videostore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of the video store, one fragment per tab title. A page's item id comes from its title,
 * so the fragment that the FragmentManager keeps for a page can be found again by that title
 * (findFragment) after the pages are rebuilt. Only the page shown is resumed.
 */
class TabAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

    /**
     * The name that a page with this title has in the FragmentManager's tags.
     */
    fun makeFragmentName(title: String): String = title.hashCode().toString()

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The item id is the title's hash. For "ab", the hash is 3105, so the name is "3105" and the
     * id is 3105.
     */
    override fun getItemId(position: Int): Long = makeFragmentName(titles[position]).toLong()

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    companion object {
        /**
         * The fragment the FragmentManager holds for the page of that name in that ViewPager (the
         * tag FragmentPagerAdapter gives it), or null.
         */
        fun findFragment(fragmentManager: FragmentManager, viewPagerId: Int, name: String): Fragment? =
            fragmentManager.findFragmentByTag("android:switcher:$viewPagerId:$name")
    }
}
