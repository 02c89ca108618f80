/*
 * Feeds FragmentItems to a ViewPager: one page per item, each fragment created on demand by its
 * item, and the tag of the fragment that ends up on a page written back to that item.
 */
package e.g.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ui.input.composer.fragment.FragmentItem;

import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    public final List<? extends FragmentItem> items;

    public GalleryPagerAdapter(FragmentManager fragmentManager, List<? extends FragmentItem> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment through the item.
        return items.get(position).createFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of calling
        // getItem, so the tag is read from the fragment actually returned.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        items.get(position).setFragmentTag(fragment.getTag());
        return fragment;
    }

}
