package co.valmera.app.ui.tutor.feemanagement.paid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;

import app.home.ui.BaseFragment;

import feerecord.paid.PaidMvpPresenter;
import feerecord.paid.PaidMvpView;
import feerecord.paid.PaidRefreshListener;
import feerecord.paid.PaidSearchQueryListener;

import java.util.ArrayList;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The paid tab of the payments screen: the total collected and the paid fees, 20 a page, searched
 * by name and filtered by date; a tutor opens a row's student.
 */
public class PaidFragment extends BaseFragment implements PaidMvpView {

    @Inject
    public PaidMvpPresenter<PaidMvpView> presenter;

    public SwipeRefreshLayout swipe_refresh_layout;
    public SearchView search_view;
    public TextView tv_search;
    public TextView tv_filter;
    public TextView tv_summary_amount;
    public TextView tv_summary_count;
    public TextView tv_no_transactions;
    public RecyclerView rv_transactions;

    public PaidAdapter adapter;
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
        createComponent().injectPaidFragment(this);
        presenter.setView(this);
        setParentView((ViewGroup) root);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        adapter = new PaidAdapter(getActivity(), transaction -> {
            if (host().tutor) {
                openStudent(transaction);
            }
        });
        rv_transactions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_transactions.setAdapter(adapter);
        rv_transactions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager.findLastVisibleItemPosition() + 1 == manager.getItemCount()
                        && !presenter.isLoading() && presenter.isHasMore()) {
                    loadingNextPage = true;
                    presenter.loadTransactions(host().getStartDate(), host().getEndDate(), host().caretakerTutorId);
                }
            }
        });
        swipe_refresh_layout.setOnRefreshListener(new PaidRefreshListener(this));
        search_view.setOnQueryTextListener(new PaidSearchQueryListener(this));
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
                a(this);
            });
        }
    }

    /** Reloads the summary and the first page with the search and the date filter. */
    public static void a(PaidFragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.loadingNextPage = false;
        fragment.presenter.resetOffset();
        PaymentsActivity host = fragment.host();
        fragment.presenter.loadSummary(host.getStartDate(), host.getEndDate(), host.caretakerTutorId);
        fragment.presenter.loadTransactions(host.getStartDate(), host.getEndDate(), host.caretakerTutorId);
    }

    public static Timer b(PaidFragment fragment) {
        return fragment.timer;
    }

    public static void a(PaidFragment fragment, Timer timer) {
        fragment.timer = timer;
    }

    public static Handler c(PaidFragment fragment) {
        return fragment.handler;
    }

    public void onFilterClicked() {
        host().showDateFilter(() -> a(this));
    }

    public void onSearchClicked() {
        search_view.setVisibility(View.VISIBLE);
        search_view.setIconified(false);
    }

    @Override
    public void showSummary(PaidSummaryModel paidSummaryModel) {
        tv_summary_amount.setText(getString(R.string.fee_amount, paidSummaryModel.getTotalAmount()));
        tv_summary_count.setText(getString(R.string.fee_summary_count, paidSummaryModel.getCount()));
    }

    @Override
    public void showTransactions(ArrayList<FeeTransaction> arrayList) {
        adapter.showTransactions(arrayList, loadingNextPage);
        loadingNextPage = false;
        tv_no_transactions.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void openStudent(FeeTransaction transaction) {
        StudentBaseModel student = new StudentBaseModel();
        student.studentId = transaction.studentId;
        student.name = transaction.getStudentName();
        startActivity(new Intent(getActivity(), StudentPaymentDetailsActivity.class)
                .putExtra(PaymentsActivity.PARAM_STUDENT, student)
                .putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, host().caretakerTutorId));
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        if (presenter != null) {
            presenter.logout();
        }
        super.onDestroy();
    }
}
