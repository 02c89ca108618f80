/*
 * Reacts to search text on the student list. Empty text clears the presenter's query and refreshes
 * at once. Other text is applied only after 500 ms without another change, through a Timer stored
 * on the activity.
 */
package app.feemanagement.mvp;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import java.util.Timer;

public class StudentSearchQueryListener implements SearchView.OnQueryTextListener {

    public final StudentListActivity activity;

    public StudentSearchQueryListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            StudentListActivity.getTimer(activity).cancel();
            // A cancelled Timer cannot schedule again, so a fresh one replaces it.
            StudentListActivity.setTimer(activity, new Timer());
            activity.presenter.setSearchQuery(null);
            StudentListActivity.refreshStudents(activity);
        } else {
            // Debounce the search by restarting the timer on each change
            StudentListActivity.getTimer(activity).cancel();
            StudentListActivity.setTimer(activity, new Timer());
            // Each keystroke cancels the pending task, so only text left unchanged for 500 ms
            // reaches the presenter.
            StudentListActivity.getTimer(activity).schedule(new StudentSearchTimerTask(this, newText), 500L);
        }
        return true;
    }
}
