/*
 * Shows a batch's tests in two lists, ongoing and past, each in its own BatchTestsAdapter, with
 * headers and an empty state kept in step with the lists' sizes. The batch comes from the host
 * activity's intent, the presenter loads its tests once layout is ready, and each load rebuilds
 * both adapters. The presenter's tutor check decides whether the add-test views show. Taps reach
 * this fragment through TestClickListener and OnlineTestClickListener objects, showTestLink opens
 * a test link in WebTestActivity, and screens started with REQUEST_TEST trigger a reload when they
 * return RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.tests;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import app.home.ui.BaseFragment;
import app.tutor.batchtests.BatchTestsPresenter;
import app.tutor.batchtests.BatchTestsView;
import app.tutor.batchtests.OnlineTestClickListener;
import app.tutor.batchtests.SearchCloseListener;
import app.tutor.batchtests.SearchHideClickListener;
import app.tutor.batchtests.SearchQueryListener;
import app.tutor.batchtests.TestClickListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A batch's tests tab (tutor's and student's batch details): ongoing and past tests, searched by
 * test or tutor name. A tutor adds a test and opens one to manage it (with the batch's test
 * permission); a student opens an offline test's result or takes an online test.
 */
public class BatchDetailsTestsFragment extends BaseFragment implements BatchTestsView, BatchTestsAdapter.ItemActionListener {

    /**
     * Shared by the create-test and manage-test screens; a RESULT_OK from either reloads the
     * lists.
     */
    public static final int REQUEST_TEST = 1301;

    @Inject
    public BatchTestsPresenter<BatchTestsView> presenter;

    public TextView tv_search;
    public SearchView search_view;
    public RecyclerView rv_ongoing_tests;
    public RecyclerView rv_past_tests;
    public TextView tv_ongoing;
    public TextView tv_past;
    public View ll_no_tests;
    public TextView tv_add_test;

    /** The ongoing tests (searched with the past ones). */
    public BatchTestsAdapter testsAdapter;
    /** The past tests. */
    public BatchTestsAdapter searchAdapter;
    public String batchCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_batch_tests, container, false);
        // The binding is built directly on the inflated root; the fields it fills are used from
        // onViewReady on.
        setUnbinder(new BatchDetailsTestsFragment_ViewBinding(this, root));
        createComponent().injectBatchDetailsTestsFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        BatchBaseModel batch = getActivity().getIntent().getParcelableExtra("param_batch_details");
        // A missing extra leaves batchCode null, which onLayoutReady takes as nothing to load.
        batchCode = batch == null ? null : batch.getBatchCode();
        boolean tutor = presenter.isTutor();
        tv_add_test.setVisibility(tutor ? View.VISIBLE : View.GONE);
        // b_add_test is not stored as a field by the binding, so it is looked up by id here.
        view.findViewById(R.id.b_add_test).setVisibility(tutor ? View.VISIBLE : View.GONE);
        rv_ongoing_tests.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_past_tests.setLayoutManager(new LinearLayoutManager(getActivity()));
        search_view.setOnSearchClickListener(new SearchHideClickListener(this));
        search_view.setOnCloseListener(new SearchCloseListener(this));
        search_view.setOnQueryTextListener(new SearchQueryListener(this));
        // Installs empty adapters first, so both adapters exist and the empty state shows before
        // the first load or any search.
        showBatchTests(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void onLayoutReady() {
        if (batchCode != null) {
            presenter.loadBatchTests(batchCode);
        }
    }

    @Override
    public void showBatchTests(ArrayList<TestBaseModel> ongoingTests, ArrayList<TestBaseModel> pastTests) {
        // Each load replaces both adapters rather than updating them; the past flag only changes
        // how start times are formatted.
        testsAdapter = new BatchTestsAdapter(presenter, ongoingTests, false, new TestClickListener(this), new OnlineTestClickListener(this), this);
        searchAdapter = new BatchTestsAdapter(presenter, pastTests, true, new TestClickListener(this), new OnlineTestClickListener(this), this);
        rv_ongoing_tests.setAdapter(testsAdapter);
        rv_past_tests.setAdapter(searchAdapter);
        onFilterApplied();
    }

    /** Shows each list's header only when it has tests, and the empty state when neither has. */
    @Override
    public void onFilterApplied() {
        tv_ongoing.setVisibility(testsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        tv_past.setVisibility(searchAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // Example: with 0 ongoing and 3 past tests, the ongoing header hides, the past header
        // shows and the empty state hides.
        ll_no_tests.setVisibility(testsAdapter.getItemCount() + searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public BatchTestsAdapter getTestsAdapter() {
        return testsAdapter;
    }

    public BatchTestsAdapter getSearchAdapter() {
        return searchAdapter;
    }

    /** The search label opens the search box. */
    public void onSearchClicked() {
        // setIconified(false) expands the search box, and the label is hidden so only one of the
        // two shows.
        search_view.setIconified(false);
        tv_search.setVisibility(View.GONE);
    }

    public void onAddTestClicked() {
        startActivityForResult(new Intent(getActivity(), CreateTestActivity.class)
                .putExtra("param_batch_code", batchCode), REQUEST_TEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEST && resultCode == android.app.Activity.RESULT_OK) {
            presenter.loadBatchTests(batchCode);
        }
    }

    public BatchDetailsActivity getBatchDetailsActivity() {
        // Throws ClassCastException when the fragment sits in any activity other than
        // BatchDetailsActivity.
        return (BatchDetailsActivity) getActivity();
    }

    /** A co-owner's batch may switch tests off for co-owners (a "tests" setting of value 0). */
    public boolean hasTestPermission() {
        // Any setting whose name contains "test" in any case, with value 0, denies: a "Tests"
        // setting of 0 returns false, one of 1 is passed over, and a null or missing list allows.
        ArrayList<BatchCoownerSettingsModel> settings = (ArrayList<BatchCoownerSettingsModel>) getActivity().getIntent().getSerializableExtra("param_coowner_settings");
        if (settings != null) {
            for (BatchCoownerSettingsModel setting : settings) {
                if (setting.getName() != null && setting.getName().toLowerCase().contains("test") && setting.getValue() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The tutor manages a test: stats, marks, sections, update and delete. */
    public void openTestFlow(TestBaseModel test, boolean online) {
        // Started for a result so that a RESULT_OK from that screen reloads the lists.
        startActivityForResult(new Intent(getActivity(), TestPerformanceActivity.class)
                .putExtra("param_batch_test", test)
                .putExtra("param_batch_code", batchCode)
                .putExtra("param_is_online", online), REQUEST_TEST);
    }

    /** A student or parent sees the student's result of a test. */
    public void openTest(TestBaseModel test) {
        // Started without a request code, so returning from it never reloads the lists.
        startActivity(new Intent(getActivity(), StudentTestPerformanceActivity.class)
                .putExtra("param_batch_test", test)
                .putExtra("param_batch_code", batchCode));
    }

    @Override
    public void showTestLink(TestLinkModel.TestLink testLink, TestBaseModel batchTestModel) {
        // Only the link's URL and the test are passed on.
        startActivity(new Intent(getActivity(), WebTestActivity.class)
                .putExtra(WebTestActivity.PARAM_TEST_LINK, testLink.getUrl())
                .putExtra(WebTestActivity.PARAM_BATCH_TEST, batchTestModel));
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
