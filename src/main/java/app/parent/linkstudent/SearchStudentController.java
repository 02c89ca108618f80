package app.parent.linkstudent;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;

import java.util.Timer;

/**
 * Waits until the parent stops typing for half a second, then hands the keyword to a
 * SearchDebounceTask; each new keystroke cancels the wait before.
 */
public class SearchStudentController implements SearchView.OnQueryTextListener {

    /**
     * Quiet period in milliseconds that must pass after the last keystroke before the search runs.
     */
    public static final long DEBOUNCE_MS = 500;

    public final SearchStudentActivity activity;
    public Timer timer;

    public SearchStudentController(SearchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String keyword) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A cancelled Timer cannot schedule again, so each keystroke gets a new one; trimming
        // means whitespace-only input arrives as an empty keyword.
        timer.schedule(new SearchDebounceTask(this, keyword.trim()), DEBOUNCE_MS);
        return true;
    }
}
