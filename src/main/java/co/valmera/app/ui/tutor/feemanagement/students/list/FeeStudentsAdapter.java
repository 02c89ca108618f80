/*
 * Shows student names in checkable rows. selected decides the mode: when it is null, a tap only
 * reports the student; otherwise the tap first adds or removes that student from the list and
 * redraws the row. The caller owns and shares both lists.
 */
package co.valmera.app.ui.tutor.feemanagement.students.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * Student rows of the fee screens. In the students tab a tap opens the student; when picking the
 * students of a fee record a tap ticks or unticks the row in the selected list.
 */
public class FeeStudentsAdapter extends RecyclerView.Adapter<FeeStudentsAdapter.ViewHolder> {

    public final Context context;
    /**
     * Replaced by setStudents. addStudents appends to whichever list is current, so a caller
     * holding the same list sees the additions.
     */
    public ArrayList<StudentBaseModel> students = new ArrayList<>();
    /** Null in the students tab, else the ticked students. */
    public ArrayList<StudentBaseModel> selected;
    public final OnStudentClickListener listener;

    public FeeStudentsAdapter(Context context, ArrayList<StudentBaseModel> selected, OnStudentClickListener listener) {
        this.context = context;
        this.selected = selected;
        this.listener = listener;
    }

    public void setStudents(ArrayList<StudentBaseModel> students) {
        this.students = students;
        notifyDataSetChanged();
    }

    public void addStudents(ArrayList<StudentBaseModel> page) {
        students.addAll(page);
        notifyDataSetChanged();
    }

    /**
     * Matching is by student id, not by object. A student parcelled in through an intent therefore
     * still matches its row. With selected null the result is always false. Each call scans the
     * whole list.
     */
    public boolean isSelected(StudentBaseModel student) {
        if (selected != null) {
            for (StudentBaseModel s : selected) {
                if (s.getStudentId() == student.getStudentId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fee_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentBaseModel student = students.get(position);
        holder.tv_name.setText(student.getName());
        // Recycled rows are rechecked on every bind, so a row never keeps the previous student's
        // tick.
        holder.tv_name.setChecked(isSelected(student));
        holder.itemView.setOnClickListener(v -> {
            if (selected != null) {
                if (isSelected(student)) {
                    // Every entry with this id is removed, duplicates included.
                    selected.removeIf(s -> s.getStudentId() == student.getStudentId());
                } else {
                    selected.add(student);
                }
                // Only the tapped row is redrawn, at the holder's current position.
                notifyItemChanged(holder.getAdapterPosition());
            }
            // The listener runs after the toggle in both modes, so it sees the updated selection.
            listener.onStudentClicked(student);
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public interface OnStudentClickListener {
        void onStudentClicked(StudentBaseModel student);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
