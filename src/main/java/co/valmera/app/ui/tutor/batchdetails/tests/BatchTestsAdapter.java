/*
 * Shows one list of batch tests, binding each test's name, tutor, type and start time into a row
 * and sending a tap to the online or the other listener by the test's type. It reads tests for
 * both the count and the rows. It exposes tests, filteredTests and the item action listener for
 * BatchTestsFilter, which getFilter builds around this adapter. The past flag, fixed at
 * construction, picks the date format.
 */
package co.valmera.app.ui.tutor.batchdetails.tests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;

import app.constants.AppConstants;
import app.tutor.batchtests.BatchTestsFilter;
import app.tutor.batchtests.BatchTestsPresenter;
import app.tutor.batchtests.BatchTestsView;

import java.util.ArrayList;

/**
 * A list of batch tests (name, tutor, time, type); a tap goes to the online or the offline test
 * listener by the test's type. Filtered by test or tutor name through BatchTestsFilter.
 */
public class BatchTestsAdapter extends RecyclerView.Adapter<BatchTestsAdapter.TestViewHolder> implements Filterable {

    /** A tap on a test. */
    public interface OnTestClickedListener {
        void onTestClicked(TestBaseModel testModel);
    }

    /** Told after each search filter. */
    public interface ItemActionListener {
        void onFilterApplied();
    }

    /**
     * Must stay non-null: the constructor turns null into an empty list, but setTests stores
     * whatever it gets, and getItemCount calls size() on it.
     */
    public ArrayList<TestBaseModel> tests;
    /**
     * Starts null and is only stored and returned here; rows are bound from tests.
     */
    public ArrayList<TestBaseModel> filteredTests;
    public final BatchTestsPresenter<BatchTestsView> presenter;
    public final OnTestClickedListener testClickedListener;
    public final OnTestClickedListener onlineTestClickedListener;
    public final ItemActionListener itemActionListener;
    public final boolean past;

    public BatchTestsAdapter(BatchTestsPresenter<BatchTestsView> presenter, ArrayList<TestBaseModel> tests, boolean past,
                             OnTestClickedListener testClickedListener, OnTestClickedListener onlineTestClickedListener,
                             ItemActionListener itemActionListener) {
        this.presenter = presenter;
        this.tests = tests == null ? new ArrayList<>() : tests;
        this.past = past;
        this.testClickedListener = testClickedListener;
        this.onlineTestClickedListener = onlineTestClickedListener;
        this.itemActionListener = itemActionListener;
    }

    public ArrayList<TestBaseModel> getTests() {
        return tests;
    }

    public void setTests(ArrayList<TestBaseModel> tests) {
        this.tests = tests;
    }

    public ArrayList<TestBaseModel> getFilteredTests() {
        return filteredTests;
    }

    public void setFilteredTests(ArrayList<TestBaseModel> filteredTests) {
        this.filteredTests = filteredTests;
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    @Override
    public Filter getFilter() {
        // A new filter on each call, wrapping this adapter.
        return new BatchTestsFilter(this);
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_test, parent, false));
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        TestBaseModel test = tests.get(position);
        // Only the Online value counts as online; any other type is shown and handled as offline.
        boolean online = test.getTestType() == AppConstants.TEST_TYPE.Online.getValue();
        holder.tv_test_name.setText(test.getTestName());
        holder.tv_tutor_name.setText(test.getTutorName());
        holder.tv_test_type.setText(online ? R.string.test_type_online : R.string.test_type_offline);
        // Past tests show formatTestDate and ongoing ones formatTestDateTimeLocal, both from the
        // presenter on the raw start time.
        holder.tv_test_time.setText(past ? presenter.formatTestDate(test.getStartTime()) : presenter.formatTestDateTimeLocal(test.getStartTime()));
        // The lambda captures this test and its type at bind time; a recycled row gets a new
        // lambda on its next bind.
        holder.itemView.setOnClickListener(v -> (online ? onlineTestClickedListener : testClickedListener).onTestClicked(test));
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public static class TestViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_test_name;
        public final TextView tv_tutor_name;
        public final TextView tv_test_time;
        public final TextView tv_test_type;

        public TestViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a row does no findViewById.
            tv_test_name = itemView.findViewById(R.id.tv_test_name);
            tv_tutor_name = itemView.findViewById(R.id.tv_tutor_name);
            tv_test_time = itemView.findViewById(R.id.tv_test_time);
            tv_test_type = itemView.findViewById(R.id.tv_test_type);
        }
    }
}
