/*
 * Builds the recipient picker from the batches and already chosen students passed in the intent.
 * selectedStudentMap is the single record of the choice: showBatch reads it to tick rows,
 * refreshSelectedItems copies it into the chip list, and onDoneClicked returns its values. The
 * chip adapter is created before refreshSelectedItems runs, because that method notifies it.
 * showBatch(0) at the end of onCreate fills the student list right away instead of waiting for the
 * spinner.
 */
package co.valmera.app.ui.tutor.composemessage.selectstudents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemAdapter;
import co.valmera.app.ui.tutor.composemessage.SelectedItemsAdapter;

import app.tutor.composemessage.selectstudents.SelectStudentsCallback;
import app.tutor.composemessage.selectstudents.SelectStudentsMvpPresenter;
import app.tutor.composemessage.selectstudents.StudentDeletionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Picks recipients batch by batch: the chosen batch's students are checked or unchecked, the chosen
 * ones (from every batch, once each) show as chips, and "done" hands them back.
 */
public class SelectStudentFromBatchesActivity extends BaseActivity implements SelectStudentFromBatchesView {

    /** The batches (with their students) to pick from. */
    public static final String PARAM_BATCHES = "param_batches";
    /** In: the students already chosen; out: the students chosen now. */
    public static final String PARAM_SELECTED_STUDENTS = "param_selected_students";

    @Inject
    public SelectStudentsMvpPresenter<SelectStudentFromBatchesView> presenter;

    public Spinner sp_batches;
    public RecyclerView rv_students;
    public View ll_recipients;
    public RecyclerView rv_selected;

    public ArrayList<BatchList> batches;
    public SelectMultiItemAdapter studentsAdapter;
    /**
     * Keyed by student id, so a student listed in several batches is chosen at most once;
     * LinkedHashMap keeps insertion order, which both the chips and the returned list follow.
     */
    public final Map<Integer, StudentBaseModel> selectedStudentMap = new LinkedHashMap<>();
    /**
     * Backing list of the chip adapter; refreshSelectedItems rebuilds it in place from
     * selectedStudentMap.
     */
    public final List<Selectable> selectedItems = new ArrayList<>();
    public SelectedItemsAdapter selectedItemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_students_from_batches);
        getActivityComponent().injectSelectStudentFromBatchesActivity(this);
        presenter.setView(this);
        sp_batches = findViewById(R.id.sp_batches);
        rv_students = findViewById(R.id.rv_students);
        ll_recipients = findViewById(R.id.ll_recipients);
        rv_selected = findViewById(R.id.rv_selected);
        findViewById(R.id.tv_done).setOnClickListener(v -> onDoneClicked());

        // A missing extra becomes an empty list, so the spinner and showBatch see no batches
        // rather than null.
        batches = getIntent().getParcelableArrayListExtra(PARAM_BATCHES);
        if (batches == null) {
            batches = new ArrayList<>();
        }
        ArrayList<StudentBaseModel> chosen = getIntent().getParcelableArrayListExtra(PARAM_SELECTED_STUDENTS);
        if (chosen != null) {
            for (StudentBaseModel student : chosen) {
                // A later entry with the same id replaces an earlier one, so duplicates in the
                // extra collapse to a single chip.
                selectedStudentMap.put(student.getStudentId(), student);
            }
        }
        StudentDeletionListener deletionListener = new StudentDeletionListener(this);
        // The listener gets the item first, so the batch list and the visibility check afterwards
        // see the state after the deletion.
        selectedItemsAdapter = new SelectedItemsAdapter(selectedItems, item -> {
            deletionListener.onItemDeleted(item);
            // the removed student's row is unchecked too
            showBatch(sp_batches.getSelectedItemPosition());
            ll_recipients.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
        });
        rv_selected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_selected.setAdapter(selectedItemsAdapter);
        rv_students.setLayoutManager(new LinearLayoutManager(this));
        // Must come after selectedItemsAdapter is created, since refreshSelectedItems calls
        // notifyDataSetChanged on it; this fills the chips from the initial choice.
        refreshSelectedItems(this);
        ll_recipients.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);

        // Spinner position i is batch i, so the position given to showBatch indexes batches
        // directly.
        List<String> names = new ArrayList<>();
        for (BatchList batch : batches) {
            names.add(batch.getName());
        }
        sp_batches.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        sp_batches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showBatch(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With no batches this is an out-of-range 0, which showBatch turns into an empty list.
        showBatch(0);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /** Lists a batch's students, those already chosen checked. */
    public void showBatch(int position) {
        ArrayList<StudentBaseModel> students = new ArrayList<>();
        // A position outside the list (for example 0 with no batches) or a batch whose students
        // are null gives an empty list instead of an exception.
        if (position >= 0 && position < batches.size() && batches.get(position).getStudents() != null) {
            students.addAll(batches.get(position).getStudents());
        }
        for (StudentBaseModel student : students) {
            // The flag is recomputed from the map each time a batch is shown, so it agrees with
            // the chips whichever batch the student was chosen in.
            student.setIsSelected(selectedStudentMap.containsKey(student.getStudentId()));
        }
        // A new adapter for each batch; studentsAdapter always refers to the one on screen, which
        // getStudentsAdapter returns.
        studentsAdapter = new SelectMultiItemAdapter(students, null);
        rv_students.setAdapter(studentsAdapter);
        new SelectStudentsCallback(this).onFilterComplete();
    }

    public void onDoneClicked() {
        // The map's values are copied into a new list in insertion order before being put in the
        // result.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PARAM_SELECTED_STUDENTS, new ArrayList<>(selectedStudentMap.values())));
        finish();
    }

    /**
     * These static getters return the live objects, not copies, so changes made through them show
     * up in this activity.
     */
    public static SelectMultiItemAdapter getStudentsAdapter(SelectStudentFromBatchesActivity activity) {
        return activity.studentsAdapter;
    }

    public static List<Selectable> getSelectedItems(SelectStudentFromBatchesActivity activity) {
        return activity.selectedItems;
    }

    public static SelectedItemsAdapter getSelectedItemsAdapter(SelectStudentFromBatchesActivity activity) {
        return activity.selectedItemsAdapter;
    }

    public static Map<Integer, StudentBaseModel> getSelectedStudentMap(SelectStudentFromBatchesActivity activity) {
        return activity.selectedStudentMap;
    }

    /** The chips follow the selected-student map. */
    public static void refreshSelectedItems(SelectStudentFromBatchesActivity activity) {
        // Clearing and refilling keeps the same list instance the chip adapter was built on, so
        // notifyDataSetChanged is enough to redraw it.
        activity.selectedItems.clear();
        activity.selectedItems.addAll(activity.selectedStudentMap.values());
        activity.selectedItemsAdapter.notifyDataSetChanged();
    }
}
