/*
 * Shows the enquiry passed in the intent, then fills status names, follow-up types and the open
 * follow-up list from the presenter's showEnquiryList callback. User actions either go to the
 * presenter (status change, add or complete a follow-up, delete, convert to student) or open the
 * history and edit screens. Edits come back through onActivityResult. Each change sets RESULT_OK
 * without finishing, so the opening screen learns on return that its list is stale. The shared
 * lists statuses, followups and activities are read by index from the adapter and the dialogs.
 */
package co.valmera.app.ui.tutor.enquiry.details;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryActivity;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;

import app.enquiry.details.EnquiryDetailPresenter;
import app.enquiry.details.EnquiryDetailsView;
import app.enquiry.details.EnquiryStatusListener;
import app.enquiry.details.EnquiryUpdateDialogListener;
import app.mobile.core.ui.common.dialog.listener.ConfirmationListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One enquiry: its status (changeable), its open follow-ups (add one, mark one done), its history,
 * edit, delete, and converting it into a student of batches.
 */
public class EnquiryDetailsActivity extends BaseActivity implements EnquiryDetailsView {

    /**
     * Request code that ties the edit screen's result to the check in onActivityResult.
     */
    public static final int REQUEST_EDIT = 871;
    /**
     * Status value sent to the presenter when a follow-up row's Done is tapped.
     */
    public static final String STATUS_COMPLETED = "completed";

    @javax.inject.Inject
    public EnquiryDetailPresenter<EnquiryDetailsView> presenter;

    public TextView tv_name;
    public TextView tv_mobile;
    public TextView tv_status;
    public RecyclerView rv_activities;

    /**
     * Read from the intent extra, and replaced by the edited copy on return from the edit screen.
     */
    public Enquiry enquiry;
    public ArrayList<EnquiryStatus> statuses = new ArrayList<>();
    public ArrayList<EnquiryFollowup> followups = new ArrayList<>();
    /**
     * Final because the adapter reads this same list; updates clear and refill it rather than
     * replacing it.
     */
    public final ArrayList<EnquiryActivity> activities = new ArrayList<>();
    public AlertDialog statusDialog;
    public RecyclerView statusList;
    public AlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_details);
        enquiry = getIntent().getParcelableExtra("param_enquiry");
        // The view fields above are assigned nowhere else in this class, so the binding must run
        // before the RecyclerView and TextViews are touched.
        setUnbinder(new EnquiryDetailsActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectEnquiryDetailsActivity(this);
        presenter.setView(this);
        rv_activities.setLayoutManager(new LinearLayoutManager(this));
        rv_activities.setAdapter(new ActivitiesAdapter());
        tv_status.setOnClickListener(v -> onStatusClicked());
        findViewById(R.id.tv_add_followup).setOnClickListener(v -> onAddFollowupClicked());
        findViewById(R.id.tv_delete).setOnClickListener(v -> onDeleteClicked());
        findViewById(R.id.tv_history).setOnClickListener(v -> onHistoryClicked());
        findViewById(R.id.tv_edit).setOnClickListener(v -> onEditClicked());
        findViewById(R.id.tv_convert).setOnClickListener(v -> presenter.loadBatches());
        // statuses is still empty here, so only name and mobile show. The status name appears once
        // showEnquiryList has filled the list.
        showEnquiry();
        // Requires the param_enquiry extra, since enquiry.getId() is read straight away.
        presenter.loadActivities(enquiry.getId(), caretakerArg());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /** -1 when the enquiry is the logged-in tutor's own, else the caretaker tab's tutor. */
    public int caretakerArg() {
        return presenter.getEnquiryCaretakerTutorId() == presenter.getCaretakerTutorId() ? -1 : presenter.getEnquiryCaretakerTutorId();
    }

    public void showEnquiry() {
        tv_name.setText(enquiry.getName());
        tv_mobile.setText(enquiry.getMobile());
        // Every status is scanned and the last match wins. With no match, the status text keeps
        // whatever it had.
        for (EnquiryStatus status : statuses) {
            if (status.getValue() == enquiry.getStatus()) {
                tv_status.setText(status.getName());
            }
        }
    }

    @Override
    public void showEnquiryList(EnquiryListActivityModel model) {
        // statuses and followups are swapped for the model's lists, while activities is refilled
        // in place so the adapter keeps reading the same list.
        statuses = model.getStatuses();
        followups = model.getFollowUps();
        activities.clear();
        activities.addAll(model.getActivities());
        rv_activities.getAdapter().notifyDataSetChanged();
        // Runs again now that statuses is filled, so the status name can be resolved.
        showEnquiry();
    }

    public void onStatusClicked() {
        // A fresh list and dialog are built on each tap. The dialog is kept in statusDialog so
        // getStatusDialog can reach it from outside this class.
        statusList = new RecyclerView(this);
        statusList.setLayoutManager(new LinearLayoutManager(this));
        statusList.setAdapter(new EnquiryStatusAdapter(statuses, new EnquiryStatusListener(this)));
        statusDialog = new AlertDialog.Builder(this).setTitle(R.string.enquiry_change_status).setView(statusList).show();
    }

    @Override
    public void showEnquiryStatus(EnquiryStatus status) {
        // Only the local copy changes here; RESULT_OK tells the opener to reload.
        enquiry.setStatus(status.getValue());
        showEnquiry();
        setResult(RESULT_OK);
    }

    /** A follow-up type, then its day and time. */
    public void onAddFollowupClicked() {
        // names is index-aligned with followups, so the chosen position indexes straight into
        // followups. An empty followups list gives a dialog with no items.
        String[] names = new String[followups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = followups.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.enquiry_add_followup)
                .setItems(names, (dialog, which) -> pickFollowupTime(followups.get(which)))
                .show();
    }

    public void pickFollowupTime(EnquiryFollowup followup) {
        // Starts at now, so the date picker opens on today and the time picker on the current hour
        // and minute.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            // month is zero-based as the date picker delivers it, so 5 March arrives as month 2.
            // Hour and minute stay at now until addFollowup sets them.
            calendar.set(year, month, day);
            // false shows the time picker in 12-hour mode.
            new TimePickerDialog(this, (timeView, hour, minute) -> addFollowup(followup, calendar, hour, minute),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void addFollowup(EnquiryFollowup followup, Calendar day, int hour, int minute) {
        // The past check runs on the picked day, hour and minute before they are written into the
        // calendar. A rejected time sends nothing.
        if (presenter.isBeforeNow(day, hour, minute)) {
            showToast(getString(R.string.enquiry_followup_in_past));
            return;
        }
        // Seconds and milliseconds stay as they were when the picker opened.
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        presenter.addActivity(enquiry.getId(), new EnquiryActivity(followup.getValue(), presenter.formatDate(day)), caretakerArg());
    }

    public void onDeleteClicked() {
        // These null listeners only make the buttons exist. The real ones are set in the show
        // listener because getButton has no button to return before the dialog is shown.
        deleteDialog = new AlertDialog.Builder(this).setMessage(R.string.enquiry_delete_confirm)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        ConfirmationListener listener = new EnquiryUpdateDialogListener(this, () -> deleteDialog.dismiss());
        deleteDialog.setOnShowListener(d -> {
            // Replacing the button's own click handling stops the dialog from closing by itself.
            // It then closes only through the dismiss callback given to the listener.
            deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm());
            deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel());
        });
        deleteDialog.show();
    }

    public void onHistoryClicked() {
        Intent intent = new Intent(this, EnquiryHistoryActivity.class);
        intent.putExtra("param_enquiry", enquiry);
        startActivity(intent);
    }

    public void onEditClicked() {
        Intent intent = new Intent(this, EditEnquiryActivity.class);
        intent.putExtra("param_enquiry", enquiry);
        intent.putParcelableArrayListExtra(EditEnquiryActivity.PARAM_STATUSES, statuses);
        intent.putParcelableArrayListExtra(EditEnquiryActivity.PARAM_FOLLOWUPS, followups);
        // The edit screen reads this with -1 as its default.
        intent.putExtra("ENQUIRY_CARETAKER_TUTOR_ID", caretakerArg());
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be present because the edited enquiry comes back as its extra. The follow-up
        // list is not reloaded here.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            enquiry = data.getParcelableExtra("param_enquiry");
            showEnquiry();
            // Passes the edit on to this screen's own opener.
            setResult(RESULT_OK);
        }
    }

    /** The batches the enquiry can join as a student; one or more are chosen. */
    @Override
    public void showBatches(ArrayList<BatchBaseModel> batches) {
        String[] names = new String[batches.size()];
        // checked is written by the multi-choice callback and read back on OK. Ticking the first
        // and third of three batches sends [batch 0, batch 2]; with none ticked, an empty list is
        // still sent.
        boolean[] checked = new boolean[batches.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = batches.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.enquiry_convert)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<BatchBaseModel> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            chosen.add(batches.get(i));
                        }
                    }
                    // The student takes the enquiry's name and mobile and is sent together with
                    // the enquiry id.
                    presenter.addStudent(enquiry.getName(), enquiry.getMobile(), chosen, enquiry.getId());
                })
                .show();
    }

    /** The presenter calls this when the mobile is not valid (nothing was sent). */
    @Override
    public void showInvalidMobile() {
        showToast(getString(R.string.enquiry_invalid_mobile));
    }

    /** The presenter calls this when the student was added. */
    @Override
    public void onStudentAdded() {
        showToast(getString(R.string.enquiry_student_added));
        setResult(RESULT_OK);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /** After a delete: the list reloads when this screen closes. */
    @Override
    public void onEnquiryDeleted() {
        setResult(RESULT_OK);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void refreshEnquiry() {
        setResult(RESULT_OK);
    }

    /**
     * Static accessors for code outside this class that holds the activity.
     */
    public static AlertDialog getStatusDialog(EnquiryDetailsActivity a) {
        return a.statusDialog;
    }

    public static Enquiry getEnquiry(EnquiryDetailsActivity a) {
        return a.enquiry;
    }

    /** The open follow-ups: type, due time (as posted, "yyyy-MM-dd HH:mm:ss"), and Done. */
    public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is made, and views are looked
            // up by id on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry_activity, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EnquiryActivity activity = activities.get(position);
            // Falls back to empty text when no follow-up type has the activity's value; otherwise
            // the last match wins.
            String type = "";
            for (EnquiryFollowup followup : followups) {
                if (followup.getValue() == activity.getType()) {
                    type = followup.getName();
                }
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_type)).setText(type);
            // The same format string goes to both formatters, giving the time, a bullet, then the
            // display date.
            String format = getString(R.string.valmera_date_format);
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(presenter.formatTime(activity.getEndTime(), format) + " "
                    + getString(R.string.unicode_bullet_black) + " " + presenter.formatDisplayDate(activity.getEndTime(), format));
            // A new listener capturing this row's activity is set on every bind, so recycled rows
            // act on the item they now show.
            holder.itemView.findViewById(R.id.tv_mark_done).setOnClickListener(v ->
                    presenter.updateActivityStatus(enquiry.getId(), activity.getId(), STATUS_COMPLETED, caretakerArg()));
        }

        @Override
        public int getItemCount() {
            return activities.size();
        }
    }
}
