/*
 * Runs the batch form in two modes: creating, with no batch argument, and editing, with a batch to
 * pre-fill. The presenter holds most of the state: the subject, the cached course and subject
 * lists, the start-date calendar, the category and whether the code is usable. The fragment itself
 * keeps only the chosen course. Course and subject come from SelectActivity, opened once the
 * presenter's list is loaded and answered in onActivityResult. getBatchInfo combines the text
 * fields with that presenter state.
 */
package co.valmera.app.ui.tutor.createbatch.batchinfo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;

import app.constants.AppConstants;

import app.home.ui.BaseFragment;
import app.tutor.createbatch.batchinfo.BatchCodeTextWatcher;
import app.tutor.createbatch.batchinfo.BatchDateSetListener;
import app.tutor.createbatch.batchinfo.BatchInfoMvpPresenter;
import app.tutor.createbatch.batchinfo.BatchInfoMvpView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The batch info form: name, code (checked while typing), course and subject (picked from the
 * tutor's lists) and start date. getBatchInfo() gives the filled batch, or null with a message.
 */
public class BatchInfoFragment extends BaseFragment implements BatchInfoMvpView {

    @Inject
    public BatchInfoMvpPresenter<BatchInfoMvpView> presenter;

    public EditText et_batch_name;
    public EditText et_batch_code;
    public TextView tv_batch_code_status;
    public TextView tv_course;
    public TextView tv_subject;
    public TextView tv_start_date;

    /**
     * Bound to the main looper, so anything posted to it through getHandler runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only from a course pick in onActivityResult; while it is null, onSubjectClicked asks for
     * a course first.
     */
    public NameId course;

    public static BatchInfoFragment newInstance(BatchBaseModel batch) {
        Bundle args = new Bundle();
        // A null batch is stored as well and read back as null in onViewReady, which selects the
        // create mode.
        args.putParcelable("param_batch", batch);
        BatchInfoFragment fragment = new BatchInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_info, container, false);
        setUnbinder(new BatchInfoFragment_ViewBinding(this, view));
        createComponent().injectBatchInfoFragment(this);
        presenter.setView(this);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        BatchBaseModel batch = getArguments() != null ? getArguments().getParcelable("param_batch") : null;
        presenter.setBatch(batch);
        // Falls back to a category with id 0 and no name; onCoursesLoaded passes that id as the
        // parent for newly added courses.
        if (presenter.getCategory() == null)
            presenter.setCategory(new NameId(0, null));
        if (batch != null) {
            et_batch_name.setText(batch.getName());
            // Marked available before the existing code is shown; the code watcher is attached
            // only later, so loading the batch does not start a check.
            presenter.setBatchCodeAvailable(true);
            et_batch_code.setText(batch.getBatchCode());
            tv_course.setText(batch.getCourseName());
            tv_subject.setText(batch.getSubjectName());
            presenter.setSubject(new NameId(batch.getSubjectId(), batch.getSubjectName()));
            // A null or unparsable date throws, and the catch leaves the presenter's calendar
            // unchanged.
            try {
                presenter.getCalendar().setTime(new SimpleDateFormat(getString(R.string.date_format_Z_gmt), Locale.US).parse(batch.getCreatedDate()));
            } catch (Exception e) {
                // no start date yet: today stays
            }
        }
        // Attached after pre-filling, so only the tutor's own edits to the code are checked.
        et_batch_code.addTextChangedListener(new BatchCodeTextWatcher(this));
        updateDate(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public static Handler getHandler(BatchInfoFragment f) {
        return f.handler;
    }

    /**
     * Shows day, short month and four-digit year with US month names, whatever the device locale.
     */
    public static void updateDate(BatchInfoFragment f) {
        f.tv_start_date.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(f.presenter.getCalendar().getTime()));
    }

    public void showToast(String message) {
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onStartDateClicked() {
        Calendar calendar = presenter.getCalendar();
        // The picker opens on the presenter's current date; Calendar and the dialog both count
        // months from zero, so the month passes through unchanged.
        new DatePickerDialog(getContext(), (view, year, month, day) -> new BatchDateSetListener(this).onDateSet(year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onCourseClicked() {
        // A null list means it is not loaded yet, so the presenter loads it; otherwise the picker
        // opens at once with the cached list.
        if (presenter.getCourses() == null)
            presenter.loadCourses(presenter.getCategory(), true);
        else
            onCoursesLoaded();
    }

    public void onSubjectClicked() {
        if (course == null) {
            showToast(getString(R.string.create_batch_course_first));
        } else if (presenter.getSubjects() == null) {
            presenter.loadSubjects(course, true);
        } else {
            onSubjectsLoaded();
        }
    }

    /**
     * Request codes that tell the two SelectActivity results apart in onActivityResult.
     */
    public static final int RC_COURSE = 1251;
    public static final int RC_SUBJECT = 1252;

    /** The course picker (a course can be added there under the category). */
    @Override
    public void onCoursesLoaded() {
        startActivityForResult(SelectActivity.intent(getActivity(), getString(R.string.select_course), presenter.getCourses(),
                AppConstants.ADD_OPTION_TYPE.Course, presenter.getCategory().getId()), RC_COURSE);
    }

    /** The subject picker (a subject can be added there under the course). */
    @Override
    public void onSubjectsLoaded() {
        startActivityForResult(SelectActivity.intent(getActivity(), getString(R.string.select_subject), presenter.getSubjects(),
                AppConstants.ADD_OPTION_TYPE.Subject, course.getId()), RC_SUBJECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, and the form keeps its previous values.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        NameId item = data.getParcelableExtra(SelectActivity.PARAM_SELECTED_ITEM);
        if (requestCode == RC_COURSE) {
            // An item newly added inside the picker is not in the cached list yet; appending it
            // when its id is missing lets the next picker show it without a reload.
            if (!contains(presenter.getCourses(), item))
                presenter.getCourses().add(item);
            course = item;
            tv_course.setText(item.getName());
            // A new course makes the old subject invalid, so the subject is cleared and subjects
            // for the new course are requested.
            presenter.setSubject(null);
            tv_subject.setText(null);
            presenter.loadSubjects(item, false);
        } else if (requestCode == RC_SUBJECT) {
            if (!contains(presenter.getSubjects(), item))
                presenter.getSubjects().add(item);
            presenter.setSubject(item);
            tv_subject.setText(item.getName());
        }
    }

    /**
     * Matches by id only, so an item with the same id but another name counts as present; an empty
     * list always gives false.
     */
    static boolean contains(ArrayList<NameId> items, NameId item) {
        for (NameId i : items)
            if (i.getId() == item.getId())
                return true;
        return false;
    }

    @Override
    public void showSubjectsError() {
        tv_subject.setText(null);
    }

    @Override
    public void showCoursesError() {
        tv_course.setText(null);
        tv_subject.setText(null);
    }

    /** The first flag is "code taken" (the presenter passes !available). */
    @Override
    public void showBatchCodeStatus(boolean taken, boolean showError) {
        // Availability is the opposite of showError; for example, (true, true) marks the code
        // unusable and shows the taken message, while (false, false) marks it usable.
        presenter.setBatchCodeAvailable(!showError);
        tv_batch_code_status.setText(showError ? getString(taken ? R.string.batch_code_taken : R.string.batch_code_invalid)
                : getString(R.string.batch_code_available));
    }

    /** The form as a batch, or null (with a message) while something is missing. */
    public BatchBaseModel getBatchInfo() {
        String name = et_batch_name.getText().toString().trim();
        String code = et_batch_code.getText().toString().trim();
        // The checks run in order, so only one message shows: missing name, code or subject first,
        // then an unusable code; the course itself is not checked, only the subject.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || presenter.getSubject() == null) {
            showToast(getString(R.string.create_batch_info_required));
            return null;
        }
        if (!presenter.isBatchCodeAvailable()) {
            showToast(getString(R.string.batch_code_invalid));
            return null;
        }
        BatchBaseModel batch = new BatchBaseModel();
        batch.setName(name);
        batch.setBatchCode(code);
        batch.setSubjectId(presenter.getSubject().getId());
        // Uses the same pattern that onViewReady parses, so an edited batch's date survives being
        // loaded and saved again.
        batch.setCreatedDate(new SimpleDateFormat(getString(R.string.date_format_Z_gmt), Locale.US).format(presenter.getCalendar().getTime()));
        return batch;
    }
}
