/*
 * Fills the unpaid tab of the shared instalment screen by plugging its own presenter into the
 * hooks that FeeInstalmentsFragment declares for injection, paging, search, loading, reminders and
 * teardown. A first load resets the presenter's offset and fetches the summary, later pages fetch
 * transactions, and the summary comes back through showSummary. Unlike the upcoming tab, a row tap
 * opens the pay screen for a result. A successful payment then calls refreshData(false) on the
 * base fragment.
 */
package co.valmera.app.ui.tutor.feemanagement.unpaid;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.widget.SearchView;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel;
import co.valmera.app.ui.student.payfee.PayFeeActivity;
import co.valmera.app.ui.tutor.feemanagement.FeeInstalmentsFragment;

import d.a.a.d.f.i.unpaid.SearchQueryListener;
import d.a.a.d.f.i.unpaid.UnpaidContract;
import d.a.a.d.f.i.unpaid.UnpaidView;

import java.util.Timer;

import javax.inject.Inject;

/**
 * The unpaid tab of the payments screen: the dues total and the unpaid instalments; a student or
 * parent taps a row to pay it.
 */
public class UnpaidFragment extends FeeInstalmentsFragment implements UnpaidView {

    @Inject
    public UnpaidContract<UnpaidView> presenter;

    @Override
    protected void inject() {
        createComponent().injectUnpaidFragment(this);
        // setView must follow injection, because the presenter does not exist before it.
        presenter.setView(this);
    }

    @Override
    protected boolean canLoadMore() {
        // No further page is asked for while a fetch is still running or once the presenter
        // reports nothing more, so scrolling never asks twice at the same time.
        return !presenter.isShowingProgress() && presenter.hasMore();
    }

    @Override
    protected SearchView.OnQueryTextListener searchListener() {
        return new SearchQueryListener(this);
    }

    @Override
    protected void loadFirstPageAndSummary(String startDate, String endDate, int caretakerTutorId) {
        // The offset is reset before the summary fetch, so paging after a new first load starts
        // again from the beginning.
        presenter.resetOffset();
        presenter.fetchSummary(startDate, endDate, caretakerTutorId);
    }

    @Override
    protected void loadPage(String startDate, String endDate, int caretakerTutorId) {
        presenter.fetchTransactions(startDate, endDate, caretakerTutorId);
    }

    @Override
    protected void sendReminder(FeeTransaction transaction) {
        // The fee is identified by both its user fee id and its transaction id, and the reminder
        // is sent for the host's caretaker tutor.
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
     * Request code for the pay screen, matched in onActivityResult.
     */
    public static final int RC_PAY = 3650;

    /** A student or parent pays the instalment. */
    @Override
    protected void onStudentRowClicked(FeeTransaction transaction) {
        startActivityForResult(new Intent(getActivity(), PayFeeActivity.class).putExtra(PayFeeActivity.PARAM_FEE_TRANSACTION, transaction), RC_PAY);
    }

    /** A paid instalment leaves the tab. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed payment refreshes the list; a back press or a failed payment leaves it
        // unchanged.
        if (requestCode == RC_PAY && resultCode == android.app.Activity.RESULT_OK) {
            refreshData(false);
        }
    }

    /**
     * Static access to the base fragment's timer and handler, for code that holds this fragment.
     */
    public static Timer getTimer(UnpaidFragment fragment) {
        return fragment.timer;
    }

    public static void setTimer(UnpaidFragment fragment, Timer timer) {
        fragment.timer = timer;
    }

    public static Handler getHandler(UnpaidFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void showSummary(UnpaidSummaryModel summary) {
        // The total and the count are shown in their format strings as they were received.
        tv_summary_amount.setText(getString(R.string.fee_amount, summary.getTotalAmount()));
        tv_summary_count.setText(getString(R.string.fee_summary_count, summary.getCount()));
    }
}
