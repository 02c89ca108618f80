/*
 * Timer task carrying one debounced search text; when it fires it sets the paid presenter's query
 * and reloads the first page.
 */
package feerecord.paid;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;

import java.util.TimerTask;

public class PaidSearchTimerTask extends TimerTask {

    public final PaidSearchQueryListener listener;
    public final String query;

    public PaidSearchTimerTask(PaidSearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread, so the work is posted to the fragment's handler
        // and runs on that handler's thread.
        PaidFragment.getHandler(listener.fragment).post(() -> {
            listener.fragment.presenter.setSearchQuery(query);
            PaidFragment.refreshFirstPage(listener.fragment);
        });
    }
}
