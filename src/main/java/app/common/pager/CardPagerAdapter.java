package app.common.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of cards, one fragment each, where a page may take less than the pager's width so the
 * next card peeks in.
 */
public class CardPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The page width as a fraction of the pager's width: 1 fills it, 0.8 leaves 0.2 for the next
     * card to peek in.
     */
    public float pageWidth = 1f;

    public CardPagerAdapter(FragmentManager fragmentManager) {
        // Only the current page's fragment is resumed; the other pages stay at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Notifying after each add keeps the pager's count in step with the list.
        notifyDataSetChanged();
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
    public float getPageWidth(int position) {
        return pageWidth;
    }
}
