/*
 * Collects an event's name, day and time into one Calendar, checks them, and hands them to the
 * presenter to create a new event or update an existing one. onCreate reads the optional event
 * extra: with an event, the fields are filled in and the batch area is hidden; without one,
 * batches are fetched and shown as check boxes. The date picker writes through
 * CreateEventDateSetListener and the time picker through onTimeSet, and both update the shared
 * calendar that the labels show. onSaveClicked runs its checks in order before calling the
 * presenter, which answers through showEventSaved, onRetry or onEventUpdated.
 */
package co.valmera.app.ui.tutor.home.timetable.create;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.base.BaseActivity;

import app.client.core.ui.common.dialogs.listener.DatePickerCallback;
import tutor.timetable.create.CreateEventDateSetListener;
import tutor.timetable.create.CreateEventMvpPresenter;
import tutor.timetable.create.CreateEventMvpView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A tutor's timetable event: a name, a day and time, and (for a new event) the classroom batches
 * it is for, with an SMS to their students if asked. With PARAM_EVENT it edits that event (its
 * batches stay). Closes with RESULT_OK once saved.
 */
public class CreateEventActivity extends BaseActivity implements CreateEventMvpView {

    public static final String PARAM_EVENT = "PARAM_EVENT";

    @Inject
    public CreateEventMvpPresenter<CreateEventMvpView> presenter;

    public EditText et_event_name;
    public TextView tv_event_date;
    public TextView tv_event_time;
    public TextView tv_selected_batches;
    public LinearLayout ll_batches;
    public CheckBox cb_send_sms;
    public View btn_save_event;

    /**
     * Holds both the event's day and its time. It starts at the current moment, or at the start of
     * the edited event, and its millis are sent as the start time.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Created together with the activity and called by the date picker with the chosen day.
     */
    public final DatePickerCallback dateSetListener = new CreateEventDateSetListener(this);
    /**
     * Replaced by showBatches. Each batch's selected flag is changed by its check box, and this
     * list is what createEvent receives.
     */
    public ArrayList<BatchBaseModel> batches = new ArrayList<>();
    /**
     * The event being edited, or null for a new one.
     */
    public TimetableEvent event;
    /**
     * The calendar always holds some time, so this flag records whether a time was really chosen;
     * it is false for a new event until onTimeSet accepts a time.
     */
    public boolean timeSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);
        // The view fields are bound before injection, so they exist when an edited event fills
        // them below.
        setUnbinder(new CreateEventActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCreateEventActivity(this);
        presenter.setView(this);

        event = getIntent().getParcelableExtra(PARAM_EVENT);
        if (event != null) {
            setTitle(R.string.edit_event);
            et_event_name.setText(event.getName());
            // The start time is stored as millis in a string, and a value that is not a number
            // throws here.
            calendar.setTimeInMillis(Long.parseLong(event.getStartTime()));
            timeSet = true;
            // Batches cannot be changed when editing, so the batch line and list are hidden and no
            // batches are fetched.
            tv_selected_batches.setVisibility(View.GONE);
            ll_batches.setVisibility(View.GONE);
        } else {
            setTitle(R.string.add_event);
            presenter.fetchBatches();
        }
        // Both labels are drawn once at the start; for a new event the time label shows the select
        // prompt.
        updateDateView(this);
        updateTimeView();
    }

    public static Calendar getCalendar(CreateEventActivity activity) {
        return activity.calendar;
    }

    public static void updateDateView(CreateEventActivity activity) {
        // Shows the weekday, day, month and year in US locale, so the text is the same in any
        // device language.
        activity.tv_event_date.setText(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US).format(activity.calendar.getTime()));
    }

    public void updateTimeView() {
        // Uses a 12-hour clock with an AM/PM marker, for example hour 14, minute 5 shows as 02:05
        // PM.
        tv_event_time.setText(timeSet ? new SimpleDateFormat("hh:mm aa", Locale.US).format(calendar.getTime()) : getString(R.string.select_time));
    }

    public void onDateClicked() {
        // The picker opens on the calendar's day and passes year, zero-based month and day to
        // dateSetListener.
        new DatePickerDialog(this, (picker, year, month, day) -> dateSetListener.onDateSet(year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onTimeClicked() {
        // false means 12-hour mode, which matches the time label.
        new TimePickerDialog(this, (picker, hour, minute) -> onTimeSet(hour, minute),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * An event starts after now.
     */
    public void onTimeSet(int hour, int minute) {
        // The new hour and minute are checked on the calendar's current day before anything is
        // stored, so a rejected time leaves both the calendar and timeSet unchanged.
        if (presenter.isDateInPast(calendar, hour, minute)) {
            showToast(getString(R.string.event_time_in_past));
            return;
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the start lands exactly on the minute instead of
        // carrying them over from when the calendar was created.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        timeSet = true;
        updateTimeView();
    }

    public void onSaveClicked() {
        // Only the first failing check is shown, in the order name, time, past, then at least one
        // batch for a new event. The past check runs again because the day may have changed after
        // the time was set, or time may have moved past it.
        String name = et_event_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.enter_event_name));
        } else if (!timeSet) {
            showToast(getString(R.string.select_time));
        } else if (presenter.isDateInPast(calendar, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))) {
            showToast(getString(R.string.event_time_in_past));
        } else if (event != null) {
            // An edit sends the event id, the start millis, the name and the SMS choice; batches
            // are not checked for it.
            presenter.updateEvent(event.getId(), String.valueOf(calendar.getTimeInMillis()), name, cb_send_sms.isChecked());
        } else if (!hasSelectedBatch()) {
            showToast(getString(R.string.select_event_batch));
        } else {
            presenter.createEvent(name, batches, String.valueOf(calendar.getTimeInMillis()), cb_send_sms.isChecked());
        }
    }

    public boolean hasSelectedBatch() {
        // Returns true at the first ticked batch and false for an empty list.
        for (BatchBaseModel batch : batches) {
            if (batch.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One check box per batch; the line above names the picked ones.
     */
    @Override
    public void showBatches(ArrayList<BatchBaseModel> batchList) {
        // A null list becomes empty, so the summary line shows the no-batches text.
        batches = batchList != null ? batchList : new ArrayList<>();
        // Old boxes are removed so that a second call does not double the list.
        ll_batches.removeAllViews();
        for (BatchBaseModel batch : batches) {
            CheckBox box = new CheckBox(this);
            box.setText(batch.getName());
            box.setChecked(batch.isSelected());
            // Ticking changes the batch object itself, which is the one later passed to
            // createEvent, and then redraws the summary line.
            box.setOnCheckedChangeListener((button, checked) -> {
                batch.setIsSelected(checked);
                showSelectedBatches();
            });
            ll_batches.addView(box);
        }
        showSelectedBatches();
    }

    public void showSelectedBatches() {
        // There are three cases: no batches at all, batches with none ticked, or the presenter's
        // names for the ticked ones.
        tv_selected_batches.setText(batches.isEmpty() ? getString(R.string.no_event_batches)
                : hasSelectedBatch() ? presenter.getSelectedBatchNames(batches) : getString(R.string.select_event_batch));
    }

    @Override
    public void showEventSaved(boolean isSendNotif, boolean isBatchAdded) {
        // Only the SMS flag changes which message is shown.
        showToast(getString(isSendNotif ? R.string.event_saved_sms : R.string.event_saved));
    }

    /**
     * After a new event is saved the screen closes.
     */
    @Override
    public void onRetry() {
        // RESULT_OK makes the timetable that opened this screen reload its day.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEventUpdated() {
        showToast(getString(R.string.event_updated));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
