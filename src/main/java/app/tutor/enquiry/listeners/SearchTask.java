/*
 * Delayed search step built from the activity directly. run posts to the activity's handler, which
 * applies the query as the presenter's filter key and refreshes the enquiry list.
 */
package app.tutor.enquiry.listeners;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import java.util.TimerTask;

public class SearchTask extends TimerTask {

    public final String query;
    public final EnquiriesActivity activity;

    public SearchTask(EnquiriesActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        EnquiriesActivity.getHandler(activity).post(() -> {
            activity.presenter.setFilterKey(query);
            EnquiriesActivity.refreshEnquiries(activity);
        });
    }
}
