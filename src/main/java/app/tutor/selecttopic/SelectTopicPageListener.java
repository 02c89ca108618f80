/*
 * Keeps a SelectTopicFragment's type in step with its ViewPager: when a page is selected, the page
 * index decides which FRAGMENT_TYPE goes to the fragment's static setFragmentType, while the
 * scroll callbacks do nothing.
 */
package app.tutor.selecttopic;

import androidx.viewpager.widget.ViewPager;

import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;

public class SelectTopicPageListener implements ViewPager.OnPageChangeListener {

    public final SelectTopicFragment fragment;

    public SelectTopicPageListener(SelectTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the index equal to ALL_TOPICS.getName() selects ALL_TOPICS; every other index,
        // including any extra page, falls through to TUTOR_TOPICS.
        if (position == SelectTopicFragment.FRAGMENT_TYPE.ALL_TOPICS.getName()) {
            SelectTopicFragment.setFragmentType(fragment, SelectTopicFragment.FRAGMENT_TYPE.ALL_TOPICS);
        } else {
            SelectTopicFragment.setFragmentType(fragment, SelectTopicFragment.FRAGMENT_TYPE.TUTOR_TOPICS);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
