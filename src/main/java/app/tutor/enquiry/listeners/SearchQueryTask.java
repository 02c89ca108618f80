/*
 * Delayed search step scheduled by SearchQueryListener. run executes on the timer's thread and
 * posts the work to the activity's handler, which sets the query as the presenter's filter key and
 * refreshes the list.
 */
package app.tutor.enquiry.listeners;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import java.util.TimerTask;

public class SearchQueryTask extends TimerTask {

    public final String query;
    public final SearchQueryListener listener;

    public SearchQueryTask(SearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        EnquiriesActivity.getHandler(listener.activity).post(() -> {
            listener.activity.presenter.setFilterKey(query);
            EnquiriesActivity.refreshEnquiries(listener.activity);
        });
    }
}
