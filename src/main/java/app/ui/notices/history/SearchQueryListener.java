/*
 * Feeds SearchView text changes into the presenter's search filter. The list reloads 500 ms after
 * typing pauses, or at once when the text is cleared.
 */
package app.ui.notices.history;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final AnnouncementHistoryFragment fragment;

    public SearchQueryListener(AnnouncementHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView itself; searching relies on text
        // changes alone.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Clearing the text also drops any pending delayed search, so it cannot reapply the old
        // query after the reset.
        if (TextUtils.isEmpty(query)) {
            AnnouncementHistoryFragment.getSearchTimer(this.fragment).cancel();
            // The reload runs only when the search view has a width above 0, that is, once it has
            // been laid out.
            if (this.fragment.search_view.getWidth() > 0) {
                this.fragment.presenter.setSearchQuery(null);
                AnnouncementHistoryFragment.reloadList(this.fragment);
            }
        } else {
            // debounce: restart the timer on every change
            AnnouncementHistoryFragment.getSearchTimer(this.fragment).cancel();
            // A cancelled java.util.Timer cannot schedule again, so each change needs a new one.
            AnnouncementHistoryFragment.setSearchTimer(this.fragment, new Timer());
            AnnouncementHistoryFragment.getSearchTimer(this.fragment).schedule(new SearchQueryTask(this, query), 500);
        }
        // Returning true marks the change as handled.
        return true;
    }
}
