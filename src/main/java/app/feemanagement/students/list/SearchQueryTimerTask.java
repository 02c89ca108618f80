/*
 * Runs on the Timer's background thread once the debounce delay ends. It posts to the fragment's
 * handler, so the query is set on the presenter and the list reloaded (true) on that handler's
 * thread.
 */
package app.feemanagement.students.list;

import java.util.TimerTask;

public class SearchQueryTimerTask extends TimerTask {

    public final SearchQueryListener outer;
    public final String query;

    public SearchQueryTimerTask(SearchQueryListener outer, String query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void run() {

        outer.fragment.getHandler().post(() -> {
            outer.fragment.presenter.setSearchQuery(query);
            outer.fragment.loadStudents(true);
        });

    }

}
