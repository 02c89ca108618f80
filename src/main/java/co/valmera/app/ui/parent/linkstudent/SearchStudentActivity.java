/*
 * Drives the link-a-child flow. The search view feeds a SearchStudentController, results come back
 * through showStudents into SearchStudentsAdapter, and a tapped row reaches onStudentSelected,
 * which remembers the student and asks for confirmation. verifyMobile opens the OTP screen, and
 * onActivityResult passes the returned OTP with the remembered student's id to
 * presenter.linkStudent; showLinkSuccess saves the student and onRetry closes with RESULT_OK,
 * which the parent's home reads. The screen's state sits in public fields, which the static
 * getters also expose.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.otp.OtpActivity;

import app.constants.CommonUtils;
import app.parent.linkstudent.SearchStudentCallbacks;
import app.parent.linkstudent.SearchStudentController;
import app.parent.linkstudent.SearchStudentPresenter;
import app.parent.linkstudent.SearchStudentView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A parent finds a student by name or number and links the student as a child: the parent picks
 * the student, an OTP goes to the student's mobile, and the OTP that the student gives the parent
 * links them. A child already linked is not linked again.
 */
public class SearchStudentActivity extends BaseActivity implements SearchStudentView {

    /**
     * Request code for the OTP screen, matched in onActivityResult.
     */
    public static final int RC_VERIFY_MOBILE = 1351;

    @Inject
    public SearchStudentPresenter<SearchStudentView> presenter;

    public SearchView search_view;
    public RecyclerView rv_students;
    public TextView tv_no_students;

    /**
     * Bound to the main looper, so work posted on it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SearchStudentsAdapter studentsAdapter;
    public SearchStudentController searchController;
    public StudentBaseModel selectedStudent;
    public AlertDialog mobileDialog;
    /**
     * True between showProgressDialog and dismissDialog; isLoading reports it.
     */
    public boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        // The views bind against the window's decor view, so this call comes after setContentView
        // and before the recycler and search view are used below.
        setUnbinder(new SearchStudentActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectSearchStudentActivity(this);
        presenter.setView(this);
        setTitle(R.string.lbl_link_student);

        studentsAdapter = new SearchStudentsAdapter(this, this::onStudentSelected);
        rv_students.setLayoutManager(new LinearLayoutManager(this));
        rv_students.setAdapter(studentsAdapter);
        searchController = new SearchStudentController(this);
        search_view.setOnQueryTextListener(searchController);
    }

    public static Handler getHandler(SearchStudentActivity activity) {
        return activity.handler;
    }

    public static SearchStudentsAdapter getStudentsAdapter(SearchStudentActivity activity) {
        return activity.studentsAdapter;
    }

    public static AlertDialog getMobileDialog(SearchStudentActivity activity) {
        return activity.mobileDialog;
    }

    public static StudentBaseModel getSelectedStudent(SearchStudentActivity activity) {
        return activity.selectedStudent;
    }

    /**
     * The student's mobile gets an OTP on the OTP screen, which hands back what is typed.
     */
    public static void verifyMobile(SearchStudentActivity activity, String mobile) {
        activity.startActivityForResult(new Intent(activity, OtpActivity.class)
                .putExtra(OtpActivity.PARAM_MOBILE, mobile)
                .putExtra(OtpActivity.PARAM_COUNTRY_CODE, CommonUtils.getCountryDialCode(activity)), RC_VERIFY_MOBILE);
    }

    public void onStudentSelected(StudentBaseModel student) {
        // The list that presenter.getEnquiryCaretakerTutorId returns is checked by student id; a
        // match only shows a toast and opens no dialog, and a null list skips the check.
        ArrayList<StudentBaseModel> children = presenter.getEnquiryCaretakerTutorId();
        if (children != null) {
            for (StudentBaseModel child : children) {
                if (child.getStudentId() == student.getStudentId()) {
                    showToast(getString(R.string.student_already_linked, student.getName()));
                    return;
                }
            }
        }
        // Kept so that onActivityResult and showLinkSuccess know which student the OTP is for.
        selectedStudent = student;
        SearchStudentCallbacks callbacks = new SearchStudentCallbacks(this);
        String mobile = presenter.trimMobile(student.getMobile());
        // The dialog shows only the last four characters of the trimmed mobile, so "12345678"
        // becomes "******5678"; a mobile shorter than four characters shows whole after the stars.
        mobileDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.link_student_confirm, student.getName(),
                        "******" + mobile.substring(Math.max(0, mobile.length() - 4))))
                .setPositiveButton(R.string.lbl_send_otp, (d, which) -> callbacks.onSubmitMobile())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callbacks.onClearMobile())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OTP is sent only when the OTP screen returns RESULT_OK with data and a student is
        // remembered.
        if (requestCode == RC_VERIFY_MOBILE && resultCode == RESULT_OK && data != null && selectedStudent != null) {
            presenter.linkStudent(selectedStudent.getStudentId(), data.getStringExtra(OtpActivity.PARAM_OTP));
        }
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> data) {
        studentsAdapter.setStudents(data != null ? data : new ArrayList<>());
        // The empty-state text shows only when the adapter holds no students.
        tv_no_students.setVisibility(studentsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The linked student is kept among the parent's children.
     */
    @Override
    public void showLinkSuccess() {
        // selectedStudent is non-null here, because linkStudent runs only after onActivityResult
        // has checked it.
        presenter.saveStudent(selectedStudent);
        showToast(getString(R.string.student_linked, selectedStudent.getName()));
    }

    /**
     * After a link the screen closes.
     */
    @Override
    public void onRetry() {
        // ParentHomeActivity treats RESULT_OK under its link request code as a new child and
        // switches to that child.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgressDialog() {
        loading = true;
        super.showProgressDialog();
    }

    @Override
    public void dismissDialog() {
        loading = false;
        super.dismissDialog();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onDestroy() {
        // The controller's timer, if one was started, is cancelled before the presenter is
        // detached.
        if (searchController.timer != null) {
            searchController.timer.cancel();
        }
        presenter.onDetach();
        super.onDestroy();
    }
}
