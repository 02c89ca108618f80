package co.valmera.app.ui.tutor.attendance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.attendance.AttendanceItem;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;

import app.attendance.AttendancePresenter;
import app.attendance.AttendanceSearchQueryListener;
import app.attendance.AttendanceTopicListener;
import app.attendance.AttendanceView;
import app.common.dialog.OverviewLinkDialog;
import app.common.listener.AddOptionCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A tutor's attendance of one batch: pick a date, mark who is present (and send the parents an
 * SMS), or see and change a marked date with its topic and the students' average rating. A
 * student's name opens that student's attendance by month.
 */
public class AttendanceActivity extends BaseActivity implements AttendanceView {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    @Inject
    public AttendancePresenter<AttendanceView> presenter;

    public TextView tv_date;
    public TextView tv_topic;
    public TextView tv_add_topic;
    public TextView tv_rating;
    public TextView tv_sms_status;
    public View iv_search;
    public SearchView search_view;
    public AttendanceRecyclerView rv_attendance;
    public CheckBox cb_send_sms;
    public TextView b_mark;

    public BatchBaseModel batch;
    public ArrayList<StudentBaseModel> students;
    public AttendanceAdapter attendanceAdapter;
    public final ArrayList<String> markedDates = new ArrayList<>();
    public String date;
    public String topicName;
    public OverviewLinkDialog topicDialog;
    public DatePickerDialog datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectAttendanceActivity(this);
        presenter.setView(this);
        batch = getIntent().getParcelableExtra("param_batch_details");
        students = getIntent().getParcelableArrayListExtra("param_students");
        if (batch == null) {
            finish();
            return;
        }
        if (students == null) {
            students = new ArrayList<>();
        }
        setTitle(batch.getName());
        attendanceAdapter = new AttendanceAdapter(this);
        rv_attendance.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance.setAdapter(attendanceAdapter);
        search_view.setOnQueryTextListener(new AttendanceSearchQueryListener(this));
        tv_date.setOnClickListener(v -> onDateClicked());
        date = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
        presenter.loadAttendanceDates(batch.getBatchCode());
    }

    public void onDateClicked() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date));
        } catch (Exception ignored) {
            // today
        }
        datePicker = new DatePickerDialog(this, (view, year, month, day) ->
                selectDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /** A marked date shows its attendance; any other starts with every student present. */
    public void selectDate(String selected) {
        date = selected;
        tv_date.setText(selected);
        topicName = null;
        tv_topic.setText("");
        tv_rating.setText("");
        tv_sms_status.setText("");
        if (isMarked()) {
            b_mark.setText(R.string.lbl_update_attendance);
            presenter.loadAttendanceHistory(batch.getBatchCode(), selected);
        } else {
            b_mark.setText(R.string.lbl_mark_attendance);
            ArrayList<AttendanceItem> items = new ArrayList<>();
            for (StudentBaseModel student : students) {
                items.add(new AttendanceItem(student.getStudentId(), student.getName(), 1));
            }
            attendanceAdapter.setItems(items);
        }
    }

    public boolean isMarked() {
        return markedDates.contains(date);
    }

    public void onMarkUpdateClicked() {
        JsonArray list = new JsonArray();
        for (AttendanceItem item : attendanceAdapter.items) {
            JsonObject mark = new JsonObject();
            mark.addProperty("studentId", item.getStudentId());
            mark.addProperty("isPresent", item.getIsPresent());
            list.add(mark);
        }
        if (isMarked()) {
            presenter.updateAttendance(batch.getBatchCode(), date, list, cb_send_sms.isChecked());
        } else {
            presenter.markAttendance(batch.getBatchCode(), date, list, cb_send_sms.isChecked());
        }
    }

    public void onSearchClicked() {
        search_view.setVisibility(View.VISIBLE);
        search_view.setIconified(false);
    }

    public void onAddTopicClicked() {
        AddOptionCallback[] callback = new AddOptionCallback[1];
        topicDialog = new OverviewLinkDialog(this, getString(R.string.lbl_topic), topicName, callback);
        callback[0] = new AttendanceTopicListener(this, topicDialog);
        topicDialog.show();
    }

    /** A student's attendance by month, over this screen. */
    public void openStudentAttendance(AttendanceItem item) {
        StudentBaseModel student = new StudentBaseModel();
        student.studentId = item.getStudentId();
        student.name = item.getName();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_student_attendance, StudentAttendanceFragment.newInstance(batch.getBatchCode(), student))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showMarkedDates(ArrayList<String> dates) {
        markedDates.clear();
        if (dates != null) {
            markedDates.addAll(dates);
        }
        selectDate(date);
    }

    @Override
    public void showDatesError() {
        selectDate(date);
    }

    @Override
    public void showAttendanceHistory(ArrayList<AttendanceItem> items, String topic, Float rating) {
        attendanceAdapter.setItems(items != null ? items : new ArrayList<>());
        topicName = topic;
        tv_topic.setText(topic != null ? topic : "");
        tv_rating.setText(rating != null ? String.format(Locale.ENGLISH, "Average rating %.1f", rating) : "");
    }

    @Override
    public void showHistoryError() {
        attendanceAdapter.setItems(new ArrayList<>());
    }

    @Override
    public void onAttendanceMarked() {
        markedDates.add(date);
        b_mark.setText(R.string.lbl_update_attendance);
    }

    @Override
    public void onAttendanceUpdated() {
    }

    @Override
    public void showSmsStatus(boolean sendSMS) {
        tv_sms_status.setText(sendSMS ? getString(R.string.msg_sms_sent) : "");
    }

    @Override
    public void showSmsUpdateStatus(boolean status) {
        showSmsStatus(status);
    }

    @Override
    public void resetTopicInput() {
        topicDialog = null;
    }

    @Override
    public void onTopicAdded() {
    }

    @Override
    public void onTopicUpdated() {
    }

    public static AttendanceRecyclerView getAttendanceList(AttendanceActivity activity) {
        return activity.rv_attendance;
    }

    public static String getTopicName(AttendanceActivity activity) {
        return activity.topicName;
    }

    /** A new topic for the date is added; a changed one is updated. */
    public static void setTopicName(AttendanceActivity activity, String topic) {
        String previous = activity.topicName;
        activity.topicName = topic;
        activity.tv_topic.setText(topic);
        if (TextUtils.isEmpty(previous)) {
            activity.presenter.addTopic(activity.batch.getBatchCode(), activity.date, topic);
        } else {
            activity.presenter.updateTopic(activity.batch.getBatchCode(), activity.date, topic);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
