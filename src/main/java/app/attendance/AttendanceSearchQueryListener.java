/*
 * Filters the activity's attendance list as the search text changes, passing each new query to the
 * list adapter's Filter.
 */
package app.attendance;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;

public class AttendanceSearchQueryListener implements SearchView.OnQueryTextListener {

    public final AttendanceActivity activity;

    public AttendanceSearchQueryListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null or empty text becomes an empty-string filter, so null is never passed to the
        // Filter.
        if (TextUtils.isEmpty(newText)) {
            AttendanceActivity.getAttendanceList(activity).getAdapter().getFilter().filter("");
        } else {
            AttendanceActivity.getAttendanceList(activity).getAdapter().getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
