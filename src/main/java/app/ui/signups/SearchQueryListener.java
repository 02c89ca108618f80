/*
 * Debounces typing: every text change cancels the activity's pending timer, installs a new one and
 * schedules a SearchQueryTimerTask for 500 ms later, so only the last change in a pause reaches
 * the search.
 */
package app.ui.signups;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SignUpsActivity activity;

    public SearchQueryListener(SignUpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Restart the timer so the search only runs after typing pauses
        SignUpsActivity.getTimer(activity).cancel();
        // A cancelled Timer refuses new tasks, so a fresh one must replace it before scheduling.
        SignUpsActivity.setTimer(activity, new Timer());
        SignUpsActivity.getTimer(activity).schedule(new SearchQueryTimerTask(this, s), 500);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }
}
