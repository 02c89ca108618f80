/*
 * Continues a broadcast once its attachment upload ends. On success the activity moves to the
 * second sending step. On failure the progress dialog closes and the user is asked to try again.
 */
package app.composemessage;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;

import app.attachment.UploadCallback;

public class AttachmentUploadCallback implements UploadCallback {
    public final CreateMessageActivity activity;

    public AttachmentUploadCallback(CreateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadComplete(Attachment attachment) {
        activity.showSendingProgress("Step 2 of 2", "Sending Broadcast message...");
        // The uploaded attachment's URL goes into the message. The presenter's broadcast result
        // later hides the sending progress shown on the line above.
        activity.presenter.sendBroadcast(CreateMessageActivity.getRecipients(activity), CreateMessageActivity.buildMessage(activity, attachment.getUrl()));
    }

    @Override
    public void onUploadFailed(Exception error) {
        activity.hideSendingProgress();
        activity.showToast("Error uploading attachments !!\nTry again..");
    }
}
