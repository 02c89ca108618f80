package co.valmera.app.ui.tutor.feemanagement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

import app.home.ui.BaseFragment;


import java.util.ArrayList;
import java.util.Timer;

/**
 * What the paid, unpaid and upcoming tabs of the payments screen share: a total and the fees, 20 a
 * page, searched and filtered by date; a tutor taps an unpaid or upcoming row to remind its student.
 * Each tab gives its presenter's calls.
 */
public abstract class FeeInstalmentsFragment extends BaseFragment {

    public SwipeRefreshLayout swipe_refresh_layout;
    public SearchView search_view;
    public TextView tv_search;
    public TextView tv_filter;
    public TextView tv_summary_amount;
    public TextView tv_summary_count;
    public TextView tv_no_transactions;
    public RecyclerView rv_transactions;

    public FeeTransactionsAdapter<?> adapter;
    public Timer timer = new Timer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A load is already on its way (a tab shown both creates and selects its fragment). */
    public boolean reloadPosted;
    /** Set while the next page (not the first) is being loaded. */
    public boolean loadingNextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fee_transactions, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        inject();
        setParentView((ViewGroup) root);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        adapter = newAdapter(transaction -> {
            if (host().tutor) {
                onTutorRowClicked(transaction);
            } else {
                onStudentRowClicked(transaction);
            }
        });
        rv_transactions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_transactions.setAdapter(adapter);
        rv_transactions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager.findLastVisibleItemPosition() + 1 == manager.getItemCount()
                        && canLoadMore()) {
                    refreshData(true);
                }
            }
        });
        swipe_refresh_layout.setOnRefreshListener(refreshListener());
        search_view.setOnQueryTextListener(searchListener());
        if (host().isShown(this)) {
            onLayoutReady();
        }
    }

    public PaymentsActivity host() {
        return (PaymentsActivity) getActivity();
    }

    /** Loads the tab anew once the tab switch has cleared the filters. */
    @Override
    public void onLayoutReady() {
        if (getView() != null && !reloadPosted) {
            reloadPosted = true;
            getView().post(() -> {
                reloadPosted = false;
                refreshData(false);
            });
        }
    }

    /**
     * With nextPage the next 20 instalments are added; else the summary and the first page load
     * anew.
     */
    public void refreshData(boolean nextPage) {
        if (getActivity() == null) {
            return;
        }
        PaymentsActivity host = host();
        loadingNextPage = nextPage;
        if (!nextPage) {
            loadFirstPageAndSummary(host.getStartDate(), host.getEndDate(), host.caretakerTutorId);
        }
        loadPage(host.getStartDate(), host.getEndDate(), host.caretakerTutorId);
    }

    protected abstract void inject();

    protected FeeTransactionsAdapter<?> newAdapter(FeeTransactionsAdapter.OnTransactionClickListener listener) {
        return new UnpaidUpcomingAdapter(getActivity(), listener);
    }

    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return () -> {
            swipe_refresh_layout.setRefreshing(false);
            refreshData(false);
        };
    }

    protected abstract boolean canLoadMore();

    protected abstract SearchView.OnQueryTextListener searchListener();

    /** Starts the paging anew and loads the total. */
    protected abstract void loadFirstPageAndSummary(String startDate, String endDate, int caretakerTutorId);

    protected abstract void loadPage(String startDate, String endDate, int caretakerTutorId);

    /** Sends the reminder a tutor confirmed (the unpaid and upcoming tabs). */
    protected void sendReminder(FeeTransaction transaction) {
    }

    protected abstract void detachPresenter();

    /** A tutor's tap on a row. */
    protected void onTutorRowClicked(FeeTransaction transaction) {
        confirmReminder(transaction);
    }

    /** A student's or parent's tap on a row. */
    protected void onStudentRowClicked(FeeTransaction transaction) {
    }

    public void onFilterClicked() {
        host().showDateFilter(() -> refreshData(false));
    }

    public void onSearchClicked() {
        search_view.setVisibility(View.VISIBLE);
        search_view.setIconified(false);
    }

    public void confirmReminder(FeeTransaction transaction) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.fee_send_reminder)
                .setPositiveButton(R.string.fee_send, (dialog, which) ->
                        sendReminder(transaction))
                .setNegativeButton(R.string.fee_cancel, null)
                .show();
    }

    public void showTransactions(ArrayList<FeeTransaction> feeTransactionList) {
        adapter.showTransactions(feeTransactionList, loadingNextPage);
        loadingNextPage = false;
        tv_no_transactions.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        detachPresenter();
        super.onDestroy();
    }
}
