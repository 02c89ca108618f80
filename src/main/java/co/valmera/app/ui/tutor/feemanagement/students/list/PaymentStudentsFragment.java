/*
 * Shows the students in a list that grows as it scrolls, narrowed by a search text and a batch
 * filter, and opens a student's fee details on a tap. onCreateView inflates and injects, and
 * onViewReady wires the adapter and listeners. A load starts only when the host PaymentsActivity
 * reports this tab as shown, either at once or later through onLayoutReady. Each load asks the
 * presenter for the batches and for a page of students. These come back through showBatches, which
 * refills batchList for the filter dialog, and showStudents, which appends rows to the adapter.
 * loadStudents reads batchIds and selectedFilterOption each time it runs, so a changed filter
 * takes effect on the next load.
 */
package co.valmera.app.ui.tutor.feemanagement.students.list;

import android.app.Dialog;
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

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;

import app.feemanagement.mvp.StudentListMvpPresenter;
import app.feemanagement.mvp.StudentListMvpView;
import app.feemanagement.students.list.BatchFilterApplyListener;
import app.feemanagement.students.list.PaymentStudentsScrollListener;
import app.feemanagement.students.list.SearchQueryListener;
import app.feemanagement.students.list.filter.BatchFilterSelector;
import app.home.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The students tab of the tutor's payments screen: the institute's students, 10 a page, searched
 * by name and filtered by batch; a tap opens the student's fee details.
 */
public class PaymentStudentsFragment extends BaseFragment implements StudentListMvpView {

    /**
     * Injected in onCreateView before setView is called; it stays null if the fragment is
     * destroyed before its view was created, which is why onDestroy checks it.
     */
    @Inject
    public StudentListMvpPresenter<StudentListMvpView> presenter;

    public SearchView search_view;
    public TextView tv_filter;
    public RecyclerView rv_students;

    /**
     * Created empty in onViewReady; loadStudents(true) clears it and showStudents appends to it,
     * so it holds every row loaded since the last reset.
     */
    public FeeStudentsAdapter adapter;
    /** The label of the batch filter, shown on the filter button. */
    public String selectedFilterOption;
    /**
     * Refilled in place by showBatches and handed as it stands to each new filter dialog; it is
     * empty until the first batches arrive.
     */
    public ArrayList<BatchBaseModel> batchList = new ArrayList<>();
    /** The selected batches as "[3,7]", or null for all. */
    public String batchIds;
    /**
     * Cancelled in onDestroy; setTimer replaces it, so the timer held at destroy time is the one
     * cancelled.
     */
    public Timer timer = new Timer();
    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A load is already on its way (a tab shown both creates and selects its fragment). */
    public boolean reloadPosted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payment_students, container, false);
        // Binding comes first so the view fields exist, injection must precede setView, and the
        // root goes to the base fragment as its parent view.
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectPaymentStudentsFragment(this);
        presenter.setView(this);
        setParentView((ViewGroup) root);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // The adapter starts with no rows, and openStudent is its row-tap callback.
        adapter = new FeeStudentsAdapter(getActivity(), null, this::openStudent);
        rv_students.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_students.setAdapter(adapter);
        rv_students.addOnScrollListener(new PaymentStudentsScrollListener(this));
        search_view.setOnQueryTextListener(new SearchQueryListener(this));
        // Only the tab the host is showing loads now; any other tab loads later through
        // onLayoutReady.
        if (((PaymentsActivity) getActivity()).isShown(this)) {
            onLayoutReady();
        }
    }

    @Override
    public void onLayoutReady() {
        // Nothing is posted before the view exists or after it is gone. A second call made before
        // the posted load runs finds the flag set and returns, so the two calls lead to one load.
        if (getView() != null && !reloadPosted) {
            reloadPosted = true;
            // Posting defers the load to a later pass of the UI thread, and the flag is cleared
            // first so a later call can post again.
            getView().post(() -> {
                reloadPosted = false;
                presenter.loadBatches();
                loadStudents(true);
            });
        }
    }

    /**
     * With reset the list starts again from the first page, else the next page is added; a
     * caretaker sees the students of the tutor picked.
     */
    public void loadStudents(boolean reset) {
        // While no filter has been chosen the label stays null, so the button keeps the text from
        // its layout.
        if (selectedFilterOption != null) {
            tv_filter.setText(selectedFilterOption);
        }
        // The adapter is emptied at once, so rows from the previous search or filter are not shown
        // above the new first page.
        if (reset) {
            presenter.reset();
            adapter.setStudents(new ArrayList<>());
        }
        PaymentsActivity host = (PaymentsActivity) getActivity();
        // The ids differ only when another tutor's list is being viewed. For example,
        // caretakerTutorId 12 and ownTutorId 5 load tutor 12's students for the batch ids, while 5
        // and 5 call the plain load.
        if (host.caretakerTutorId != host.ownTutorId) {
            presenter.loadStudentsForBatch(host.caretakerTutorId, batchIds);
        } else {
            presenter.loadStudents(batchIds);
        }
    }

    /** The batch filter: tick batches, then apply. */
    public void onViewClicked() {
        // A new dialog is built on every click from batchList as it is now. The apply listener
        // receives this fragment, the selector and the dialog to act on.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_fee_batch_filter);
        BatchFilterSelector selector = new BatchFilterSelector(getActivity(), batchList);
        RecyclerView batches = dialog.findViewById(R.id.rv_batches);
        batches.setLayoutManager(new LinearLayoutManager(getActivity()));
        batches.setAdapter(selector);
        dialog.findViewById(R.id.btn_apply).setOnClickListener(new BatchFilterApplyListener(this, selector, dialog));
        dialog.show();
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> arrayList) {
        // Always appends and never replaces; a fresh list comes only from loadStudents(true)
        // clearing the adapter first.
        adapter.addStudents(arrayList);
    }

    @Override
    public void showBatches(TotalBatchesModel totalBatchesModel) {
        // Clears and refills the same list object. A null batch list in the answer leaves it
        // empty.
        batchList.clear();
        if (totalBatchesModel.getTotalBatches().getBatchesList() != null) {
            batchList.addAll(totalBatchesModel.getTotalBatches().getBatchesList());
        }
    }

    public void openStudent(StudentBaseModel student) {
        // Passes the student and the caretaker tutor id; the details screen reads the id with -1
        // as its default.
        startActivity(new Intent(getActivity(), StudentPaymentDetailsActivity.class)
                .putExtra(PaymentsActivity.PARAM_STUDENT, student)
                .putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, ((PaymentsActivity) getActivity()).caretakerTutorId));
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled even when the presenter was never injected.
        timer.cancel();
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
