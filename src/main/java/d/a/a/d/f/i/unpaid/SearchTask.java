/*
 * TimerTask that applies a debounced search query. run executes on the Timer's background thread,
 * so it posts to the fragment's Handler. That thread then stores the query in the presenter and
 * reloads the data with refreshData(false).
 */
package d.a.a.d.f.i.unpaid;

import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;

import java.util.TimerTask;

public class SearchTask extends TimerTask {

    public final SearchQueryListener listener;
    public final String query;

    public SearchTask(SearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }
    @Override
    public void run() {
        UnpaidFragment.getHandler(listener.fragment).post(() -> {
            listener.fragment.presenter.setSearchQuery(query);
            listener.fragment.refreshData(false);
        });
    }
}
