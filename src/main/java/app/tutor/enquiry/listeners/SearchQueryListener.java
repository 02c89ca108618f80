/*
 * Drives search from text changes on the enquiries screen. Clearing the text cancels any pending
 * search and reloads the list at once without a filter. Typing stores the query and reschedules a
 * SearchQueryTask on a fresh timer. Only a pause of 500 ms after the last keystroke reaches the
 * presenter.
 */
package app.tutor.enquiry.listeners;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import java.util.Timer;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final EnquiriesActivity activity;

    public SearchQueryListener(EnquiriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; searching is
        // driven only by text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            EnquiriesActivity.getSearchTimer(activity).cancel();
            EnquiriesActivity.setSearchQuery(activity, null);
            activity.presenter.setFilterKey(null);
            EnquiriesActivity.refreshEnquiries(activity);
            // After the filter is cleared, select-all is turned off when any enquiry is still
            // unselected.
            if (EnquiriesActivity.getUnselectedEnquiries(activity).size() > 0) {
                EnquiriesActivity.updateSelectAll(activity, false);
            }
        } else {
            EnquiriesActivity.setSearchQuery(activity, newText);
            // restart the timer so the search runs 500 ms after the last change
            EnquiriesActivity.getSearchTimer(activity).cancel();
            // A cancelled java.util.Timer cannot schedule again, so a new one replaces it before
            // each schedule.
            EnquiriesActivity.setSearchTimer(activity, new Timer());
            EnquiriesActivity.getSearchTimer(activity).schedule(new SearchQueryTask(this, newText), 500L);
        }
        // True marks every text change as handled here.
        return true;
    }
}
