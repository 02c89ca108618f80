package e.g.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b.m.a.l_2;
import b.m.a.v;

import ui.input.composer.fragment.FragmentItem;

import java.util.List;

/**
 * Adapter over a list of fragment items; each item builds its own fragment and is told the tag the
 * fragment gets once attached.
 */
public class GalleryPagerAdapter extends v {

    public final List<? extends FragmentItem> items;

    public GalleryPagerAdapter(l_2 fragmentManager, List<? extends FragmentItem> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public Fragment c(int position) {
        return items.get(position).createFragment();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.a(container, position);
        // Tag is recorded after super attaches or reuses the fragment, so the item can look it up
        // again later.
        items.get(position).setFragmentTag(fragment.getTag());
        return fragment;
    }

}
