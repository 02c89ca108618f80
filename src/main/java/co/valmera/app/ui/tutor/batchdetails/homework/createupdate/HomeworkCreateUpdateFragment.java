/*
 * Collects a homework's fields on a form and builds the JSON request body, but does not send it
 * itself. onViewReady gives the presenter the batch code and asks for the student list, which
 * arrives through showStudents; EditHomeworkActivity also calls prefill with an existing homework.
 * selectedIds, submission, attachments and pickedFiles are the state that the click handlers,
 * dialogs and onActivityResult change and that onDoneClicked reads. onDoneClicked validates the
 * form, builds the body and passes it to the host activity's submitHomework. AddHomeworkActivity
 * and EditHomeworkActivity each call startUpload back, so pickedFiles still holds the chosen paths
 * when the upload begins.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.homework.HomeworkDetail;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;

import app.home.ui.BaseFragment;
import app.homework.createupdate.inject.HomeworkCreateUpdatePresenter;
import app.homework.createupdate.inject.HomeworkCreateUpdateView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * The homework form of the add and edit screens ("param_batch_code"): title, description, the
 * submission date and time, the recipients among the batch's students (all by default), files to
 * attach, and whether students get an SMS. Done hands the request body to the host screen, which
 * passes it with the picked files to AttachmentUploadService (startUpload).
 */
public class HomeworkCreateUpdateFragment extends BaseFragment implements HomeworkCreateUpdateView {

    /**
     * Request code that onActivityResult checks to tell the file chooser's result apart from any
     * other result.
     */
    private static final int RC_ATTACH = 441;

    /** The screen that sends the homework. */
    public interface Host {
        void submitHomework(JsonObject body);
    }

    /**
     * Set by the component injection in onCreateView; every method below that calls the presenter
     * relies on that having run.
     */
    @Inject
    public HomeworkCreateUpdatePresenter<HomeworkCreateUpdateView> presenter;

    public EditText et_title;
    public EditText et_description;
    public TextView tv_select_date;
    public TextView tv_recipients;
    public TextView tv_attachments;
    public CheckBox cb_send_sms;

    public ArrayList<StudentBaseModel> students = new ArrayList<>();
    /**
     * Student ids chosen as recipients. It stays null until prefill or showStudents fills it, and
     * that null is how showStudents decides whether to select everyone. The LinkedHashSet drops
     * duplicates and keeps insertion order for the body's students array.
     */
    public Set<Integer> selectedIds;
    /**
     * The due moment. It stays null until prefill or the pickers set it, and onDoneClicked refuses
     * to build a body while it is null.
     */
    public Calendar submission;
    /** Attachments the homework has already ({fileName, url, format}). */
    public JsonArray attachments = new JsonArray();
    /** Files picked to attach (copies in the cache: the service uploads files by path). */
    public final ArrayList<String> pickedFiles = new ArrayList<>();
    public AlertDialog recipientsDialog;
    public DatePickerDialog datePicker;
    public TimePickerDialog timePicker;

    /**
     * Puts the batch code in the arguments, where onViewReady and onDoneClicked read it back.
     */
    public static HomeworkCreateUpdateFragment newInstance(String batchCode) {
        HomeworkCreateUpdateFragment fragment = new HomeworkCreateUpdateFragment();
        Bundle args = new Bundle();
        args.putString("param_batch_code", batchCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_homework_create_update, container, false);
        // Binds the views and click listeners before injection and hands the binding to the base
        // fragment through setUnbinder.
        setUnbinder(new HomeworkCreateUpdateFragment_ViewBinding(this, root));
        createComponent().injectHomeworkCreateUpdateFragment(this);
        // Registers this fragment as the presenter's view so results such as the student list can
        // come back through its methods.
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // The batch code is handed over before the student list is requested.
        presenter.setBatchCode(getArguments().getString("param_batch_code"));
        presenter.loadStudentList();
    }

    /** The homework being edited: the form starts from it. */
    public void prefill(HomeworkDetail detail) {
        et_title.setText(detail.getTitle());
        et_description.setText(detail.getDescription());
        // The stored date is in milliseconds. Putting it on a fresh Calendar makes it the starting
        // point for the pickers and the value written back as submissionDate.
        submission = Calendar.getInstance();
        submission.setTimeInMillis(detail.getSubmissionDate());
        showSubmission();
        // The homework's current students become the recipients. Because selectedIds is then
        // non-null, a later showStudents keeps this set instead of selecting everyone.
        selectedIds = new LinkedHashSet<>();
        for (HomeworkDetail.Student student : detail.getStudents()) {
            selectedIds.add(student.getStudentId());
        }
        // Gson turns the attachment objects into a JSON array of objects. showAttachments reads
        // each one's fileName, and onDoneClicked sends a copy of the array as the existing
        // attachments.
        attachments = new Gson().toJsonTree(detail.getAttachments()).getAsJsonArray();
        // sendSMS is an int flag where 1 means checked; onDoneClicked writes it back the same way.
        cb_send_sms.setChecked(detail.sendSMS == 1);
        showRecipients();
        showAttachments();
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> models) {
        // Replaces the list. The recipients dialog maps its rows back to students by position in
        // this list.
        students = models;
        // Runs only when nothing has filled the selection yet, so every loaded student is
        // preselected. For example, 12 students give 12 ids, and the label gets the counts 12 and
        // 12.
        if (selectedIds == null) {
            selectedIds = new LinkedHashSet<>();
            for (StudentBaseModel student : models) {
                selectedIds.add(student.getStudentId());
            }
        }
        showRecipients();
    }

    @Override
    public void showToast(String message) {
        showMessage(message, false);
    }

    public void showRecipients() {
        // Passes the selected count and the total student count to the string, with a null set
        // counting as 0. A prefill that arrives before the list gives, for example, 3 and 0.
        tv_recipients.setText(getString(R.string.lbl_recipients, selectedIds == null ? 0 : selectedIds.size(), students.size()));
    }

    public void showSubmission() {
        // Shows the 12-hour time with its AM/PM marker, then the month name, day and year of the
        // submission Calendar.
        tv_select_date.setText(DateFormat.format("hh:mm aa MMM dd, yyyy", submission));
    }

    /**
     * Lists the existing attachment names first and then the picked files, one per line. trim
     * drops the final newline and leaves empty text when there are none.
     */
    public void showAttachments() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < attachments.size(); i++) {
            text.append(attachments.get(i).getAsJsonObject().get("fileName").getAsString()).append('\n');
        }
        for (String file : pickedFiles) {
            // Picked files are shown as the presenter's resolveUrl of their cache path.
            text.append(presenter.resolveUrl(file)).append('\n');
        }
        tv_attachments.setText(text.toString().trim());
    }

    public void onAddRecipientsClicked() {
        // With no students there is nothing to tick, and selectedIds may still be null, so the
        // dialog is not built.
        if (students.isEmpty()) {
            showToast("Zero students in batch !!\n Add students first !!");
            return;
        }
        String[] names = new String[students.size()];
        boolean[] checked = new boolean[students.size()];
        for (int i = 0; i < students.size(); i++) {
            names[i] = students.get(i).getName();
            // Pre-ticks each row whose student id is already selected. names and checked follow
            // the students list's order, which the listener relies on through which.
            checked[i] = selectedIds.contains(students.get(i).getStudentId());
        }
        recipientsDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.lbl_select_recipients)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                    // Each tick changes selectedIds immediately and refreshes the count, so the
                    // Done button needs no listener of its own.
                    if (isChecked) {
                        selectedIds.add(students.get(which).getStudentId());
                    } else {
                        selectedIds.remove(students.get(which).getStudentId());
                    }
                    showRecipients();
                })
                .setPositiveButton(R.string.lbl_done, null)
                .show();
    }

    public void onSelectDateTimeClicked() {
        // The pickers open at the current submission when one is set, otherwise at now.
        Calendar now = submission != null ? submission : Calendar.getInstance();
        datePicker = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            timePicker = new TimePickerDialog(getActivity(), (picker, hour, minute) -> {
                Calendar picked = Calendar.getInstance();
                // Builds the moment from the picked date and time with seconds and milliseconds
                // set to zero. The month is zero-based, as DatePickerDialog supplies it.
                picked.set(year, month, day, hour, minute, 0);
                picked.set(Calendar.MILLISECOND, 0);
                // A moment earlier than now is rejected and the previous submission stays. For
                // example, picking today at 9:00 when it is 10:30 shows the message and changes
                // nothing.
                if (picked.before(Calendar.getInstance())) {
                    showToast(getString(R.string.msg_submission_in_past));
                    return;
                }
                submission = picked;
                showSubmission();
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
            timePicker.show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    public void onAttachClicked() {
        // Lets the user pick openable content of any type; the pick returns to onActivityResult
        // under RC_ATTACH.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.lbl_attach)), RC_ATTACH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result of this request that carries a Uri, so a cancelled pick
        // leaves pickedFiles unchanged.
        if (requestCode == RC_ATTACH && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Copies the content into the cache under the homework name, using a name that
            // resolveUrl derives from the Uri. The path of this copy is what the upload service
            // receives.
            File copy = AttachmentUploader.copyToCache(getActivity(), uri, "homework", presenter.resolveUrl(uri.toString()));
            // A failed copy shows a notice and nothing is added.
            if (copy == null) {
                showToast(getString(R.string.notice_attach_failed));
                return;
            }
            pickedFiles.add(copy.getPath());
            showAttachments();
        }
    }

    /**
     * Starts the background upload: the picked files are uploaded, added to the body's attachments,
     * and the body is sent as the tag's request (the tag is also the broadcast sent once it is saved).
     */
    public void startUpload(String apiTag, JsonObject body) {
        // The body's title is read here as a separate argument, so the body must already contain
        // one; onDoneClicked guarantees that.
        AttachmentUploadService.start(getActivity(), body.get("title").getAsString(), pickedFiles, body, apiTag);
    }

    public void onDoneClicked() {
        // The checks run in the order title, submission, recipients, and the first one that fails
        // shows its message and stops. A title made only of spaces counts as empty.
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.msg_enter_title));
            return;
        }
        if (submission == null) {
            showToast(getString(R.string.msg_select_submission));
            return;
        }
        if (selectedIds == null || selectedIds.isEmpty()) {
            showToast(getString(R.string.msg_select_recipients));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("batchCode", getArguments().getString("param_batch_code"));
        body.addProperty("title", title);
        body.addProperty("description", et_description.getText().toString().trim());
        // Sent as epoch milliseconds.
        body.addProperty("submissionDate", submission.getTimeInMillis());
        body.addProperty("sendSMS", cb_send_sms.isChecked() ? 1 : 0);
        JsonArray ids = new JsonArray();
        // The ids keep the selection's insertion order.
        selectedIds.forEach(ids::add);
        body.add("students", ids);
        // The body gets a deep copy, so it shares no JSON nodes with this fragment's attachments
        // array.
        body.add("attachments", attachments.deepCopy());
        ((Host) getActivity()).submitHomework(body);
    }
}
