/*
 * Feeds a RecyclerView with classroom batch rows. Each row shows names, up to three student
 * avatars, student and join-request counts, and the batch name with the current search match in
 * bold colored text. Three lists share the state: batches is what the rows show, allBatches is the
 * full set that filterBatches searches, and batchesCopy is an optional list set through
 * setBatchesCopy that sorting, replacing and clearing keep in step. Row clicks go through the view
 * holder to an OnBatchClickedListener, which gets the batch and whether the add-students action
 * was used. The sort, filter, replace and clear methods end with notifyDataSetChanged.
 */
package co.valmera.app.ui.tutor.home.batcheslist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;

import com.github.siyamed.shapeimageview.CircularImageView;

import app.common.callbacks.ChapterSelectCallback;
import app.tutor.batches.BatchListFilter;
import app.constants.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class BatchListAdapter extends RecyclerView.Adapter<BatchListAdapter.BatchItemViewHolder> implements Filterable {

    /**
     * The list the rows are drawn from; filterBatches may point it at a new list, so it is not
     * always the same object as allBatches.
     */
    public ArrayList<BatchList> batches;
    /**
     * Starts as the same list object as batches; replaceBatches and clearBatches also update it
     * after filterBatches assigns a new list to batches.
     */
    public ArrayList<BatchList> allBatches;
    /**
     * Null until set through setBatchesCopy, so every method that changes it checks for null
     * first.
     */
    public ArrayList<BatchList> batchesCopy;
    public Context context;
    /**
     * Stored here and handed out by getLoadMoreListener; the adapter itself never calls it.
     */
    public ChapterSelectCallback loadMoreListener;
    public BatchListAdapter.OnBatchClickedListener batchClickListener;

    /**
     * Null means no search is active; when set, onBindViewHolder highlights its first match in
     * each batch name.
     */
    public String searchQuery = null;

    /**
     * Both fields start as the same list object, so an edit through one shows in the other until a
     * filter assigns a new list to batches.
     */
    public BatchListAdapter(Context context, ArrayList<BatchList> batches) {
        this.context = context;
        this.batches = batches;
        this.allBatches = batches;
    }

    @Override
    public Filter getFilter() {
        return new BatchListFilter(this);
    }

    @Override
    public BatchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_batch_list, parent, false);
        System.out.println("onCreate() called");
        return new BatchItemViewHolder(view);
    }

    /**
     * Every visibility is set in both branches on each bind, because holders are reused and would
     * otherwise keep a previous batch's state.
     */
    @Override
    public void onBindViewHolder(BatchItemViewHolder holder, int position) {
        BatchList batch = batches.get(position);

        holder.tv_course_name.setText(batch.getCourseName());

        holder.tv_subject_name.setText(batch.getSubjectName());

        ArrayList<StudentBaseModel> students = batch.getStudents();

        bindStudentAvatars(students, holder);

        // The count text comes from getCurrentStudentsCount, not the list size; the list only
        // decides whether the count or the add-student action is shown, and a null or empty list
        // shows the add-student action with its icon.
        if(students != null && students.size() > 0) {
            holder.tv_students_count.setText(String.format(Locale.ENGLISH, "%d Students", batch.getCurrentStudentsCount()));
            holder.tv_students_count.setVisibility(View.VISIBLE);
            holder.tv_add_student.setVisibility(View.GONE);
        } else {
            holder.tv_students_count.setVisibility(View.GONE);
            holder.tv_add_student.setVisibility(View.VISIBLE);
            holder.tv_add_student.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_circle_outline_color_primary, 0, 0 , 0);
        }

        // The requested count is a boxed number, so it is null-checked before the compare; null or
        // 0 hides the label.
        if (batch.getRequestedStudentsCount() != null && batch.getRequestedStudentsCount() > 0) {
            holder.tv_asked_to_join.setText(String.format(Locale.ENGLISH, "%d Asked to join", batch.getRequestedStudentsCount()));
            holder.tv_asked_to_join.setVisibility(View.VISIBLE);
        } else {
            holder.tv_asked_to_join.setVisibility(View.GONE);
        }

        // The footer appears only under the last row, for example at position 4 of 5 batches.
        if(position == batches.size() - 1) {
            holder.common_layout_footer.setVisibility(View.VISIBLE);
        } else {
            holder.common_layout_footer.setVisibility(View.GONE);
        }

        // Matching ignores case using Locale.US, and only the first hit is styled. For the name
        // "Physics A" and the query "sic", start is 3 and end is 6, so "sic" turns bold in
        // colorPrimary. No hit leaves the plain name.
        if (searchQuery != null) {
            String content = batch.getName();
            int start = content.toLowerCase(Locale.US).indexOf(searchQuery.toLowerCase(Locale.US));
            int end = start + searchQuery.length();

            if (start != -1) {
                Spannable spanText = new SpannableString(batch.getName());

                int highlightedColor = context.getResources().getColor(R.color.colorPrimary);
                // A state list with one empty state set applies the color in every view state.
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}},
                        new int[]{highlightedColor});

                // A size of -1 leaves the text size as it is, so only the style and color change.
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null);
                spanText.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_batch_name.setText(spanText);
            } else {
                holder.tv_batch_name.setText(batch.getName());
            }
        } else {
            holder.tv_batch_name.setText(batch.getName());
        }
    }

    /**
     * Shows one avatar per student for up to three and hides the rest. A null at index 1 hides
     * slots two and three, and a null at index 2 hides slot three. With two students, slots one
     * and two load images and slot three is hidden.
     */
    public final void bindStudentAvatars(ArrayList<StudentBaseModel> students, BatchListAdapter.BatchItemViewHolder holder) {
        if (students != null && students.size() > 0) {
            StudentBaseModel student = students.get(0);

            ViewUtils.loadCircularImage(holder.iv_student_1, student.getImageUrl(), student.getName());
            holder.iv_student_1.setVisibility(View.VISIBLE);

            if (students.size() >= 2 && students.get(1) != null) {
                student = students.get(1);
                ViewUtils.loadCircularImage(holder.iv_student_2, student.getImageUrl(), student.getName());
                holder.iv_student_2.setVisibility(View.VISIBLE);

                if (students.size() >= 3 && students.get(2) != null) {
                    student = students.get(2);
                    ViewUtils.loadCircularImage(holder.iv_student_3, student.getImageUrl(), student.getName());
                    holder.iv_student_3.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_student_3.setVisibility(View.GONE);
                }
            } else {
                holder.iv_student_2.setVisibility(View.GONE);
                holder.iv_student_3.setVisibility(View.GONE);
            }
        } else {
            holder.iv_student_1.setVisibility(View.GONE);
            holder.iv_student_2.setVisibility(View.GONE);
            holder.iv_student_3.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the shown list, which is smaller than allBatches while a filter is active.
     */
    @Override
    public int getItemCount() {
        return batches.size();
    }

    /**
     * An inner class, so its click handlers can read the adapter's current batches and listener.
     */
    public class BatchItemViewHolder extends RecyclerView.ViewHolder {

        public CircularImageView iv_student_1;

        public CircularImageView iv_student_2;

        public CircularImageView iv_student_3;

        public TextView tv_batch_name;

        public TextView tv_course_name;

        public TextView tv_subject_name;

        public TextView tv_students_count;

        public TextView tv_add_student;

        public TextView tv_asked_to_join;

        public View common_layout_footer;

        /**
         * ButterKnife.bind fills these fields and attaches the click listeners through the
         * matching _ViewBinding class.
         */
        public BatchItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Position -1 means the holder has no current adapter position, so the click is dropped.
         * Otherwise the batch at that position of the shown list is passed on with openAddStudents
         * true.
         */
        public void onAddStudentsClicked() {
            if (batchClickListener == null || getAdapterPosition() == -1) {
                return;
            }
            BatchList batch = batches.get(getAdapterPosition());
            batchClickListener.onBatchClicked(batch, true);
        }

        /**
         * Same guard as onAddStudentsClicked, but passes false so the listener opens the batch
         * itself.
         */
        public void onMainClicked() {
            if (batchClickListener == null || getAdapterPosition() == -1) {
                return;
            }
            BatchList batch = batches.get(getAdapterPosition());
            batchClickListener.onBatchClicked(batch, false);
        }
    }

    /**
     * Compares names lowercased in the default locale, so "algebra", "Biology", "chem" keep that
     * order; allBatches is sorted too only while it is the same object as batches.
     */
    public void sortByName() {
        Collections.sort(batches, (o1, o2) ->

                o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase()));

        if (batchesCopy != null) {
            Collections.sort(batchesCopy, (o1, o2) ->

                    o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase()));
        }
        notifyDataSetChanged();
    }

    /**
     * Same ordering as sortByName, applied to the course name.
     */
    public void sortByCourseName() {
        Collections.sort(batches, (o1, o2) ->

                o1.getCourseName().toLowerCase().compareTo(o2.getCourseName().toLowerCase()));

        if (batchesCopy != null) {
            Collections.sort(batchesCopy, (o1, o2) ->

                    o1.getCourseName().toLowerCase().compareTo(o2.getCourseName().toLowerCase()));
        }
        notifyDataSetChanged();
    }

    /**
     * The identity check clears allBatches separately only after a filter has split it from
     * batches.
     */
    public void clearBatches() {
        batches.clear();
        if (allBatches != batches) {
            allBatches.clear();
        }

        if (batchesCopy != null) {
            batchesCopy.clear();
        }

        notifyDataSetChanged();
    }

    public ArrayList<BatchList> getBatches() {
        return batches;
    }

    /**
     * Copies into the existing lists instead of swapping references, so any holder of them sees
     * the new contents. The identity check stops the items from being added twice when allBatches
     * and batches are one list.
     */
    public void replaceBatches(ArrayList<BatchList> batches) {
        this.batches.clear();
        this.batches.addAll(batches);
        if (allBatches != this.batches) {
            allBatches.clear();
            allBatches.addAll(batches);
        }

        if (batchesCopy != null) {
            batchesCopy.clear();
            batchesCopy.addAll(batches);
        }

        notifyDataSetChanged();
    }

    public void setLoadMoreListener(ChapterSelectCallback loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    public void setBatchClickListener(OnBatchClickedListener listener){
        this.batchClickListener = listener;
    }

    /**
     * openAddStudents is true from onAddStudentsClicked and false from onMainClicked.
     */
    public interface OnBatchClickedListener{
        void onBatchClicked(BatchList batchList, boolean openAddStudents);
    }

    /**
     * A null query restores the full list and turns off highlighting. Otherwise a fresh list keeps
     * the names that contain the query, ignoring case: "ma" keeps "Maths 9" and "Grammar" but
     * drops "Physics".
     */
    public void filterBatches(String filterQuery) {
        this.searchQuery = filterQuery;

        if (filterQuery == null) {
            batches = allBatches;
            notifyDataSetChanged();
            return;
        }

        ArrayList<BatchList> resource = new ArrayList<>();

        // The filter runs over allBatches, so each new query starts from the full list.
        for (BatchList batch : allBatches) {
            if (batch.getName().toLowerCase().contains(filterQuery.toLowerCase())) {
                resource.add(batch);
            }
        }
        batches = resource;
        notifyDataSetChanged();
    }

    /**
     * The adapter's lists and filter listener as BatchListFilter reaches them.
     */
    public static ArrayList<BatchList> getBatchesCopy(BatchListAdapter adapter) {
        return adapter.batchesCopy;
    }

    public static void setBatchesCopy(BatchListAdapter adapter, ArrayList<BatchList> batchesCopy) {
        adapter.batchesCopy = batchesCopy;
    }

    public static ArrayList<BatchList> getBatches(BatchListAdapter adapter) {
        return adapter.batches;
    }

    /**
     * Sets batches without calling notifyDataSetChanged, so the rows change only on the next
     * refresh.
     */
    public static void setBatches(BatchListAdapter adapter, ArrayList<BatchList> batches) {
        adapter.batches = batches;
    }

    public static ChapterSelectCallback getLoadMoreListener(BatchListAdapter adapter) {
        return adapter.loadMoreListener;
    }
}
