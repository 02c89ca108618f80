/*
 * Runs on the Timer's background thread once the delay ends and posts applySearchQuery with the
 * stored query to the activity's handler, so the search runs on that handler's thread instead.
 */
package app.ui.signups;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

import java.util.TimerTask;

public class SearchQueryTimerTask extends TimerTask {
    public final SearchQueryListener listener;
    public final String query;

    public SearchQueryTimerTask(SearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        SignUpsActivity.getHandler(listener.activity).post(() -> SignUpsActivity.applySearchQuery(listener.activity, query));
    }
}
