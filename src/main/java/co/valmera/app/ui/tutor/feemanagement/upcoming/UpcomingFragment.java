/*
 * Fills the upcoming tab of the shared instalment screen by wiring its own presenter into the base
 * fragment's hooks for injection, paging, search, loading, reminders and teardown. The summary
 * comes back through showSummary. Row taps and activity results are not overridden here, so they
 * follow FeeInstalmentsFragment.
 */
package co.valmera.app.ui.tutor.feemanagement.upcoming;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
import co.valmera.app.ui.tutor.feemanagement.FeeInstalmentsFragment;

import d.a.a.d.f.i.upcoming.SearchQueryListener;
import d.a.a.d.f.i.upcoming.UpcomingContract;
import d.a.a.d.f.i.upcoming.UpcomingView;

import java.util.Timer;

import javax.inject.Inject;

/**
 * The upcoming tab of the payments screen: the total coming due and the upcoming instalments.
 */
public class UpcomingFragment extends FeeInstalmentsFragment implements UpcomingView {

    @Inject
    public UpcomingContract<UpcomingView> presenter;

    @Override
    protected void inject() {
        createComponent().injectUpcomingFragment(this);
        presenter.setView(this);
    }

    @Override
    protected boolean canLoadMore() {
        // Paging waits while a fetch is running and stops once the presenter reports no more rows.
        return !presenter.isShowingProgress() && presenter.hasMore();
    }

    @Override
    protected SearchView.OnQueryTextListener searchListener() {
        return new SearchQueryListener(this);
    }

    @Override
    protected void loadFirstPageAndSummary(String startDate, String endDate, int caretakerTutorId) {
        // The offset goes back to the start before the summary fetch, so a new load pages from the
        // beginning again.
        presenter.resetOffset();
        presenter.fetchSummary(startDate, endDate, caretakerTutorId);
    }

    @Override
    protected void loadPage(String startDate, String endDate, int caretakerTutorId) {
        presenter.fetchTransactions(startDate, endDate, caretakerTutorId);
    }

    @Override
    protected void sendReminder(FeeTransaction transaction) {
        // Uses the same ids as the unpaid tab: the user fee id and the transaction id, for the
        // host's caretaker tutor.
        presenter.sendReminder(transaction.getUserFeeId(), transaction.getId(), host().caretakerTutorId);
    }

    @Override
    protected void detachPresenter() {
        // presenter is null if inject never ran.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Static access to the base fragment's timer and handler.
     */
    public static Timer getTimer(UpcomingFragment fragment) {
        return fragment.timer;
    }

    public static void setTimer(UpcomingFragment fragment, Timer timer) {
        fragment.timer = timer;
    }

    public static Handler getHandler(UpcomingFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void showSummary(UpcomingSummaryModel summary) {
        // The total and the count are shown in their format strings as they were received.
        tv_summary_amount.setText(getString(R.string.fee_amount, summary.getTotalAmount()));
        tv_summary_count.setText(getString(R.string.fee_summary_count, summary.getCount()));
    }
}
