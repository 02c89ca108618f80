/*
 * Describes the gallery page for the composer pager. It keeps two listeners and a factory, and
 * each createFragment call makes a new GalleryFragment wired to them, so every fragment it creates
 * reports to the same listeners.
 */
package e.g.gallery;

import ui.input.composer.FragmentFactory;
import ui.input.composer.fragment.FragmentConfig;
import ui.input.composer.fragment.FragmentItem;

public class GalleryFragmentItem extends FragmentItem<GalleryFragment> {

    public final GalleryOutputListener galleryListener;
    public final ExpandedListener expandedListener;
    public final FragmentFactory<GalleryFragment> fragmentFactory;

    public GalleryFragmentItem(String tag,
                        FragmentConfig config,
                        GalleryOutputListener galleryListener,
                        ExpandedListener expandedListener,
                        FragmentFactory<GalleryFragment> fragmentFactory) {
        super(tag, config);
        this.galleryListener = galleryListener;
        this.expandedListener = expandedListener;
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public GalleryFragment createFragment() {
        GalleryFragment fragment = fragmentFactory.create();
        // Arguments are set here, before the fragment is returned, so they are in place before it
        // is ever attached.
        fragment.setArguments(GalleryFragment.createArguments(false));
        fragment.setGalleryListener(galleryListener);
        fragment.setGalleryExpandedListener(expandedListener);
        return fragment;
    }
}
