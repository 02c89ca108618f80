/*
 * Drives the students tab. onViewReady reads either a batch code or a course id from the arguments
 * and builds the adapter. It hands scroll, search and accept/reject events to listener objects,
 * which reach the fragment's state through the static accessors. Every reload goes through
 * loadStudents: on a reset it clears the presenter's paging and the adapter before the fetch, and
 * each page comes back through showStudents, which appends. A result from the add-students or
 * student-details screen, the requests switch and an answered request all reset and reload the
 * current kind of students.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.app.Activity;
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

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;

import app.constants.AppConstants;
import app.home.ui.BaseFragment;
import app.tutor.students.mvp.SearchQueryListener;
import app.tutor.students.mvp.StudentRequestListener;
import app.tutor.students.mvp.StudentsMvpPresenter;
import app.tutor.students.mvp.StudentsMvpView;
import app.tutor.students.mvp.StudentsScrollListener;

import java.util.Timer;

import javax.inject.Inject;

/**
 * The students tab of a tutor's batch: the batch's current students 20 a page with a search, or,
 * after a tap on the requests switch, the students asking to join, each with accept and reject.
 */
public class StudentsFragment extends BaseFragment implements StudentsMvpView {

    public static final String TAG = StudentsFragment.class.getSimpleName();
    /**
     * Shared by both screens this fragment opens for a result, so an OK from either one reloads
     * the list.
     */
    private static final int RC_ADD_STUDENTS = 402;

    @Inject
    public StudentsMvpPresenter<StudentsMvpView> presenter;

    public SearchView search_view;
    public TextView tv_requests;
    public RecyclerView rv_students;
    public TextView tv_no_students;

    public String batchCode;
    /** Set (above 0) when the tab lists an online course's students instead of a batch's. */
    public int courseId;
    /** The kind of students shown: current ones or join requests (BATCH_STUDENT_TYPE). */
    public String studentsType = AppConstants.BATCH_STUDENT_TYPE.CURRENT.getValue();
    /**
     * Replaced through setTimer, so code that reads it with getTimer sees the latest instance.
     */
    public Timer searchTimer = new Timer();
    public StudentsAdapter adapter;

    public static StudentsFragment newInstance(String batchCode) {
        StudentsFragment fragment = new StudentsFragment();
        Bundle args = new Bundle();
        // The key must match the one onViewReady reads back.
        args.putString("param_batch_code", batchCode);
        fragment.setArguments(args);
        return fragment;
    }

    /** The students of an online course: no join requests, no adding, no per-batch details. */
    public static StudentsFragment newCourseInstance(int courseId) {
        StudentsFragment fragment = new StudentsFragment();
        Bundle args = new Bundle();
        args.putInt("param_course_id", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    // Accessors the listeners of app.tutor.students.mvp use.
    public static String getStudentsType(StudentsFragment fragment) {
        return fragment.studentsType;
    }

    public static void setTimer(StudentsFragment fragment, Timer timer) {
        fragment.searchTimer = timer;
    }

    public static StudentsAdapter getAdapter(StudentsFragment fragment) {
        return fragment.adapter;
    }

    public static String getBatchCode(StudentsFragment fragment) {
        return fragment.batchCode;
    }

    public static Timer getTimer(StudentsFragment fragment) {
        return fragment.searchTimer;
    }

    public static View getStudentsList(StudentsFragment fragment) {
        return fragment.rv_students;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_students, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        // Injection has to come before presenter.setView, because presenter is null until the
        // component fills it.
        createComponent().injectStudentsFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // With no arguments, batchCode is null and courseId is 0, so loads take the batch path
        // with a null code.
        batchCode = getArguments() == null ? null : getArguments().getString("param_batch_code");
        courseId = getArguments() == null ? 0 : getArguments().getInt("param_course_id");
        if (courseId > 0) {
            tv_requests.setVisibility(View.GONE);
            view.findViewById(R.id.tv_add_students).setVisibility(View.GONE);
        }
        adapter = new StudentsAdapter(getActivity());
        adapter.setOnStudentAcceptRejectListener(new StudentRequestListener(this));
        // Course rows open nothing when tapped; batch rows open the student's details for this
        // batch.
        adapter.onStudentClicked = courseId > 0 ? null : this::openStudentDetails;
        rv_students.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_students.setAdapter(adapter);
        rv_students.addOnScrollListener(new StudentsScrollListener(this));
        search_view.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public void onLayoutReady() {
        // Loads only while the list is empty, so laying out again with rows already shown does not
        // fetch the first page a second time.
        if (presenter != null && adapter != null && adapter.getStudents().isEmpty()) {
            loadStudents(true, studentsType);
        }
    }

    /** Loads the first page again (reset) or the next page, of the given kind of students. */
    public void loadStudents(boolean reset, String type) {
        // The presenter's paging is reset before the fetch below. The adapter also gets an empty
        // list together with the new type, so the old rows and layout disappear before the first
        // page arrives.
        if (reset) {
            presenter.resetOffset();
            presenter.setHasMore(true);
            adapter.setStudents(new java.util.ArrayList<>(), type);
        }
        if (courseId > 0) {
            presenter.fetchStudentsByCourse(courseId, type);
        } else {
            presenter.fetchStudentsByBatch(batchCode, type);
        }
    }

    /** The add-students hub for this batch; a student added there reloads the list. */
    public void onAddStudentsClicked() {
        Intent intent = new Intent(getActivity(), AddStudentsActivity.class);
        intent.putExtra("param_batch_code", batchCode);
        startActivityForResult(intent, RC_ADD_STUDENTS);
    }

    /** A student's details in this batch; a change there reloads the list. */
    public void openStudentDetails(co.valmera.app.data.model.base.StudentBaseModel student) {
        Intent intent = new Intent(getActivity(), co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity.class);
        intent.putExtra("param_student", student);
        intent.putExtra("param_batch_code", batchCode);
        startActivityForResult(intent, RC_ADD_STUDENTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_ADD_STUDENTS && resultCode == Activity.RESULT_OK) {
            loadStudents(true, studentsType);
        }
    }

    /** The switch between the current students and the join requests. */
    public void onRequestsClicked() {
        // The switch flips on CURRENT. For example, CURRENT becomes REQUESTED and the label offers
        // to show students again; REQUESTED, or any other value, goes back to CURRENT.
        boolean showRequests = AppConstants.BATCH_STUDENT_TYPE.CURRENT.getValue().equals(studentsType);
        studentsType = (showRequests ? AppConstants.BATCH_STUDENT_TYPE.REQUESTED : AppConstants.BATCH_STUDENT_TYPE.CURRENT).getValue();
        tv_requests.setText(showRequests ? R.string.lbl_show_students : R.string.lbl_show_requests);
        loadStudents(true, studentsType);
    }

    @Override
    public void showStudents(StudentListModel.StudentList students) {
        // Appends the page. The empty check therefore counts all loaded rows: after a reset, a
        // first page with no entries shows the empty text, while a later empty page does not.
        adapter.addStudents(students.getStudents());
        boolean empty = adapter.getItemCount() == 0;
        tv_no_students.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The empty text matches the kind shown: no students for CURRENT, no requests otherwise.
        tv_no_students.setText(AppConstants.BATCH_STUDENT_TYPE.CURRENT.getValue().equals(studentsType)
                ? R.string.lbl_no_students : R.string.lbl_no_requests);
    }

    @Override
    public void showRequestSuccess() {
        // Reopens the adapter's gate so another request row can be answered.
        adapter.actionAllowed = true;
    }

    @Override
    public void showRequestResult(boolean isAccepted) {
        Toast.makeText(getActivity(), isAccepted ? R.string.msg_request_accepted : R.string.msg_request_rejected, Toast.LENGTH_SHORT).show();
        // Reloads from the first page, so the answered request drops out of the list or the new
        // student appears.
        loadStudents(true, studentsType);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Also reopens the gate when the dialog goes away, so answering is possible again even if
        // showRequestSuccess never arrives.
        if (adapter != null) adapter.actionAllowed = true;
    }
}
