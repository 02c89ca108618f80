/*
 * Drives paging and the floating button for the announcement history list. On each scroll it asks
 * for the next page when the last item is visible, no load is in flight and the presenter reports
 * more pages. The fragment's mode decides whether course announcements or batch notices are
 * loaded. It also shows the button once the first item has scrolled out of view.
 */
package app.ui.notices.history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final AnnouncementHistoryFragment fragment;

    public PaginationScrollListener(AnnouncementHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 10 items and the last visible item at position 9, 9 + 1 == 10, so the next
        // page is requested.
        if (layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()
                && !this.fragment.presenter.isLoading()
                && this.fragment.presenter.hasMorePages()) {
            // Set before the request so that later scroll events, which arrive repeatedly, do not
            // start a second load. The presenter clears it when the reply arrives.
            this.fragment.presenter.setLoading(true);
            if (AnnouncementHistoryFragment.isCourseMode(this.fragment)) {
                this.fragment.presenter.loadAnnouncements(AnnouncementHistoryFragment.getCourseId(this.fragment));
            } else {
                this.fragment.presenter.loadNotices(AnnouncementHistoryFragment.getBatchCode(this.fragment));
            }
        }
        // A first visible position above 0 means item 0 is no longer on screen.
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            AnnouncementHistoryFragment.getFabController(this.fragment).setFabVisible(true);
        } else {
            AnnouncementHistoryFragment.getFabController(this.fragment).setFabVisible(false);
        }
    }
}
