/*
 * Loads the students of the batch whose code came in "param_batch_code" through the injected
 * presenter once the view is ready, and shows their names as a multiple-choice list. The presenter
 * calls back showStudentList, which keeps the student objects in the same order as the rows, so
 * getSelectedStudents can map checked row positions back to students. The list is sized to fit
 * every row, and the empty label shows only when the batch has no students.
 */
package co.valmera.app.ui.tutor.createbatch.selectstudents;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.studentlist.StudentListModel;

import app.home.ui.BaseFragment;
import app.tutor.batchstudents.mvp.SelectStudentsView;
import app.tutor.batchstudents.mvp.StudentListMvpPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The current students of another of the tutor's batches ("param_batch_code"), to tick the ones
 * the new batch starts with.
 */
public class SelectStudentsFragment extends BaseFragment implements SelectStudentsView {

    @Inject
    public StudentListMvpPresenter<SelectStudentsView> presenter;

    public TextView tv_no_students;
    public ListView lv_students;
    /**
     * Index-aligned with the list rows and replaced whole on each showStudentList, so ticked
     * positions always refer to the latest list.
     */
    public ArrayList<StudentBaseModel> students = new ArrayList<>();

    /**
     * The batch code goes into the arguments so onViewReady can read it back, also after the
     * fragment is recreated.
     */
    public static SelectStudentsFragment newInstance(String batchCode) {
        Bundle args = new Bundle();
        args.putString("param_batch_code", batchCode);
        SelectStudentsFragment fragment = new SelectStudentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_students, container, false);
        tv_no_students = view.findViewById(R.id.tv_no_students);
        lv_students = view.findViewById(R.id.lv_students);
        // Injection has to come before setView, since presenter stays null until the component
        // fills it.
        createComponent().injectSelectStudentsFragment(this);
        presenter.setView(this);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        presenter.loadStudents(getArguments().getString("param_batch_code"));
    }

    @Override
    public void showStudentList(StudentListModel.StudentList studentList) {
        students = studentList.getStudents();
        ArrayList<String> names = new ArrayList<>();
        for (StudentBaseModel student : students)
            names.add(student.getName());
        lv_students.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        // the list sits in the form's scroll view: it is as tall as its rows
        lv_students.getLayoutParams().height = names.size() * (int) (48 * getResources().getDisplayMetrics().density);
        lv_students.requestLayout();
        tv_no_students.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The ticked students (none before the list came). */
    public ArrayList<StudentBaseModel> getSelectedStudents() {
        ArrayList<StudentBaseModel> selected = new ArrayList<>();
        // Checked positions come from the ListView itself, which returns null when it is not in a
        // multiple choice mode; the loop checks for that.
        SparseBooleanArray checked = lv_students.getCheckedItemPositions();
        // Looping over students rather than over the checked array keeps positions in range and
        // returns the students in row order.
        for (int i = 0; i < students.size(); i++)
            if (checked != null && checked.get(i))
                selected.add(students.get(i));
        return selected;
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes keeps later presenter callbacks away from released views.
        presenter.onDetach();
        super.onDestroyView();
    }
}
