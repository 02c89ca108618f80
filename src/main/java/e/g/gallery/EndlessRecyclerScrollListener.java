package e.g.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the gallery for its next page when the grid shows its last images and the store holds
 * more than are loaded.
 */
public class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final GalleryFragment fragment;
    /**
     * The store's image count, set by GalleryFragment. While it is 0, no page is requested.
     */
    public int totalItemCount;

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager, GalleryFragment fragment) {
        this.layoutManager = layoutManager;
        this.fragment = fragment;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int loaded = layoutManager.getItemCount();
        // Example: with 40 of 100 loaded and position 39 visible, the next page is asked for. At
        // 100 of 100 the requests stop. onLoadMore skips a request while a page is loading.
        if (loaded < totalItemCount && layoutManager.findLastVisibleItemPosition() >= loaded - 1) {
            fragment.onLoadMore();
        }
    }
}
