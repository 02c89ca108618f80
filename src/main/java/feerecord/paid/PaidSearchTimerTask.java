package feerecord.paid;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;

import java.util.TimerTask;

/**
 * Debounced search task; runs on the Timer thread and posts the work to the UI thread.
 */
public class PaidSearchTimerTask extends TimerTask {

    public final PaidSearchQueryListener listener;
    public final String q;

    public PaidSearchTimerTask(PaidSearchQueryListener listener, String q) {
        this.listener = listener;
        this.q = q;
    }

    @Override
    public void run() {
        PaidFragment.getHandler(listener.fragment).post(() -> {
            listener.fragment.presenter.setSearchQuery(q);
            PaidFragment.refreshFirstPage(listener.fragment);
        });
    }
}
