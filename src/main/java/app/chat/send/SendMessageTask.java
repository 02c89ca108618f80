/*
 * Background step that prepares one queued chat message for sending. The message and a
 * ResultReceiver are read from the data bundle of an android.os.Message. A message with a local
 * attachment path is uploaded first and then handed on by AttachmentUploadCallback; any other
 * message goes straight to the listener's onMessageReady. An exception marks the message not
 * delivered, and onFinished gets the Message's arg1 at the end.
 */
package app.chat.send;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.ResultReceiver;

import co.valmera.app.data.model.chat.DbMessage;

import app.constants.FileUploader;

import java.io.File;

public class SendMessageTask extends AsyncTask<Message, Void, Void> {

    public OnServiceInteractionListener listener;

    // Result codes: 5 sent, 6 ready to send, 7 not sent, 8 uploading attachment
    @Override
    public Void doInBackground(Message... messages) {

        // Only the first Message is used; any further arguments are ignored.
        Message msg = messages[0];

        Bundle bundle = msg.getData();
        ResultReceiver receiver = bundle.getParcelable("param_result_receiver");

        DbMessage message = bundle.getParcelable("param_message");

        try {

            // A non-null local attachment path selects the upload route, even when the path is
            // empty.
            if(message.getLocalAttachmentUrl() != null) {
                receiver.send(8, null);
                // The upload outcome reaches AttachmentUploadCallback, which sends code 6 or 7
                // itself.
                sendAttachment(message, receiver);
            } else {
                receiver.send(6, null);
                if(listener != null) {
                    listener.onMessageReady(message, receiver);
                }
            }
        } catch (Exception e) {
            // Any exception from starting the upload or handing the message on is reported as code
            // 7 and as a not-delivered status change.
            receiver.send(7, null);
            message.setMessageStatus(DbMessage.STATUS.NOT_DELIVERED.getName());
            if(listener != null) {
                listener.onMessageStatusChanged(message.getId(), DbMessage.STATUS.NOT_DELIVERED);
            }
            e.printStackTrace();
        }
        // This runs whether sending succeeded or failed, and passes arg1 as the priority.
        if(listener != null) {
            listener.onFinished(msg.arg1);
        }
        return null;
    }

    public void setListener(OnServiceInteractionListener listener) {
        this.listener = listener;
    }

    public final void sendAttachment(DbMessage message, ResultReceiver receiver) {

        File file = new File(message.getLocalAttachmentUrl());

        FileUploader uploader = new FileUploader(file, "YOUR_UPLOAD_PRESET");

        uploader.setCallback(new AttachmentUploadCallback(this, message, receiver));

        uploader.start();
    }

    /**
     * Static accessor that AttachmentUploadCallback uses to read the task's current listener,
     * which may be null.
     */
    public static OnServiceInteractionListener getListener(SendMessageTask task) {
        return task.listener;
    }

    /**
     * The message ids passed to these callbacks are the local ids from DbMessage.getId.
     */
    public interface OnServiceInteractionListener {
        void onMessageReady(DbMessage message, ResultReceiver receiver);
        void onMessageDeleted(Long messageId);
        void onMessageStatusChanged(Long messageId, DbMessage.STATUS status);
        void onFinished(int priority);
    }
}
