/*
 * Delayed search step scheduled by SearchQueryListener. When its timer fires, it posts to the
 * fragment's handler, which stores the query in the presenter and reloads the list.
 */
package app.ui.notices.history;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;

import java.util.TimerTask;

public class SearchQueryTask extends TimerTask {
    public final SearchQueryListener outer;
    public final String query;

    public SearchQueryTask(SearchQueryListener $outer, String $query) {
        outer = $outer;
        query = $query;
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread. Posting moves the presenter and list work onto
        // the handler's thread.
        AnnouncementHistoryFragment.getHandler(outer.fragment).post(() -> {
            outer.fragment.presenter.setSearchQuery(query);
            AnnouncementHistoryFragment.reloadList(outer.fragment);
        });
    }
}
