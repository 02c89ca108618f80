/*
 * Shows one homework and lets the tutor act on it. onCreate reads the ids, finds the views, sets
 * up two lists and wires the mark-complete, edit and delete buttons. It also registers for the
 * update broadcast and asks the presenter for the detail. showHomeworkDetail stores the result in
 * detail, which StudentsAdapter reads for its rows. The completing set gathers ticked student ids
 * across rows until mark-complete sends them, and each reload clears it. After a status change the
 * detail is fetched again; after a delete the screen finishes with RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.homework.HomeworkDetail;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;

import app.common.dialogs.ConfirmationDialog;
import app.homework.detail.HomeworkDeleteCallback;
import app.homework.detail.HomeworkDetailPresenter;
import app.homework.detail.HomeworkDetailView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * A homework of a batch ("param_homework_id", "param_batch_code"): what to do, when it is due, its
 * attachments (a tap downloads and opens one) and its students; the tutor ticks students who
 * completed it (optionally telling them by SMS), edits it (reloaded when AttachmentUploadService
 * has updated it) or deletes it. A change is reported back with RESULT_OK.
 */
public class HomeworkDetailActivity extends BaseActivity implements HomeworkDetailView {

    @Inject
    public HomeworkDetailPresenter<HomeworkDetailView> presenter;

    public TextView tv_title;
    public TextView tv_description;
    public TextView tv_due;
    public RecyclerView rv_attachments;
    public RecyclerView rv_students;
    public CheckBox cb_send_sms;

    /**
     * 0 when the extra is missing.
     */
    public int homeworkId;
    public String batchCode;
    /**
     * Stays null until the first load, and StudentsAdapter reports no rows while it is null.
     */
    public HomeworkDetail detail;
    public AttachmentsAdapter attachmentsAdapter;
    /**
     * Ids of students ticked on screen but not yet sent. A repeated tick adds nothing, and the
     * ticking order is kept.
     */
    public final Set<Integer> completing = new LinkedHashSet<>();
    public ConfirmationDialog deleteDialog;
    /**
     * Registered in onCreate and removed in onDestroy, so a finished update refetches the detail
     * for as long as this screen exists.
     */
    public final BroadcastReceiver updatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.getHomeworkDetails(homeworkId, batchCode);
        }
    };

    /**
     * Static accessor for the id, for code outside the class.
     */
    public static int getHomeworkId(HomeworkDetailActivity activity) {
        return activity.homeworkId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        getActivityComponent().injectHomeworkDetailActivity(this);
        presenter.setView(this);
        homeworkId = getIntent().getIntExtra("param_homework_id", 0);
        batchCode = getIntent().getStringExtra("param_batch_code");
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        tv_due = findViewById(R.id.tv_due);
        rv_attachments = findViewById(R.id.rv_attachments);
        rv_students = findViewById(R.id.rv_students);
        cb_send_sms = findViewById(R.id.cb_send_sms);
        attachmentsAdapter = new AttachmentsAdapter(this);
        rv_attachments.setLayoutManager(new LinearLayoutManager(this));
        rv_attachments.setAdapter(attachmentsAdapter);
        rv_students.setLayoutManager(new LinearLayoutManager(this));
        rv_students.setAdapter(new StudentsAdapter());
        findViewById(R.id.tv_mark_complete).setOnClickListener(v -> onMarkCompleteClicked());
        // Opens the edit screen with the same two extras this screen reads. Changes come back
        // through the update broadcast, not as an activity result.
        findViewById(R.id.tv_edit).setOnClickListener(v -> startActivity(new Intent(this, EditHomeworkActivity.class)
                .putExtra("param_homework_id", homeworkId).putExtra("param_batch_code", batchCode)));
        // The update tag serves as the broadcast action on the local broadcast manager, so only
        // updates reach this receiver, not creations.
        LocalBroadcastManager.getInstance(this).registerReceiver(updatedReceiver, new IntentFilter(AttachmentUploadService.API_UPDATE_HW));
        findViewById(R.id.tv_delete).setOnClickListener(v -> showDeleteDialog());
        presenter.getHomeworkDetails(homeworkId, batchCode);
    }

    public void showDeleteDialog() {
        deleteDialog = new ConfirmationDialog(this, getString(R.string.msg_confirm_delete_homework));
        // The delete callback is given this activity and the dialog.
        deleteDialog.setListener(new HomeworkDeleteCallback(this, deleteDialog));
        deleteDialog.show();
    }

    public void onMarkCompleteClicked() {
        // With nothing ticked the presenter is not called at all.
        if (completing.isEmpty()) {
            showToast(getString(R.string.msg_select_students));
            return;
        }
        // Sends a copy of the set together with the SMS choice read at the moment of the click.
        presenter.changeStudentStatus(new ArrayList<>(completing), homeworkId, cb_send_sms.isChecked());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no reload is started by a broadcast after
        // destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updatedReceiver);
        super.onDestroy();
    }

    @Override
    public void showHomeworkDetail(HomeworkDetail detail) {
        this.detail = detail;
        // Ticks from before the reload are dropped, so rows bind from the fresh completed flags.
        completing.clear();
        tv_title.setText(detail.getTitle());
        tv_description.setText(detail.getDescription());
        // The due text shows the month, day and 12-hour time taken from the millisecond date.
        tv_due.setText(getString(R.string.lbl_homework_due, DateFormat.format("MMM dd, hh:mm aa", detail.getSubmissionDate())));
        attachmentsAdapter.setAttachments(detail.getAttachments());
        // The students adapter reads detail directly, so a notify is enough.
        rv_students.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showDeleteSuccess() {
        showToast(getString(R.string.msg_homework_deleted));
    }

    @Override
    public void showHomeworkDeleted() {
        // RESULT_OK tells the opening screen that the homework changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showStatusUpdated() {
        showToast(getString(R.string.msg_status_updated));
        // The result is set, but the screen stays open and reloads so the list shows the new
        // completed states.
        setResult(RESULT_OK);
        presenter.getHomeworkDetails(homeworkId, batchCode);
    }

    @Override
    public void setSendSmsChecked(boolean isNotifyStudent) {
        cb_send_sms.setChecked(isNotifyStudent);
    }

    /** The homework's students: a completed one stays ticked; others are ticked to mark them complete. */
    public class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HomeworkDetail.Student student = detail.getStudents().get(position);
            // Removes the old listener first; otherwise setChecked on a recycled row would fire it
            // and change completing for the previous student's id.
            holder.cb_student.setOnCheckedChangeListener(null);
            holder.cb_student.setText(student.getName());
            // A row is ticked if the student completed the homework or was ticked and not yet
            // sent. For example, a ticked pending student scrolled away and back stays ticked.
            holder.cb_student.setChecked(student.isCompleted() || completing.contains(student.getStudentId()));
            // Completed students cannot be unticked.
            holder.cb_student.setEnabled(!student.isCompleted());
            // A long press opens the student's screen with the name, the homework title and the
            // completion flag.
            holder.cb_student.setOnLongClickListener(v -> {
                startActivity(new Intent(HomeworkDetailActivity.this, co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity.class)
                        .putExtra("param_student_name", student.getName())
                        .putExtra("param_homework_title", detail.getTitle())
                        .putExtra("param_completed", student.isCompleted()));
                // Returning true consumes the long press so it does not also count as a click.
                return true;
            });
            holder.cb_student.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    completing.add(student.getStudentId());
                } else {
                    completing.remove(student.getStudentId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Shows zero rows until the first detail arrives.
            return detail == null ? 0 : detail.getStudents().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final CheckBox cb_student;

            public ViewHolder(View itemView) {
                super(itemView);
                cb_student = itemView.findViewById(R.id.cb_contact);
            }
        }
    }
}
