/*
 * Debounces typing in the fragment's search view. Each non-empty change cancels the pending timer
 * and schedules a search 500 ms later, so only the last text typed within that window is searched.
 * Clearing the text cancels any pending search, drops the presenter's query and reloads the list.
 */
package app.feemanagement.students.list;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final PaymentStudentsFragment fragment;

    public SearchQueryListener(PaymentStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {

        if (TextUtils.isEmpty(s)) {
            fragment.getTimer().cancel();
            // The clear-and-reload runs only while the search view has a nonzero width.
            if (fragment.search_view.getWidth() > 0) {
                fragment.presenter.setSearchQuery(null);
                fragment.loadStudents(true);
            }
        } else {

            // Debounce typing before running the search
            fragment.getTimer().cancel();
            // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer replaces it
            // before each schedule.
            fragment.setTimer(new Timer());
            fragment.getTimer().schedule(new SearchQueryTimerTask(SearchQueryListener.this, s), 500);

        }

        // Returns true to mark text changes as handled. Submit returns false, leaving the
        // SearchView's default submit handling in place.
        return true;
    }
}
