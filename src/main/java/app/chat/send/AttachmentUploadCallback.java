/*
 * Handles the result of one attachment upload that SendMessageTask started for one message, and
 * turns it into result codes on the receiver and calls on the task's listener. On success, the
 * uploaded URL is stored on the message, code 6 (ready) is sent, and the message is handed on for
 * sending. On failure, code 7 (not sent) is sent and the message is marked not delivered.
 */
package app.chat.send;

import android.os.Bundle;
import android.os.ResultReceiver;

import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.notices.history.Attachment;

import app.chat.common.callbacks.UploadCallback;

import java.io.FileNotFoundException;

public class AttachmentUploadCallback implements UploadCallback {

    public final SendMessageTask task;
    public final DbMessage message;
    public final ResultReceiver receiver;

    public AttachmentUploadCallback(SendMessageTask task, DbMessage message, ResultReceiver receiver) {
        this.task = task;
        this.message = message;
        this.receiver = receiver;
    }

    @Override
    public void onUploadSuccess(Attachment attachment) {
        // The URL has to be set before onMessageReady, because buildMessageValues adds the
        // attachment URL to the request body only when it is not empty.
        message.setAttachmentUrl(attachment.getUrl());
        receiver.send(6, null);
        // The listener is read from the task at call time, so a listener set after the upload
        // began is the one used; a null listener skips the hand-off.
        if(SendMessageTask.getListener(task) != null) {
            SendMessageTask.getListener(task).onMessageReady(message, receiver);
        }
    }

    @Override
    public void onUploadFailed(Exception e) {
        Bundle bundle = null;
        // A missing local file also asks the listener to delete the message, and code 7 then
        // carries an empty bundle instead of null.
        if(e instanceof FileNotFoundException) {
            bundle = new Bundle();
            if(SendMessageTask.getListener(task) != null) {
                SendMessageTask.getListener(task).onMessageDeleted(message.getId());
            }
        }
        receiver.send(7, bundle);
        message.setMessageStatus(DbMessage.STATUS.NOT_DELIVERED.getName());
        if(SendMessageTask.getListener(task) != null) {
            SendMessageTask.getListener(task).onMessageStatusChanged(message.getId(), DbMessage.STATUS.NOT_DELIVERED);
        }

    }
}
