/*
 * Fills the shared fee-list screen of FeeInstalmentsFragment with the paid tab's pieces: its
 * adapter, its refresh and search listeners, and the presenter that loads the summary and the
 * pages. The base fragment decides when to load, and this class turns those calls into presenter
 * calls and writes the summary back into the header views. Paging is gated by the presenter's
 * loading and has-more flags. The static accessors expose the fragment's first-page refresh, its
 * timer and its handler to code outside the fragment.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import co.valmera.app.ui.tutor.feemanagement.FeeInstalmentsFragment;
import co.valmera.app.ui.tutor.feemanagement.FeeTransactionsAdapter;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;

import feerecord.paid.PaidMvpPresenter;
import feerecord.paid.PaidMvpView;
import feerecord.paid.PaidRefreshListener;
import feerecord.paid.PaidSearchQueryListener;

import java.util.Timer;

import javax.inject.Inject;

/**
 * The paid tab of the payments screen: the total collected and the paid fees, 20 a page, searched
 * by name and filtered by date; a tutor opens a row's student.
 */
public class PaidFragment extends FeeInstalmentsFragment implements PaidMvpView {

    @Inject
    public PaidMvpPresenter<PaidMvpView> presenter;

    /**
     * The component must inject first, because presenter is null until the injection fills it and
     * setView would fail on it.
     */
    @Override
    protected void inject() {
        createComponent().injectPaidFragment(this);
        presenter.setView(this);
    }

    @Override
    protected FeeTransactionsAdapter<?> newAdapter(FeeTransactionsAdapter.OnTransactionClickListener listener) {
        return new PaidAdapter(getActivity(), listener);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new PaidRefreshListener(this);
    }

    /**
     * Both checks are needed: without isLoading a second page request could start while one is
     * still in flight.
     */
    @Override
    protected boolean canLoadMore() {
        return !presenter.isLoading() && presenter.isHasMore();
    }

    @Override
    protected SearchView.OnQueryTextListener searchListener() {
        return new PaidSearchQueryListener(this);
    }

    /**
     * The offset is reset before the summary load so the pages that follow start again from the
     * first one instead of continuing after the old filter's last page.
     */
    @Override
    protected void loadFirstPageAndSummary(String startDate, String endDate, int caretakerTutorId) {
        presenter.resetOffset();
        presenter.loadSummary(startDate, endDate, caretakerTutorId);
    }

    @Override
    protected void loadPage(String startDate, String endDate, int caretakerTutorId) {
        presenter.loadTransactions(startDate, endDate, caretakerTutorId);
    }

    /**
     * Null-checked because detaching can run when the injection never filled the presenter.
     */
    @Override
    protected void detachPresenter() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /** Reloads the summary and the first page with the search and the date filter. */
    public static void refreshFirstPage(PaidFragment fragment) {
        fragment.refreshData(false);
    }

    /**
     * The timer is read and replaced from outside the fragment through these accessors, so the
     * field holds whichever timer was set last.
     */
    public static Timer getTimer(PaidFragment fragment) {
        return fragment.timer;
    }

    public static void setTimer(PaidFragment fragment, Timer timer) {
        fragment.timer = timer;
    }

    public static Handler getHandler(PaidFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void showSummary(PaidSummaryModel paidSummaryModel) {
        tv_summary_amount.setText(getString(R.string.fee_amount, paidSummaryModel.getTotalAmount()));
        tv_summary_count.setText(getString(R.string.fee_summary_count, paidSummaryModel.getCount()));
    }

    /** A tutor opens the row's student. */
    @Override
    protected void onTutorRowClicked(FeeTransaction transaction) {
        openStudent(transaction);
    }

    /**
     * Only the id and the name are copied into the StudentBaseModel; the details screen also gets
     * the host activity's caretaker tutor id, so it loads for the same tutor as this list.
     */
    public void openStudent(FeeTransaction transaction) {
        StudentBaseModel student = new StudentBaseModel();
        student.studentId = transaction.studentId;
        student.name = transaction.getStudentName();
        startActivity(new Intent(getActivity(), StudentPaymentDetailsActivity.class)
                .putExtra(PaymentsActivity.PARAM_STUDENT, student)
                .putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, host().caretakerTutorId));
    }
}
