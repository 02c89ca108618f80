/*
 * Shows a batch's attendance month by month. The month strip and the class list both read from the
 * fragment's own months and attendances lists, which the presenter refills through the show
 * callbacks. Loading starts in onLayoutReady, which runs at once when a student was passed in and
 * otherwise waits for the tab to be shown. Tapping a class row opens a rating dialog only when
 * canRate holds. The dialog writes the rating and text into that row's StudentAttendance and hands
 * it to the presenter, and updateFeedback then redraws the list.
 */
package co.valmera.app.ui.student.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.common.utils.adapter.VerticalMonthListAdapter;

import app.home.ui.BaseFragment;

import d.a.a.d.e.attendance.AttendanceContractPresenter;
import d.a.a.d.e.attendance.AttendanceMonthClickListener;
import d.a.a.d.e.attendance.AttendanceView;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Attendance of one batch by month: a student's (or the parent's child's) own, or, with a student
 * given, what the tutor sees of that student. A student rates and comments a class of a month.
 */
public class StudentAttendanceFragment extends BaseFragment implements AttendanceView {

    /**
     * Injected in onCreateView, so it is null until the view is first created; onDestroy checks
     * for that.
     */
    @Inject
    public AttendanceContractPresenter<AttendanceView> presenter;

    public TextView tv_classes_count;
    public RecyclerView rv_months;
    public RecyclerView rv_attendance;

    public String batchCode;
    public StudentBaseModel student;
    /**
     * One list instance for the fragment's whole life: the month adapter is given this reference,
     * so updates must clear and refill it in place rather than replace it.
     */
    public final ArrayList<String> months = new ArrayList<>();
    /**
     * Read by AttendanceAdapter by position; like months, refilled in place by showAttendance.
     */
    public final ArrayList<StudentAttendance> attendances = new ArrayList<>();
    public AttendanceAdapter attendanceAdapter;
    public AlertDialog feedbackDialog;

    /**
     * A null student gives the viewer's own attendance (as the batch details screen does); a
     * non-null one gives that student's record as a tutor sees it.
     */
    public static StudentAttendanceFragment newInstance(String batchCode, StudentBaseModel student) {
        StudentAttendanceFragment fragment = new StudentAttendanceFragment();
        Bundle args = new Bundle();
        args.putString("param_batch_code", batchCode);
        args.putParcelable("param_student", student);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_student_attendance, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectStudentAttendanceFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // Arguments are read here rather than in onCreateView, so batchCode and student are null
        // until the view is ready.
        batchCode = getArguments().getString("param_batch_code");
        student = getArguments().getParcelable("param_student");
        // Months scroll sideways and class dates scroll down; a month tap goes to
        // AttendanceMonthClickListener, which is bound to this fragment.
        rv_months.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_months.setAdapter(new VerticalMonthListAdapter(months, new AttendanceMonthClickListener(this)));
        rv_attendance.setLayoutManager(new LinearLayoutManager(getActivity()));
        attendanceAdapter = new AttendanceAdapter();
        rv_attendance.setAdapter(attendanceAdapter);
        // the tutor's view of one student is shown at once; a tab waits until it is selected
        if (student != null) {
            onLayoutReady();
        }
    }

    @Override
    public void onLayoutReady() {
        // The same view picks its source from student alone: own months by batch code, or the
        // tutor's months for that student's id.
        if (student == null) {
            presenter.loadAttendanceMonths(batchCode);
        } else {
            presenter.loadTutorMonths(batchCode, student.getStudentId());
        }
    }

    @Override
    public void showAttendanceMonths(ArrayList<String> monthList, int completedClasses, int totalClasses) {
        // Clearing before the null check means a null list empties the strip rather than leaving
        // the last months on screen.
        months.clear();
        if (monthList != null) {
            months.addAll(monthList);
        }
        rv_months.getAdapter().notifyDataSetChanged();
        // The header depends on whose record this is: for one's own it reads, e.g.,
        // completedClasses 7 and totalClasses 9 as "7 of 9 classes attended"; in the tutor's view
        // it shows the student's name and the counts go unused.
        tv_classes_count.setText(student == null
                ? String.format(Locale.ENGLISH, "%d of %d classes attended", completedClasses, totalClasses) : student.getName());
    }

    @Override
    public void showAttendance(ArrayList<StudentAttendance> list) {
        attendances.clear();
        if (list != null) {
            attendances.addAll(list);
        }
        attendanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFeedback(StudentAttendance studentAttendance) {
        // The dialog already wrote the new rating into the row object, so a full redraw is enough
        // to show it; the argument is not used.
        attendanceAdapter.notifyDataSetChanged();
    }

    /** Only a student rates a class of one's own attendance. */
    public boolean canRate() {
        // Both conditions are read on every bind and every tap, so a change in isSynced shows at
        // the next redraw.
        return student == null && presenter.isSynced();
    }

    public void showFeedbackDialog(StudentAttendance attendance) {
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        RatingBar ratingBar = new RatingBar(getActivity());
        // Whole stars from 1 to 5 only, so the stored rating is always a whole number and fits the
        // "Rated %.0f" label.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        EditText feedback = new EditText(getActivity());
        form.addView(ratingBar);
        form.addView(feedback);
        feedbackDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.lbl_rate_class)
                .setView(form)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The row's own object is changed before it is submitted, so the list shows
                    // these values once it redraws whatever the presenter then does.
                    attendance.setRating(ratingBar.getRating());
                    attendance.setFeedback(feedback.getText().toString());
                    presenter.submitFeedback(batchCode, attendance);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public StudentBaseModel getStudent() {
        return student;
    }

    /**
     * Static accessor for code outside the fragment that needs the batch code.
     */
    public static String getBatchCode(StudentAttendanceFragment fragment) {
        return fragment.batchCode;
    }

    @Override
    public void onDestroy() {
        // presenter may still be null if the fragment is destroyed before onCreateView injected
        // it.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /** The class dates of the month: date, present or absent, topic, and the student's rating. */
    public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_attendance, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            StudentAttendance attendance = attendances.get(position);
            // When formatDate returns null the raw date string from the model is shown instead.
            String date = presenter.formatDate(attendance.getAttendanceDate());
            holder.tv_date.setText(date != null ? date : attendance.getAttendanceDate());
            // Only 1 counts as present; 0 or any other value shows absent.
            holder.tv_status.setText(attendance.getIsPresent() == 1 ? R.string.lbl_present : R.string.lbl_absent);
            holder.tv_topic.setText(attendance.getTopicName() != null ? attendance.getTopicName() : "");
            // A rated class shows, e.g., 4.0 as "Rated 4"; an unrated one shows the rate prompt
            // only to a viewer who may rate, and nothing to anyone else.
            holder.tv_rating.setText(attendance.getRating() != null
                    ? String.format(Locale.ENGLISH, "Rated %.0f", attendance.getRating())
                    : canRate() ? getString(R.string.lbl_rate_class) : "");
            // The listener is set on every bind, so a recycled row always acts on the attendance
            // it now shows.
            holder.itemView.setOnClickListener(v -> {
                if (canRate()) {
                    showFeedbackDialog(attendance);
                }
            });
        }

        @Override
        public int getItemCount() {
            return attendances.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView tv_date;
            public final TextView tv_status;
            public final TextView tv_topic;
            public final TextView tv_rating;

            public Holder(View itemView) {
                super(itemView);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_status = itemView.findViewById(R.id.tv_status);
                tv_topic = itemView.findViewById(R.id.tv_topic);
                tv_rating = itemView.findViewById(R.id.tv_rating);
            }
        }
    }
}
