/*
 * Shows a batch's students in one of two row layouts, and studentsType picks that layout for the
 * whole list: a current student row with name and mobile, or a join-request row whose accept and
 * reject go to the listener. The fragment replaces the rows with setStudents on a reload and
 * appends later pages with addStudents. Both calls set allStudents back to null, so the filter
 * rebuilds its starting list from the new rows. All request rows share actionAllowed: one accept
 * or reject closes it for every row until the screen sets it back to true.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.content.Context;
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

import app.constants.AppConstants;
import app.tutor.students.mvp.StudentsAdapterFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch's students (name and mobile) or its join requests (with accept and reject); filters
 * locally by name or mobile.
 */
public class StudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder; REQUEST gets the
     * accept/reject layout.
     */
    private static final int TYPE_STUDENT = 0;
    private static final int TYPE_REQUEST = 1;

    public final Context context;
    /** The rows shown. */
    public ArrayList<StudentBaseModel> students = new ArrayList<>();
    /** The full list the local filter starts from (taken from the rows on its first run). */
    public ArrayList<StudentBaseModel> allStudents;
    /**
     * Compared only against REQUESTED, so any other value, the CURRENT default included, gives
     * plain student rows.
     */
    public String studentsType = AppConstants.BATCH_STUDENT_TYPE.CURRENT.getValue();
    /** False while an answer to a request is on its way, so a row is answered once. */
    public boolean actionAllowed = true;
    public BatchStudentsAdapter.OnStudentAcceptRejectListener listener;
    /** A tap on a current student's row. */
    public androidx.core.util.Consumer<StudentBaseModel> onStudentClicked;

    public StudentsAdapter(Context context) {
        this.context = context;
    }

    // Accessors StudentsAdapterFilter uses for the full list and the rows shown.
    public static ArrayList<StudentBaseModel> getAllStudents(StudentsAdapter adapter) {
        return adapter.allStudents;
    }

    public static void setAllStudents(StudentsAdapter adapter, ArrayList<StudentBaseModel> list) {
        adapter.allStudents = list;
    }

    public static ArrayList<StudentBaseModel> getStudents(StudentsAdapter adapter) {
        return adapter.students;
    }

    public static void setStudents(StudentsAdapter adapter, ArrayList<StudentBaseModel> list) {
        adapter.students = list;
    }

    public void setOnStudentAcceptRejectListener(BatchStudentsAdapter.OnStudentAcceptRejectListener listener) {
        this.listener = listener;
    }

    public boolean isActionAllowed() {
        return actionAllowed;
    }

    public ArrayList<StudentBaseModel> getStudents() {
        return students;
    }

    /**
     * Keeps the given list object itself as the rows, so the caller's later changes to it show
     * after a notify. It also records the kind of rows that getItemViewType reads.
     */
    public void setStudents(ArrayList<StudentBaseModel> students, String type) {
        this.students = students;
        this.allStudents = null;
        this.studentsType = type;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current rows, so pages loaded one after another pile up until the
     * next setStudents.
     */
    public void addStudents(List<StudentBaseModel> more) {
        students.addAll(more);
        allStudents = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a change of studentsType only shows once
        // setStudents has called notifyDataSetChanged.
        return AppConstants.BATCH_STUDENT_TYPE.REQUESTED.getValue().equals(studentsType) ? TYPE_REQUEST : TYPE_STUDENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_REQUEST) {
            return new StudentRequestsViewHolder(inflater.inflate(R.layout.item_student_request, parent, false));
        }
        return new StudentViewHolder(inflater.inflate(R.layout.item_batch_student, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A recycled holder can be bound to any position, so the row model is read fresh here and
        // the click listener is set again on each bind to capture this row's student.
        StudentBaseModel student = students.get(position);
        if (holder instanceof StudentRequestsViewHolder) {
            ((StudentRequestsViewHolder) holder).bind(student);
        } else {
            ((StudentViewHolder) holder).bind(student);
            // Set on every student row, but it does nothing when onStudentClicked is null, as it
            // is for course lists.
            holder.itemView.setOnClickListener(v -> {
                if (onStudentClicked != null) onStudentClicked.accept(student);
            });
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on every call, each one bound to this adapter's lists through the
        // static accessors above.
        return new StudentsAdapterFilter(this);
    }

    /** A current student: name and mobile. */
    public static class StudentViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final TextView tv_mobile;

        public StudentViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
        }

        void bind(StudentBaseModel student) {
            tv_name.setText(student.getName());
            tv_mobile.setText(student.getMobile());
        }
    }

    /** A join request: the student's name, accept and reject. */
    public class StudentRequestsViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_accept;
        public TextView tv_reject;
        public StudentBaseModel student;

        public StudentRequestsViewHolder(View itemView) {
            super(itemView);
            // Fills tv_name, tv_accept and tv_reject from the inflated request layout.
            ButterKnife.bind(this, itemView);
        }

        void bind(StudentBaseModel student) {
            this.student = student;
            tv_name.setText(student.getName());
        }

        public void onAcceptClicked() {
            // Passes only while no earlier answer is pending; the listener is called first, then
            // the gate closes for every row.
            if (listener != null && isActionAllowed()) {
                listener.onStudentAccepted(student);
                actionAllowed = false;
            }
        }

        public void onRejectClicked() {
            // Same gate as accept, so accept and reject on any two rows cannot both go out before
            // the screen reopens it.
            if (listener != null && isActionAllowed()) {
                listener.onStudentRejected(student);
                actionAllowed = false;
            }
        }
    }
}
