/*
 * Connects the data source to GalleryFragment. Each page is appended to the fragment's list, the
 * scroll listener's total is reset and the adapter redrawn. Screens for empty, permission or error
 * states change only while the fragment is attached.
 */
package e.g.gallery;

import com.intercom.input.gallery.GalleryImage;

import java.util.List;

/**
 * Adds each loaded page to the fragment's image list and refreshes the grid.
 */
public class GalleryDataListener implements GalleryDataSource.Listener {

    public final GalleryFragment fragment;

    public GalleryDataListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesLoaded(List<GalleryImage> images) {
        fragment.galleryImages.addAll(images);
        // getCount queries the store again, so the total is the whole store's count and not the
        // rows loaded so far.
        fragment.endlessRecyclerScrollListener.setTotalItemCount(fragment.dataSource.getCount());
        fragment.recyclerAdapter.notifyDataSetChanged();

        // isAdded guards the screen changes, which need an attached fragment; the list and adapter
        // are updated either way.
        if (fragment.isAdded()) {
            fragment.showEmptyOrPermissionScreen(0);
        }
    }

    @Override
    public void onError() {
        if (fragment.isAdded()) {
            fragment.showErrorScreen();
        }
    }

}
