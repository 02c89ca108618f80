/*
 * Debounces typing in the students search box. Each non-empty change restarts the fragment's
 * shared Timer and schedules a SearchQueryTask for 500 ms later. Clearing the text cancels any
 * pending task and reloads the students at once with no query. The Timer is replaced after every
 * cancel because a cancelled java.util.Timer accepts no new tasks.
 */
package app.tutor.students.mvp;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final StudentsFragment fragment;

    public SearchQueryListener(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; searching is driven only by
        // text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            // Drop any pending search so it cannot run after the list is cleared.
            StudentsFragment.getTimer(fragment).cancel();
            StudentsFragment.setTimer(fragment, new Timer());
            // The reload runs only when the search view currently has a width above zero;
            // otherwise clearing only drops the pending task.
            if (fragment.search_view.getWidth() > 0) {
                fragment.presenter.setSearchQuery(null);
                fragment.loadStudents(true, StudentsFragment.getStudentsType(fragment));
            }
        } else {
            // Restart the timer so the search runs 500 ms after the last change.
            StudentsFragment.getTimer(fragment).cancel();
            StudentsFragment.setTimer(fragment, new Timer());
            StudentsFragment.getTimer(fragment).schedule(new SearchQueryTask(SearchQueryListener.this, newText), 500L);
        }
        return true;
    }
}
