/*
 * Holds the search results as a replaceable list and binds each one to a row showing the student's
 * name. Tapping a row passes that student to the listener given at construction, which
 * SearchStudentActivity points at onStudentSelected.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * The students that a parent's search found; a tap picks one.
 */
public class SearchStudentsAdapter extends RecyclerView.Adapter<SearchStudentsAdapter.StudentViewHolder> {

    public interface OnStudentClickedListener {
        void onStudentClicked(StudentBaseModel student);
    }

    public final Context context;
    public final OnStudentClickedListener listener;
    /**
     * Starts empty, so getItemCount is 0 before the first search; setStudents replaces this list
     * object rather than copying into it.
     */
    public ArrayList<StudentBaseModel> students = new ArrayList<>();

    public SearchStudentsAdapter(Context context, OnStudentClickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStudents(ArrayList<StudentBaseModel> students) {
        this.students = students;
        // Redraws every row, since the new list may share nothing with the old one.
        notifyDataSetChanged();
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_student, parent, false));
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        StudentBaseModel student = students.get(position);
        holder.tv_name.setText(student.getName());
        // The listener captures the bound student, so a recycled row reports whichever student it
        // was last bound to.
        holder.itemView.setOnClickListener(v -> listener.onStudentClicked(student));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;

        public StudentViewHolder(View itemView) {
            super(itemView);
            // Fills tv_name through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
