/*
 * Shows the student's batches from items, the currently visible list, while originalList keeps the
 * full set once filtering starts. Each getFilter call makes a new BatchListFilter over this
 * adapter, and the static helpers read and replace the two lists. The presenter formats each
 * batch's timings. A tap on a row's card goes through the holder's onMainClicked to the
 * OnBatchClickedListener, with the batch at that row in the visible list. Sorting reorders both
 * lists with the same comparator, so clearing a filter keeps the chosen order.
 */
package co.valmera.app.ui.student.home.batcheslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.batch.student.StudentBatchList;

import app.common.callbacks.ChapterSelectCallback;
import app.student.home.batches.BatchListFilter;
import app.student.home.batches.BatchesPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The student's classroom batches: name, course, subject and weekdays; a row opens its batch.
 */
public class BatchListAdapter extends RecyclerView.Adapter<BatchListAdapter.BatchItemViewHolder> implements Filterable {

    public final BatchesPresenter<?> presenter;
    public final OnBatchClickedListener listener;
    public ArrayList<StudentBatchList> items = new ArrayList<>();
    /** The full list while a filter shows part of it; null until the first filter. */
    public ArrayList<StudentBatchList> originalList;
    public ChapterSelectCallback filterCallback;

    public BatchListAdapter(BatchesPresenter<?> presenter, OnBatchClickedListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public BatchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BatchItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_batch_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BatchItemViewHolder holder, int position) {
        StudentBatchList batch = items.get(position);
        holder.tv_batch_name.setText(batch.getName());
        holder.tv_course_name.setText(batch.getCourseName());
        holder.tv_subject_name.setText(batch.getSubjectName());
        // A batch without timings shows an empty line instead of passing null to the presenter.
        holder.tv_timings.setText(batch.getTimings() != null ? presenter.formatTimings(batch.getTimings()) : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new BatchListFilter(this);
    }

    public void sortByName() {
        // String.valueOf turns a null name into "null", so it sorts as that word instead of
        // throwing; lowercasing puts "algebra" before "Physics".
        sort(Comparator.comparing(b -> String.valueOf(b.getName()).toLowerCase()));
    }

    public void sortByCourseName() {
        sort(Comparator.comparing(b -> String.valueOf(b.getCourseName()).toLowerCase()));
    }

    private void sort(Comparator<StudentBatchList> comparator) {
        Collections.sort(items, comparator);
        // originalList is null until the first filter, so before then only the visible list is
        // sorted.
        if (originalList != null) {
            Collections.sort(originalList, comparator);
        }
        notifyDataSetChanged();
    }

    public static ArrayList<StudentBatchList> getOriginalList(BatchListAdapter adapter) {
        return adapter.originalList;
    }

    public static void setOriginalList(BatchListAdapter adapter, ArrayList<StudentBatchList> list) {
        adapter.originalList = list;
    }

    /**
     * A new list holding the same batch objects, so reordering or filtering the copy leaves items
     * untouched.
     */
    public static ArrayList<StudentBatchList> copyItems(BatchListAdapter adapter) {
        return new ArrayList<>(adapter.items);
    }

    public static void setItems(BatchListAdapter adapter, ArrayList<StudentBatchList> list) {
        // Replaces the visible list without touching originalList.
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }

    public static ChapterSelectCallback getFilterCallback(BatchListAdapter adapter) {
        return adapter.filterCallback;
    }

    /**
     * Not static, because each holder reads the adapter's items and listener.
     */
    public class BatchItemViewHolder extends RecyclerView.ViewHolder {
        public View card_view;
        public TextView tv_batch_name;
        public TextView tv_course_name;
        public TextView tv_subject_name;
        public TextView tv_timings;

        public BatchItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onMainClicked() {
            // A row that is being removed or is not yet laid out has NO_POSITION, and indexing
            // items with it would fail, so such taps are dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onBatchClicked(items.get(getAdapterPosition()));
            }
        }
    }

    public interface OnBatchClickedListener {
        void onBatchClicked(StudentBatchList batch);
    }
}
