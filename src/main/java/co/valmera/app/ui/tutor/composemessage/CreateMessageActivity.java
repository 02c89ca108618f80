/*
 * Builds and sends one message in a mode fixed by the launching intent: enquiry mode when
 * enquiries are passed, announcement mode when the flag is set, and broadcast otherwise.
 * recipients holds students in broadcast mode and batches in announcement mode; it is filled from
 * the student picker's result or from the batch dialog. attachments holds at most one picked file
 * and is the same list AttachmentsAdapter shows. onSendClicked checks the input, then does one of
 * three things. It sends one SMS per enquiry and counts the replies in pendingSms; it hands an
 * announcement to the notice service and closes; or it sends the broadcast, either at once or
 * after uploading the attachment.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity;

import app.composemessage.AttachmentUploadCallback;
import app.composemessage.ComposeMessageCallbacks;
import app.composemessage.ComposeMessageView;
import app.composemessage.MessageTextWatcher;
import app.composemessage.SelectedItemDeletedListener;
import app.upload.UploadCallback;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Composes a message: a broadcast to students chosen from the tutor's batches (text and an optional
 * attachment, uploaded first), or, opened from the enquiry list with "param_enquiries", an SMS to
 * each chosen enquiry, or, opened with "param_announcement", an announcement posted in the
 * background to the chosen batches whose announcements the tutor manages.
 */
public class CreateMessageActivity extends BaseActivity implements ComposeMessageCallbacks {

    public static final String PARAM_ENQUIRIES = "param_enquiries";
    /**
     * Read with a default of -1 when the launching intent has no such extra, and passed with every
     * enquiry SMS.
     */
    public static final String PARAM_CARETAKER_TUTOR_ID = "ENQUIRY_CARETAKER_TUTOR_ID";
    public static final String PARAM_ANNOUNCEMENT = "param_announcement";
    /**
     * Request codes that onActivityResult uses to tell the file pick apart from the student pick.
     */
    public static final int REQUEST_ATTACHMENT = 21;
    public static final int REQUEST_RECIPIENTS = 22;

    @Inject
    public ComposeMessageView<ComposeMessageCallbacks> presenter;

    public View ll_recipients;
    public RecyclerView rv_recipients;
    public TextView tv_add_recipients;
    public EditText et_message;
    public DonutProgress donut_progress;
    public RecyclerView rv_attachments;
    public View iv_attach;
    public View tv_send;
    public View ll_sending;
    public TextView tv_sending_step;
    public TextView tv_sending_text;
    public View progress_loading;

    /**
     * Holds StudentBaseModel items in broadcast mode and BatchBaseModel items in announcement
     * mode; the send and pick paths cast to the type their mode puts here.
     */
    public final ArrayList<Selectable> recipients = new ArrayList<>();
    public final ArrayList<Attachment> attachments = new ArrayList<>();
    public final ArrayList<BatchList> batches = new ArrayList<>();
    public final ArrayList<BatchBaseModel> managedBatches = new ArrayList<>();
    public SelectedItemsAdapter selectedItemsAdapter;
    public AttachmentsAdapter attachmentsAdapter;
    public ArrayList<Enquiry> enquiries;
    public int caretakerTutorId;
    /**
     * The number of enquiry SMS replies still awaited; onSendClicked sets it and onMessageSent
     * counts it down.
     */
    public int pendingSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_message);
        // The views are bound first, then injected, then the view is set on the presenter, so
        // everything below can use the presenter and the views.
        setUnbinder(new CreateMessageActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCreateMessageActivity(this);
        presenter.setView(this);
        // Null when the extra is absent, and that null is what isEnquiryMode tests.
        enquiries = getIntent().getParcelableArrayListExtra(PARAM_ENQUIRIES);
        caretakerTutorId = getIntent().getIntExtra(PARAM_CARETAKER_TUTOR_ID, -1);
        selectedItemsAdapter = new SelectedItemsAdapter(recipients, new SelectedItemDeletedListener(this));
        rv_recipients.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_recipients.setAdapter(selectedItemsAdapter);
        // The presenter goes in as the adapter's ComposeMessageView, which supplies resolveUrl for
        // download file names.
        attachmentsAdapter = new AttachmentsAdapter(this, attachments, presenter);
        rv_attachments.setLayoutManager(new LinearLayoutManager(this));
        rv_attachments.setAdapter(attachmentsAdapter);
        et_message.addTextChangedListener(new MessageTextWatcher(this));
        tv_send.setOnClickListener(v -> onSendClicked());
        // Enquiry mode is checked first, so it wins when an intent carries both enquiries and the
        // announcement flag.
        if (isEnquiryMode()) {
            // an SMS goes to the enquiries' numbers: no recipients to add, no attachment
            tv_add_recipients.setText(getString(R.string.compose_enquiry_recipients, enquiries.size()));
            tv_add_recipients.setEnabled(false);
            iv_attach.setVisibility(View.GONE);
        } else if (isAnnouncementMode()) {
            // the recipients are batches; the announcement goes without an attachment
            iv_attach.setVisibility(View.GONE);
            // Announcement mode loads the batch models for pickBatches; broadcast mode loads the
            // batch lists passed to the student picker.
            presenter.loadBatchesAll();
        } else {
            presenter.loadBatches();
        }
        // Hides the recipient strip while the list is empty, which is always the case here on
        // first creation.
        refreshRecipients();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    public boolean isEnquiryMode() {
        return enquiries != null;
    }

    public boolean isAnnouncementMode() {
        return getIntent().getBooleanExtra(PARAM_ANNOUNCEMENT, false);
    }

    public static ArrayList<Selectable> getRecipients(CreateMessageActivity activity) {
        return activity.recipients;
    }

    public static SelectedItemsAdapter getSelectedItemsAdapter(CreateMessageActivity activity) {
        return activity.selectedItemsAdapter;
    }

    /** The message as typed, a multimedia one when it carries the uploaded attachment's url. */
    public static Message buildMessage(CreateMessageActivity activity, String attachmentUrl) {
        // TEXT when there is no uploaded url, otherwise MULTIMEDIA carrying that url.
        Message.MESSAGE_TYPE type = attachmentUrl == null ? Message.MESSAGE_TYPE.TEXT : Message.MESSAGE_TYPE.MULTIMEDIA;
        return new Message(type.getName(), activity.et_message.getText().toString().trim(), attachmentUrl);
    }

    public void refreshRecipients() {
        ll_recipients.setVisibility(recipients.isEmpty() ? View.GONE : View.VISIBLE);
        selectedItemsAdapter.notifyDataSetChanged();
    }

    /** Picks the recipients from the students of the tutor's batches. */
    public void onAddRecipientsClicked() {
        if (isAnnouncementMode()) {
            pickBatches();
            return;
        }
        // The current picks go to the picker so it can open with them already ticked.
        ArrayList<StudentBaseModel> chosen = new ArrayList<>();
        for (Selectable item : recipients) {
            chosen.add((StudentBaseModel) item);
        }
        startActivityForResult(new Intent(this, SelectStudentFromBatchesActivity.class)
                .putParcelableArrayListExtra(SelectStudentFromBatchesActivity.PARAM_BATCHES, batches)
                .putParcelableArrayListExtra(SelectStudentFromBatchesActivity.PARAM_SELECTED_STUDENTS, chosen), REQUEST_RECIPIENTS);
    }

    /** Picks the batches of the announcement from those whose announcements the tutor manages. */
    public void pickBatches() {
        String[] names = new String[managedBatches.size()];
        boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = managedBatches.get(i).getName();
            // A batch is pre-ticked when recipients contains it, which depends on how
            // BatchBaseModel defines equals.
            checked[i] = recipients.contains(managedBatches.get(i));
        }
        // Ticks only update the local array; dismissing without the positive button leaves
        // recipients as they were.
        new AlertDialog.Builder(this).setTitle(R.string.compose_add_recipients).setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.compose_done, (dialog, which) -> {
                    // Done replaces the whole recipient list with the ticked batches, in
                    // managedBatches order.
                    recipients.clear();
                    for (int i = 0; i < names.length; i++) {
                        if (checked[i]) {
                            recipients.add(managedBatches.get(i));
                        }
                    }
                    refreshRecipients();
                }).show();
    }

    /** Picks one file to send with the broadcast (it replaces an earlier pick). */
    public void onAttachClicked() {
        // Any MIME type, limited to content that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_ATTACHMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECIPIENTS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<StudentBaseModel> chosen = data.getParcelableArrayListExtra(SelectStudentFromBatchesActivity.PARAM_SELECTED_STUDENTS);
            // The picker's result replaces the recipients rather than adding to them, so students
            // unticked there are dropped.
            recipients.clear();
            recipients.addAll(chosen);
            refreshRecipients();
        }
        if (requestCode == REQUEST_ATTACHMENT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Attachment attachment = new Attachment();
            attachment.localPath = data.getData().toString();
            attachment.fileName = AttachmentUploader.displayName(this, data.getData());
            // Clearing first keeps a single attachment: picking a second file leaves one row, the
            // new one.
            attachments.clear();
            attachments.add(attachment);
            attachmentsAdapter.notifyDataSetChanged();
        }
    }

    /** A tap outside the text closes the keyboard. */
    public void onEmptySpaceClicked() {
        hideKeyboard();
    }

    /** Lets the message box scroll its own text instead of the page. */
    public boolean onEditMessageTouched(View view, MotionEvent event) {
        // Stops the parent from stealing the gesture while the finger is down and releases it on
        // ACTION_UP. Returning false lets the EditText still handle the touch itself.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking strips the pointer index bits, so ACTION_UP is matched whatever the action value
        // carries.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    public void onSendClicked() {
        String text = et_message.getText().toString().trim();
        if (isEnquiryMode()) {
            if (TextUtils.isEmpty(text)) {
                showToast(getString(R.string.compose_empty_message));
                return;
            }
            // The count is set before any send goes out, so each reply counts down from the full
            // number. For example, 3 enquiries close the screen on the third onMessageSent.
            pendingSms = enquiries.size();
            for (Enquiry enquiry : enquiries) {
                presenter.sendEnquirySms(text, enquiry.getMobile(), enquiry.getId(), caretakerTutorId);
            }
            return;
        }
        // Recipients are checked before content. A message with only an attachment passes, because
        // only blank text together with no attachment is refused.
        if (recipients.isEmpty()) {
            showToast(getString(R.string.compose_no_recipients));
            return;
        }
        if (TextUtils.isEmpty(text) && attachments.isEmpty()) {
            showToast(getString(R.string.compose_empty_message));
            return;
        }
        if (isAnnouncementMode()) {
            ArrayList<BatchBaseModel> chosen = new ArrayList<>();
            for (Selectable item : recipients) {
                chosen.add((BatchBaseModel) item);
            }
            // Only the text and the chosen batches go to the service, and the screen closes at
            // once without waiting for the post.
            startService(new Intent(this, SendNewNoticeService.class).putExtra("param_message", text).putParcelableArrayListExtra("param_batches", chosen));
            showToast(getString(R.string.notice_posting));
            finish();
            return;
        }
        if (attachments.isEmpty()) {
            // Without an attachment, the broadcast goes out in a single step with a TEXT message.
            showSendingProgress("Step 1 of 1", "Sending Broadcast message...");
            presenter.sendBroadcast(recipients, buildMessage(this, null));
            return;
        }
        showSendingProgress("Step 1 of 2", "Uploading attachment...");
        // With an attachment, the upload runs first under "broadcasts"; the callback receives the
        // uploaded attachment or the error, and that is where step 2 goes on.
        AttachmentUploadCallback callback = new AttachmentUploadCallback(this);
        Attachment attachment = attachments.get(0);
        new AttachmentUploader(this, Uri.parse(attachment.localPath), attachment.fileName, "broadcasts", new UploadCallback() {
            @Override
            public void onUploadSuccess(Attachment uploaded) {
                callback.onUploadComplete(uploaded);
            }

            @Override
            public void onUploadError(Exception error) {
                callback.onUploadFailed(error);
            }
        }).start();
    }

    /**
     * Also disables the send button until hideSendingProgress, so a second tap cannot start
     * another send while one is running.
     */
    public void showSendingProgress(String step, String text) {
        tv_sending_step.setText(step);
        tv_sending_text.setText(text);
        ll_sending.setVisibility(View.VISIBLE);
        tv_send.setEnabled(false);
    }

    @Override
    public void hideSendingProgress() {
        ll_sending.setVisibility(View.GONE);
        tv_send.setEnabled(true);
    }

    @Override
    public void showLoading() {
        progress_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress_loading.setVisibility(View.GONE);
    }

    @Override
    public void onBatchListLoaded(ArrayList<BatchList> batches) {
        // A null list from the presenter leaves the batch list empty instead of failing.
        this.batches.clear();
        if (batches != null) {
            this.batches.addAll(batches);
        }
    }

    @Override
    public void onBatchesLoaded(GetBatchesModel response) {
        managedBatches.clear();
        managedBatches.addAll(response.getData());
    }

    /** One enquiry's SMS went; after the last one the screen closes. */
    @Override
    public void onMessageSent() {
        // The counter is decremented before the test. For example, with pendingSms 2 the first
        // reply leaves 1 and the second leaves 0, which shows the toast and closes the screen.
        if (--pendingSms <= 0) {
            showToast(getString(R.string.compose_sms_sent));
            finish();
        }
    }

    @Override
    public void clearMessageFields() {
        // Empties the text, the recipients and the attachment, then refreshes both lists so the
        // strip hides and the attachment row goes.
        et_message.setText("");
        recipients.clear();
        attachments.clear();
        attachmentsAdapter.notifyDataSetChanged();
        refreshRecipients();
    }

    /** The broadcast went out (the presenter's hook after a send). */
    @Override
    public void onRetry() {
        showToast(getString(R.string.compose_broadcast_sent));
    }
}
