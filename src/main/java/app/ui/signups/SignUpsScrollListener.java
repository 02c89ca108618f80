/*
 * Loads the next page of sign-ups as the user scrolls to the end of the list. Each scroll event
 * checks whether the last item is visible, then asks the activity's presenter whether a load is
 * already running and whether more pages exist before calling loadSignUps without clearing.
 */
package app.ui.signups;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

public class SignUpsScrollListener extends RecyclerView.OnScrollListener {
    public final SignUpsActivity activity;

    public SignUpsScrollListener(SignUpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll paging is off while a search query is set, since searches send no paging
        // parameters.
        if (SignUpsActivity.getSearchQuery(activity) == null) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // This holds getItemCount(), the adapter's total, so with 40 items the check passes
            // once position 39 is visible.
            int visibleItemCount = linearLayoutManager.getItemCount();
            // Load the next page once the last item becomes visible
            if ((lastVisibleItemPosition + 1) == visibleItemCount) {
                // The loading check stops repeat requests while scroll events keep firing at the
                // bottom; hasMore stops them after a short page.
                if (!activity.presenter.getLoading()) {
                    if (activity.presenter.getHasMore()) {
                        activity.presenter.loadSignUps(false, null);
                    }
                }
            }
        }
    }
}
