package ui.input.composer;

import androidx.fragment.app.Fragment;

/**
 * Makes a new fragment of an input each time the composer needs one.
 */
public interface FragmentFactory<T extends Fragment> {

    /**
     * Each call should build a new fragment, since one Fragment instance cannot be added to two
     * FragmentManagers.
     */
    T create();

}
