/*
 * Runs the home batches tab. Classroom batches go in a sortable, filterable BatchListAdapter, and
 * online batches go in a separate OnlineBatchAdapter. Both are filled by showBatchList after the
 * presenter fetches the list. That fetch happens when the home selects the tab and when the user
 * pulls to refresh; the pull-to-refresh spinner stands in for the progress dialog. Batch taps go
 * through BatchClickForwarder and join requests through BatchSearchListener. Both are bound to
 * this fragment and use the static accessors below to open a batch or reach the search dialog.
 */
package co.valmera.app.ui.student.home.batcheslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.batch.student.StudentBatchList;
import co.valmera.app.data.model.batch.student.StudentBatchListModel;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;

import app.home.ui.BaseFragment;
import app.mobile.client.ui.common.options.dialog.AddOptionCallback;
import app.mobile.client.ui.common.options.dialog.SearchDialog;
import app.student.home.batches.BatchClickForwarder;
import app.student.home.batches.BatchSearchListener;
import app.student.home.batches.BatchesPresenter;
import app.student.home.batches.BatchesView;
import app.student.home.batches.OnlineBatchAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The student's (or parent's) home tab of batches: classroom batches, online batches, sort, the
 * home search, a join request by batch code, and the free study material.
 */
public class BatchesFragment extends BaseFragment implements BatchesView {

    @Inject
    public BatchesPresenter<BatchesView> presenter;

    public RecyclerView rv_batches;
    public RecyclerView rv_online_batches;
    public SwipeRefreshLayout swipe_refresh_layout;
    public View ll_no_batches;
    public LinearLayout ll_sort_type;
    public TextView tv_sort_type;
    public TextView tv_free_study_material;

    public BatchListAdapter batchAdapter;
    public OnlineBatchAdapter onlineBatchAdapter;
    public PopupMenu sortMenu;
    public SearchDialog searchDialog;
    /** The tab a batch opens on; null opens its first tab. */
    public String batchOpenMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_student_batch_list, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectStudentBatchesFragment(this);
        presenter.setView(this);
        // Registers the root with the base fragment; what it is used for is not shown here.
        setParentView((ViewGroup) root);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        rv_batches.setLayoutManager(new LinearLayoutManager(getActivity()));
        batchAdapter = new BatchListAdapter(presenter, new BatchClickForwarder(this));
        rv_batches.setAdapter(batchAdapter);
        rv_online_batches.setLayoutManager(new LinearLayoutManager(getActivity()));
        onlineBatchAdapter = new OnlineBatchAdapter(getActivity(), new ArrayList<>());
        rv_online_batches.setAdapter(onlineBatchAdapter);
        // A pull-to-refresh runs the same fetch as selecting the tab, and the spinner follows
        // showProgressDialog and dismissDialog.
        swipe_refresh_layout.setOnRefreshListener(presenter::fetchBatchList);

        sortMenu = new PopupMenu(getActivity(), ll_sort_type);
        sortMenu.getMenuInflater().inflate(R.menu.menu_batches_sort, sortMenu.getMenu());
        // The label set here is also the record of the chosen sort: showBatchList reads it back to
        // keep the same order after a reload.
        sortMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.sort_option_course_name) {
                tv_sort_type.setText(R.string.sort_by_course_name);
                batchAdapter.sortByCourseName();
            } else {
                tv_sort_type.setText(R.string.sort_by_batch_name);
                batchAdapter.sortByName();
            }
            return true;
        });
    }

    /** The home shows this tab: its batches load and the home search filters them. */
    public void onTabSelected() {
        if (presenter == null) {
            return;
        }
        presenter.fetchBatchList();
        if (getActivity() instanceof BaseHomeActivity) {
            ((BaseHomeActivity) getActivity()).setSearchBarCallback((tag, query) -> {
                if (tag.equals(getString(R.string.view_pager_home_batches))) {
                    batchAdapter.getFilter().filter(query);
                    onlineBatchAdapter.filterBatches(query);
                }
            });
        }
    }

    /** The home's add button: a dialog takes the code of the batch to ask to join. */
    public void onAddBatchClicked() {
        // The one-slot array is handed to the dialog before its listener exists; the listener is
        // made only after searchDialog is assigned, and goes into the same slot.
        AddOptionCallback[] callback = new AddOptionCallback[1];
        searchDialog = new SearchDialog(getActivity(), getString(R.string.title_join_batch), callback);
        callback[0] = new BatchSearchListener(this);
        searchDialog.show();
    }

    @Override
    public void showBatchList(StudentBatchListModel.StudentBatchListData data) {
        // Missing lists count as empty, so the visibility rules below still work.
        ArrayList<StudentBatchList> batches = data.getBatchesList() != null ? data.getBatchesList() : new ArrayList<>();
        ArrayList<StudentBatchList> online = data.getOnlineBatchList() != null ? data.getOnlineBatchList() : new ArrayList<>();
        // The adapter's original list is cleared before the new items go in, so a reload starts
        // from the new data rather than from an older filter base.
        BatchListAdapter.setOriginalList(batchAdapter, null);
        BatchListAdapter.setItems(batchAdapter, batches);
        // Any label other than the course-name one, including the layout's starting text, sorts by
        // batch name.
        if (tv_sort_type.getText().toString().equals(getString(R.string.sort_by_course_name))) {
            batchAdapter.sortByCourseName();
        } else {
            batchAdapter.sortByName();
        }
        onlineBatchAdapter.clearBatches();
        onlineBatchAdapter.addBatches(online);
        rv_online_batches.setVisibility(online.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty state shows only when both the classroom and online lists are empty.
        ll_no_batches.setVisibility(batches.isEmpty() && online.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressDialog() {
        swipe_refresh_layout.setRefreshing(true);
    }

    @Override
    public void dismissDialog() {
        swipe_refresh_layout.setRefreshing(false);
    }

    public void onSortBatchListClicked() {
        sortMenu.show();
    }

    public void openFreeStudyMaterial() {
        startActivity(new Intent(getActivity(), FreeResourcesActivity.class));
    }

    /**
     * A null mode adds no tab extra, so the details screen opens its first tab.
     */
    public static void openBatch(BatchesFragment fragment, StudentBatchList batch, String mode) {
        Intent intent = new Intent(fragment.getActivity(), StudentBatchDetailsActivity.class);
        intent.putExtra("param_batch_details", batch);
        if (mode != null) {
            intent.putExtra("param_open_tab", mode);
        }
        fragment.startActivity(intent);
    }

    public static String getBatchOpenMode(BatchesFragment fragment) {
        return fragment.batchOpenMode;
    }

    public static SearchDialog getSearchDialog(BatchesFragment fragment) {
        return fragment.searchDialog;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
