/*
 * Shows one batch's overview and lets its tutor set or remove the study-material link. newInstance
 * stores the batch code and the tutor flag as arguments; onViewReady reads them back and
 * onLayoutReady then uses them to pick the tutor or the student fetch, so that order is needed.
 * The presenter answers through showBatchDetails or showStudentBatchDetails, and both lead into
 * show, which hands the details to the presenter and fills every field. The link dialogs'
 * callbacks reach back into the fragment, and refreshStudyMaterial redraws the link row from the
 * presenter's copy of the details.
 */
package co.valmera.app.ui.tutor.batchdetails.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.batch.overview.BatchDetailsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.batch.overview.BatchOverviewPresenter;
import app.batch.overview.BatchOverviewView;
import app.batch.overview.OverviewDeleteCallback;
import app.batch.overview.OverviewLinkCallback;
import app.common.dialogs.ConfirmationDialog;
import app.common.dialogs.OverviewLinkDialog;
import app.common.listeners.AddOptionCallback;
import app.home.ui.BaseFragment;

import javax.inject.Inject;

/**
 * A batch's overview tab: course, weekly timings, students, attendance totals, last announcement
 * and the study-material link, which the batch's own tutor sets or removes.
 */
public class OverviewFragment extends BaseFragment implements BatchOverviewView {

    public static final String TAG = OverviewFragment.class.getSimpleName();

    /**
     * Injected in onCreateView; it also holds the details that show stored, which the link row and
     * the static getBatchDetails read back.
     */
    @Inject
    public BatchOverviewPresenter<BatchOverviewView> presenter;

    public TextView tv_course_name;
    public TextView tv_timings;
    public TextView tv_students;
    public TextView tv_attendance;
    public TextView tv_notice_author;
    public TextView tv_study_material;
    public TextView tv_add_study_material;
    public TextView tv_delete_study_material;

    public String batchCode;
    /**
     * True sends onLayoutReady to the tutor fetch, false to the student fetch.
     */
    public boolean isTutor;
    /**
     * Decides whether the add and delete link buttons appear; recomputed on every show, and the
     * student callback always sets it false.
     */
    public boolean isEditable;
    public OverviewLinkDialog linkDialog;
    public ConfirmationDialog deleteDialog;

    /**
     * The argument keys written here must match the ones onViewReady reads.
     */
    public static OverviewFragment newInstance(String batchCode, boolean isTutor) {
        OverviewFragment fragment = new OverviewFragment();
        Bundle args = new Bundle();
        args.putString("param_batch_code", batchCode);
        args.putBoolean("param_is_tutor", isTutor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_batch_overview, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        // Injection has to come before setView, which would otherwise be called on a null
        // presenter.
        createComponent().injectOverviewFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        batchCode = getArguments().getString("param_batch_code");
        isTutor = getArguments().getBoolean("param_is_tutor");
    }

    @Override
    public void onLayoutReady() {
        if (isTutor) {
            presenter.fetchBatchDetails(batchCode);
        } else {
            presenter.fetchStudentBatchDetails(batchCode);
        }
    }

    @Override
    public void showBatchDetails(BatchDetailsModel.BatchDetails batchDetails) {
        // The tutor may edit only when the presenter's isCurrentBatch accepts the details' tutor
        // id.
        isEditable = presenter.isCurrentBatch(batchDetails.getTutorId());
        show(batchDetails);
    }

    @Override
    public void showStudentBatchDetails(BatchDetailsModel.BatchDetails batchDetails) {
        isEditable = false;
        show(batchDetails);
    }

    public void show(BatchDetailsModel.BatchDetails details) {
        // Stored first because refreshStudyMaterial, called at the end, reads the link through the
        // presenter rather than from details.
        presenter.setBatchDetails(details);
        tv_course_name.setText(details.getCourseName() + ", " + details.getSubjectName());
        // Missing timings, or a missing announcement below, leave the field blank instead of
        // passing null to the presenter's formatter.
        tv_timings.setText(details.getTimings() != null ? presenter.formatTimings(details.getTimings()) : "");
        // A null student list counts as zero, so the "no students" label shows; with three
        // students the call is formatStudentNames(list, 3).
        int count = details.getStudents() != null ? details.getStudents().size() : 0;
        tv_students.setText(count > 0 ? presenter.formatStudentNames(details.getStudents(), count) : getString(R.string.lbl_no_students));
        tv_attendance.setText(presenter.formatAttendance(details.getTotalPresent(), details.getTotalAbsent()));
        tv_notice_author.setText(details.getLastAnnouncement() != null ? presenter.formatNoticeAuthor(details.getLastAnnouncement()) : "");
        refreshStudyMaterial();
    }

    @Override
    public void refreshStudyMaterial() {
        String url = presenter.getBatchDetails().getBatchStudyMaterialUrl();
        // A null or empty link shows the "no study material" label. Add follows isEditable alone,
        // delete also needs a link: editable with no link gives add shown, delete hidden.
        boolean hasLink = !TextUtils.isEmpty(url);
        tv_study_material.setText(hasLink ? url : getString(R.string.lbl_no_study_material));
        tv_add_study_material.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        tv_delete_study_material.setVisibility(isEditable && hasLink ? View.VISIBLE : View.GONE);
    }

    /** The tutor sets (or changes) the study-material link. */
    public void onAddStudyMaterialClicked() {
        // A one-slot array lets the dialog be built around its callback holder before the callback
        // exists; OverviewLinkCallback needs the dialog itself, so the slot is filled after
        // construction and before show.
        AddOptionCallback[] callback = new AddOptionCallback[1];
        // The dialog opens on the current link, which may be null or empty.
        linkDialog = new OverviewLinkDialog(getActivity(), getString(R.string.lbl_study_material_link),
                presenter.getBatchDetails().getBatchStudyMaterialUrl(), callback);
        callback[0] = new OverviewLinkCallback(this, linkDialog);
        linkDialog.show();
    }

    /** The tutor removes the study-material link, once confirmed. */
    public void onDeleteStudyMaterialClicked() {
        deleteDialog = new ConfirmationDialog(getActivity(), getString(R.string.msg_delete_study_material));
        // OverviewDeleteCallback gets both the fragment and the dialog it answers.
        deleteDialog.setListener(new OverviewDeleteCallback(this, deleteDialog));
        deleteDialog.show();
    }

    /**
     * Static access for callback classes that need the presenter's copy of the details.
     */
    public static BatchDetailsModel.BatchDetails getBatchDetails(OverviewFragment fragment) {
        return fragment.presenter.getBatchDetails();
    }

    public void hideProgress() {
        hideKeyboard();
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseActivity getActivityContext() {
        return getBaseActivity();
    }

    @Override
    public void onDestroy() {
        // The presenter is still null if the fragment is destroyed before onCreateView injected
        // it.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
