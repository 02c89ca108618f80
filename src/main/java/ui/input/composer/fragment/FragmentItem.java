package ui.input.composer.fragment;

import androidx.fragment.app.Fragment;

/**
 * One input of the composer: its tag, its config, and the tag of the fragment it built once that
 * is attached.
 */
public abstract class FragmentItem<T extends Fragment> {

    public final String tag;
    public final FragmentConfig config;
    /**
     * Null until setFragmentTag runs. tag names the input, while fragmentTag names the fragment
     * that was built.
     */
    public String fragmentTag;

    public FragmentItem(String tag, FragmentConfig config) {
        this.tag = tag;
        this.config = config;
    }

    /**
     * Called by the composer each time it needs this input's fragment.
     */
    public abstract T createFragment();

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }
}
