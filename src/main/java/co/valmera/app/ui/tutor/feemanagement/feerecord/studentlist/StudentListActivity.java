/*
 * Lets the tutor tick students from a paged, searchable list that can be filtered by batch.
 * onCreate binds the views, injects the presenter, and copies any students already ticked. It
 * wires an adapter that shares both the students list and the selected list with this activity,
 * and hands itself to scroll and search helper classes. It then loads the batches and the first
 * page. The static getters and setters are how those helpers and the filter listener read and
 * change the activity's state. Done returns the selected list and the current batch ids.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.FeeStudentsAdapter;

import app.feemanagement.mvp.BatchFilterApplyListener;
import app.feemanagement.mvp.StudentListMvpPresenter;
import app.feemanagement.mvp.StudentListMvpView;
import app.feemanagement.mvp.StudentListScrollListener;
import app.feemanagement.mvp.StudentSearchQueryListener;
import app.ui.batch.select.BatchFilterSelector;

import java.util.ArrayList;
import java.util.Timer;

import javax.inject.Inject;

/**
 * Picks the students of a new fee record: the institute's students, 10 a page, searched and
 * filtered by batch; Done hands the ticked ones back as "param_selected_students" (they may come
 * in the same way).
 */
public class StudentListActivity extends BaseActivity implements StudentListMvpView {

    /**
     * This intent key is used in both directions: for students already ticked on the way in and
     * for the final selection on the way out.
     */
    public static final String PARAM_SELECTED_STUDENTS = "param_selected_students";
    public static final String PARAM_BATCH_IDS = "param_batch_ids";

    @Inject
    public StudentListMvpPresenter<StudentListMvpView> presenter;

    public SearchView search_view;
    public TextView tv_filter;
    public RecyclerView rv_students;
    public Button btn_done;

    /** The selected batches as "[3,7]", or null for all. */
    public String batchIds;
    /**
     * Replaced by showBatches or setBatches, and shown in the filter dialog.
     */
    public ArrayList<BatchList> batches = new ArrayList<>();
    public boolean filterApplied;
    /**
     * Set to the selected list's size by the adapter callback after every row tap.
     */
    public int selectedCount;
    public ArrayList<StudentBaseModel> students = new ArrayList<>();
    public ArrayList<StudentBaseModel> selectedStudents = new ArrayList<>();
    public FeeStudentsAdapter adapter;
    /**
     * Swapped through setTimer, so onDestroy cancels whichever Timer is current at that moment.
     */
    public Timer timer = new Timer();
    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // Binding must come first because the lines below use the bound views. Injection must come
        // before setView because presenter is null until then.
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectStudentListActivity(this);
        presenter.setView(this);
        ArrayList<StudentBaseModel> given = getIntent().getParcelableArrayListExtra(PARAM_SELECTED_STUDENTS);
        if (given != null) {
            // The given students are copied into the existing list rather than replacing it. That
            // keeps one list object shared by the adapter and Done.
            selectedStudents.addAll(given);
        }
        // The adapter adds and removes entries in selectedStudents itself. The callback only
        // refreshes the count.
        adapter = new FeeStudentsAdapter(this, selectedStudents, student -> selectedCount = selectedStudents.size());
        // The adapter holds this same list, so clearing or appending to students changes its rows.
        adapter.setStudents(students);
        rv_students.setLayoutManager(new LinearLayoutManager(this));
        rv_students.setAdapter(adapter);
        rv_students.addOnScrollListener(new StudentListScrollListener(this));
        search_view.setOnQueryTextListener(new StudentSearchQueryListener(this));
        btn_done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PARAM_SELECTED_STUDENTS, selectedStudents).putExtra(PARAM_BATCH_IDS, batchIds));
            finish();
        });
        presenter.loadBatches();
        // batchIds is still null here, so the first load covers all batches.
        refreshStudents(this);
    }

    /** Loads the list anew from the first page. */
    public static void refreshStudents(StudentListActivity activity) {
        // The order is: reset the presenter, empty the shared list, tell the adapter, then load
        // for the current batchIds. Results are appended through showStudents.
        activity.presenter.reset();
        activity.students.clear();
        activity.adapter.notifyDataSetChanged();
        activity.presenter.loadStudents(activity.batchIds);
    }

    public static void setBatches(StudentListActivity activity, ArrayList<BatchList> batches) {
        activity.batches = batches;
    }

    public static ArrayList<BatchList> getBatches(StudentListActivity activity) {
        return activity.batches;
    }

    /** Whether a batch filter is on; the filter button says so. */
    public static void setFilterApplied(StudentListActivity activity, boolean filterApplied) {
        activity.filterApplied = filterApplied;
        // batchIds must be non-null when a filter is on. Its piece count is the batch count:
        // "[3,7]" splits into 2.
        activity.tv_filter.setText(filterApplied
                ? activity.getString(R.string.fee_n_batches, activity.batchIds.split(",").length)
                : activity.getString(R.string.fee_all_batches));
    }

    public static void setSelectedCount(StudentListActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
    }

    public static void setStudents(StudentListActivity activity, ArrayList<StudentBaseModel> students) {
        // Both fields are replaced together so the activity and the adapter keep pointing at one
        // list.
        activity.students = students;
        activity.adapter.setStudents(students);
    }

    /** A new batch filter starts the selection again. */
    public static void setSelectedStudents(StudentListActivity activity, ArrayList<StudentBaseModel> selected) {
        // Done returns this list, and the adapter ticks and unticks rows in it. Both references
        // must change together.
        activity.selectedStudents = selected;
        activity.adapter.selected = selected;
        activity.adapter.notifyDataSetChanged();
    }

    public static Timer getTimer(StudentListActivity activity) {
        return activity.timer;
    }

    public static void setTimer(StudentListActivity activity, Timer timer) {
        activity.timer = timer;
    }

    public static Handler getHandler(StudentListActivity activity) {
        return activity.handler;
    }

    /** The batch filter: tick batches, then apply. */
    public void onViewClicked() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_fee_batch_filter);
        BatchFilterSelector selector = new BatchFilterSelector(this, batches);
        RecyclerView list = dialog.findViewById(R.id.rv_batches);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(selector);
        dialog.findViewById(R.id.btn_apply).setOnClickListener(new BatchFilterApplyListener(this, selector, dialog));
        dialog.show();
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> arrayList) {
        // Each page is appended to the shared students list.
        adapter.addStudents(arrayList);
    }

    @Override
    public void showBatches(TotalBatchesModel totalBatchesModel) {
        // A response with no batch list leaves the earlier batches in place.
        if (totalBatchesModel.getTotalBatches().getBatchesList() != null) {
            batches = totalBatchesModel.getTotalBatches().getBatchesList();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the presenter detached before the activity is torn down.
        timer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }
}
