/*
 * Collects the test's timing and writes it onto the test held by the host CreateTestActivity,
 * which this fragment requires. Which section shows depends on the type the earlier step set.
 * Offline needs a date and then a time on that date, both kept in start; online uses pickDateTime
 * twice, once for start and once for end. onDoneClicked checks that the type's values are set,
 * formats them as UTC strings and calls onTimingsSet to start the assignment.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;

import app.constants.AppConstants;
import app.home.ui.BaseFragment;
import app.tutor.testtimings.TestTimingsMvpPresenter;
import app.tutor.testtimings.TestTimingsMvpView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * A test's time: an offline test's date and time, or an online test's start and end (each a date
 * and then a time). Done sets them on the test and assigns it.
 */
public class TestTimingsFragment extends BaseFragment implements TestTimingsMvpView {

    @Inject
    public TestTimingsMvpPresenter<TestTimingsMvpView> presenter;

    public TextView tv_select_date;
    public TextView tv_select_time;
    public TextView tv_select_start_date;
    public TextView tv_select_end_date;
    public View ll_offline;
    public View ll_online;

    /** The offline test's time, the online test's start; null until picked. */
    public Calendar start;
    /**
     * True once a time has been applied to start; a date alone leaves it false, and Done refuses.
     */
    public boolean startTimeSet;
    /**
     * Used only for online tests; null until picked.
     */
    public Calendar end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_test_timings, container, false);
        // The binding fills the view fields that onViewReady and the click handlers use.
        setUnbinder(new TestTimingsFragment_ViewBinding(this, root));
        createComponent().injectTestTimingsFragment(this);
        presenter.setView(this);
        return root;
    }

    /**
     * Read from the activity on every call, so changes land on the shared test.
     */
    TestBaseModel test() {
        return ((CreateTestActivity) getActivity()).test;
    }

    boolean online() {
        return test().getTestType() == AppConstants.TEST_TYPE.Online.getValue();
    }

    @Override
    public void onViewReady(View view) {
        ll_offline.setVisibility(online() ? View.GONE : View.VISIBLE);
        ll_online.setVisibility(online() ? View.VISIBLE : View.GONE);
    }

    public void onSelectDateClicked() {
        // The dialog opens on today, or on the date already chosen.
        Calendar shown = start == null ? Calendar.getInstance() : start;
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            // Working on a clone leaves start untouched when the date is refused; a first pick
            // starts from now and keeps the current clock time until a time is chosen.
            Calendar picked = start == null ? Calendar.getInstance() : (Calendar) start.clone();
            picked.set(year, month, day);
            // The past check runs only after a time has been chosen, because before that picked
            // still carries the clock time of the first pick.
            if (startTimeSet && presenter.isBeforeNow(picked)) {
                Toast.makeText(getActivity(), R.string.test_time_passed, Toast.LENGTH_SHORT).show();
                return;
            }
            // Replacing start keeps any time chosen before, since picked began as a clone.
            start = picked;
            tv_select_date.setText(presenter.formatMonthFull(start));
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The time of the chosen day; a time already gone by is refused. */
    public void onSelectTimeClicked() {
        if (start == null) {
            Toast.makeText(getActivity(), R.string.test_select_date_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog always opens at 10:00 in 12-hour form, whatever was chosen before.
        new TimePickerDialog(getActivity(), (picker, hour, minute) -> {
            // A refusal leaves start and startTimeSet as they were.
            if (presenter.isBeforeTime(start, hour, minute)) {
                Toast.makeText(getActivity(), R.string.test_time_passed, Toast.LENGTH_SHORT).show();
                return;
            }
            start.set(Calendar.HOUR_OF_DAY, hour);
            start.set(Calendar.MINUTE, minute);
            // Seconds and milliseconds are cleared so the stored moment is exactly hour:minute.
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            startTimeSet = true;
            tv_select_time.setText(presenter.formatChatDate(start));
        }, 10, 0, false).show();
    }

    public void onSelectStartDateClicked() {
        pickDateTime(picked -> {
            start = picked;
            // An online start already carries its time, so it alone meets the start part of the
            // Done check.
            startTimeSet = true;
            tv_select_start_date.setText(presenter.formatMonthYearTime(start));
        });
    }

    public void onSelectEndDateClicked() {
        pickDateTime(picked -> {
            end = picked;
            tv_select_end_date.setText(presenter.formatMonthYearTime(end));
        });
    }

    interface Picked {
        void on(Calendar picked);
    }

    /** A date and then a time of that date; a moment gone by is refused. */
    void pickDateTime(Picked then) {
        Calendar now = Calendar.getInstance();
        // The time dialog opens only after a date is picked; dismissing the date dialog ends the
        // pick with nothing set.
        new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> new TimePickerDialog(getActivity(), (timePicker, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            // Built fresh from the picked fields with zero seconds; the month is 0-based, as the
            // date picker gives it.
            picked.set(year, month, day, hour, minute, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (presenter.isBeforeNow(picked)) {
                Toast.makeText(getActivity(), R.string.test_time_passed, Toast.LENGTH_SHORT).show();
                return;
            }
            then.on(picked);
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onDoneClicked() {
        // Both types need start with a time set; online tests also need end.
        if (start == null || !startTimeSet || (online() && end == null)) {
            Toast.makeText(getActivity(), R.string.test_select_timings, Toast.LENGTH_SHORT).show();
            return;
        }
        // An end equal to start is refused, as well as an end before it.
        if (online() && !end.after(start)) {
            Toast.makeText(getActivity(), R.string.test_end_after_start, Toast.LENGTH_SHORT).show();
            return;
        }
        test().setStartTime(serverTime(start));
        // Offline tests get a null end time.
        test().setEndTime(online() ? serverTime(end) : null);
        ((CreateTestActivity) getActivity()).onTimingsSet();
    }

    /** The server's form of a moment: date_format_Z_gmt in UTC. */
    String serverTime(Calendar time) {
        // Locale.US keeps digits and names in one fixed form whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.date_format_Z_gmt), Locale.US);
        // The moment is written in UTC, so a 10:00 start picked on a device at UTC+05:30 is sent
        // as 04:30.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time.getTime());
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
