/*
 * Edits one test: its time, an online test's start, and which students it is assigned to. Each
 * time is picked with a date dialog and then a time dialog, and the result is kept as a Calendar.
 * Student selection goes to AssignTestToStudentsActivity, and its result is written straight into
 * the test model. On update, the time to send is chosen, an online start is checked against the
 * end, and the times go to the presenter as UTC strings. The presenter's onRetry callback closes
 * the screen with RESULT_OK.
 */
package co.valmera.app.ui.tutor.testdetails.testupdate;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity;

import app.constants.AppConstants;
import app.tutor.testdetails.testupdate.UpdateTestPresenter;
import app.tutor.testdetails.testupdate.UpdateTestView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Changes a test's time (an online test's start and end) and the students it is for; closes with
 * RESULT_OK once saved. Opened from the tutor's test screen with "param_batch_test".
 */
public class UpdateTestActivity extends BaseActivity implements UpdateTestView {

    /**
     * Matched in onActivityResult so that only the student picker's answer changes the test.
     */
    public static final int REQUEST_STUDENTS = 1304;

    @Inject
    public UpdateTestPresenter<UpdateTestView> presenter;

    /**
     * Read from the intent extra and changed in place by the student picker's result before it is
     * sent to the presenter.
     */
    public TestBaseModel test;
    /** An online test's new start (null: unchanged), and the test's time (an online test's end). */
    public Calendar startTime;
    /**
     * Null until picked; onUpdateClicked then falls back to the test's stored time.
     */
    public Calendar testTime;
    public TextView tv_start_time;
    public TextView tv_test_time;
    public TextView tv_students;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_test);
        getActivityComponent().injectUpdateTestActivity(this);
        presenter.setView(this);
        // The launching intent must carry this extra, or the title line below fails on a null
        // test.
        test = getIntent().getParcelableExtra("param_batch_test");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(test.getTestName());
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_test_time = findViewById(R.id.tv_test_time);
        tv_students = findViewById(R.id.tv_students);
        // Only online tests show a separate start field, and their test time is labelled as an
        // end.
        boolean online = test.getTestType() == AppConstants.TEST_TYPE.Online.getValue();
        tv_start_time.setVisibility(online ? android.view.View.VISIBLE : android.view.View.GONE);
        tv_start_time.setOnClickListener(v -> pick(picked -> {
            startTime = picked;
            tv_start_time.setText(getString(R.string.test_starts_at, label(picked)));
        }));
        tv_test_time.setOnClickListener(v -> pick(picked -> {
            testTime = picked;
            tv_test_time.setText(getString(online ? R.string.test_ends_at : R.string.test_at, label(picked)));
        }));
        tv_students.setOnClickListener(v -> startActivityForResult(new Intent(this, AssignTestToStudentsActivity.class)
                .putExtra(AssignTestToStudentsActivity.PARAM_BATCH_CODE, test.getBatchCode())
                .putExtra(AssignTestToStudentsActivity.PARAM_IS_ALL_SELECTED, test.getIsAllSelected())
                .putIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_SELECTED_IDS, test.getIsAllSelected() == 1 ? new ArrayList<>() : test.getSelectedIds()), REQUEST_STUDENTS));
        findViewById(R.id.b_update).setOnClickListener(v -> onUpdateClicked());
    }

    /**
     * Receives a picked time only after it has passed the not-in-the-past check.
     */
    interface Picked {
        void on(Calendar picked);
    }

    /**
     * Opens a date dialog and then a time dialog, both starting at the moment pick was called. The
     * result has seconds and milliseconds zeroed. A time before that moment shows a toast and is
     * dropped without calling back.
     */
    void pick(Picked then) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, (datePicker, year, month, day) -> new TimePickerDialog(this, (timePicker, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            // The date dialog's month is zero-based, the same as Calendar's, so it is passed on
            // unchanged.
            picked.set(year, month, day, hour, minute, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (picked.before(now)) {
                showToast(getString(R.string.test_time_passed));
                return;
            }
            then.on(picked);
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Display text in the device's time zone, used only for the field labels.
     */
    String label(Calendar time) {
        return new SimpleDateFormat(getString(R.string.date_format_month_year_time), Locale.US).format(time.getTime());
    }

    /**
     * The wire format is always written in UTC, whatever zone the device uses.
     */
    String serverTime(Calendar time) {
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.date_format_Z_gmt), Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the test's students as they were.
        if (requestCode == REQUEST_STUDENTS && resultCode == RESULT_OK && data != null) {
            ArrayList<Integer> unselected = data.getIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_UNSELECTED_IDS);
            // An empty unselected list marks the test as assigned to everyone (1); otherwise 0.
            test.setIsAllSelected(unselected.isEmpty() ? 1 : 0);
            test.setSelectedIds(data.getIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_SELECTED_IDS));
            test.setUnselectedIds(unselected);
            tv_students.setText(getString(R.string.test_n_students, test.getSelectedIds().size()));
        }
    }

    /** The test's time is needed (the old one when not picked again). */
    public void onUpdateClicked() {
        // The time is the picked time in UTC if there is one. Otherwise an online test keeps its
        // stored end time and any other test keeps its stored start time.
        String time = testTime != null ? serverTime(testTime)
                : test.getTestType() == AppConstants.TEST_TYPE.Online.getValue() ? test.getEndTime() : test.getStartTime();
        // The check runs only when a new start was picked, and the end must be strictly later. For
        // example, a start at 10:00 with an end at 09:30 or at 10:00 is refused. When the end was
        // not picked again, the stored end string is compared instead.
        if (startTime != null && (testTime != null ? !testTime.after(startTime) : !endsAfter(time, startTime))) {
            showToast(getString(R.string.test_end_after_start));
            return;
        }
        // A null start is passed when none was picked.
        presenter.updateTest(test, time, startTime == null ? null : serverTime(startTime));
    }

    /**
     * A missing or unparseable end returns true, so the update is not blocked on a time that
     * cannot be read.
     */
    private boolean endsAfter(String end, Calendar start) {
        if (end == null) return true;
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.date_format_Z_gmt), Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(end).after(start.getTime());
        } catch (ParseException e) {
            return true;
        }
    }

    @Override
    public void onTestUpdated(String testTime) {
        showToast(getString(R.string.test_updated));
    }

    /** Told after the update succeeded. */
    @Override
    public void onRetry() {
        // RESULT_OK tells the caller that the test changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
