package co.valmera.app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The tabs of a home screen: each tab's fragment and title, in the order they were added. The
 * title is also the tab's id, which the home's search bar hands to the tabs, unless the tab was
 * added with a label of its own to show.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * addFragment keeps the three lists the same length and order; a tab's position is its index
     * in each.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<CharSequence> labels = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fragmentManager) {
        // Only the shown tab's fragment is resumed; the others go no further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        addFragment(fragment, title, title);
    }

    public void addFragment(Fragment fragment, String title, CharSequence label) {
        fragments.add(fragment);
        titles.add(title);
        labels.add(label);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The label is what the tab shows; the title stays the tab's id.
        return labels.get(position);
    }

    public String getTabId(int position) {
        return titles.get(position);
    }
}
