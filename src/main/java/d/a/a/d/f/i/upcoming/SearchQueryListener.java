/*
 * Debounces typing in UpcomingFragment's search box. Each non-empty change replaces the fragment's
 * Timer and schedules a SearchTask 500 ms later, so only the last keystroke before a pause applies
 * a query. Clearing the text cancels any pending search and drops the filter at once.
 */
package d.a.a.d.f.i.upcoming;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final UpcomingFragment fragment;

    public SearchQueryListener(UpcomingFragment upcomingFragment) {
        fragment = upcomingFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, because searching already
        // happens on text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            // A cancelled java.util.Timer cannot take new tasks. The old one is cancelled,
            // discarding any pending search, and a fresh Timer is installed before scheduling.
            UpcomingFragment.getTimer(fragment).cancel();
            UpcomingFragment.setTimer(fragment, new Timer());
            UpcomingFragment.getTimer(fragment).schedule(new SearchTask(this, newText), 500);
        } else {
            UpcomingFragment.getTimer(fragment).cancel();
            // Clearing also installs a fresh Timer, so the fragment never holds a cancelled one
            // afterwards.
            UpcomingFragment.setTimer(fragment, new Timer());
            // The filter is cleared and the data reloaded only when the search view has a non-zero
            // measured width.
            if (fragment.search_view.getWidth() > 0) {
                fragment.presenter.setSearchQuery(null);
                fragment.refreshData(false);
            }
        }
        return true;
    }
}
