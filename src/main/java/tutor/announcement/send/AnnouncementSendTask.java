/*
 * Runs one announcement send in the background. It unpacks the request from a Message, uploads any
 * photo and document files, then hands the collected attachment list to a listener for the send
 * itself. An AttachmentUploadHandler appends each uploaded file's metadata to one JsonArray shared
 * across the request, and a failure it records in uploadError stops the send. Progress reaches the
 * listener as state 1 while uploading and state 3 on upload failure. Every listener call is
 * skipped when no listener is set.
 */
package tutor.announcement.send;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.constants.ErrorLogger;
import app.constants.FileUploader;

import com.google.gson.JsonArray;

import java.io.File;
import java.util.ArrayList;

public class AnnouncementSendTask extends AsyncTask<Message, Void, Void>{

    public OnServiceInteractionListener mListener;
    /**
     * Written by the upload callback and read once by sendNotice after both upload loops; any
     * non-null value cancels the send.
     */
    public Exception uploadError;

    public void setListener(OnServiceInteractionListener listener){
        this.mListener = listener;
    }

    /**
     * A photo path that does not exist is skipped silently. An existing file first goes through
     * the listener's processFile, whose returned File replaces it, and is uploaded only when
     * ErrorLogger.checkFile returns true.
     */
    public final void uploadFiles(int notificationId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachmentsParamsArray) {
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));

            if (file.exists()) {
                if(mListener != null){
                    file = mListener.processFile(file);
                }
                boolean errorFound = ErrorLogger.checkFile(file);

                if (errorFound) {
                    uploadFile(file, notificationId, batches, photos, docs, message, attachmentsParamsArray);
                }
            }
        }
    }

    @Override
    public Void doInBackground(Message... messages) {

        Message msg = messages[0];
        // arg1 carries the notification id reported by every status callback and by
        // onSendFinished.
        int notificationId = msg.arg1;

        Bundle bundle = msg.getData();

        if (bundle != null) {

            // Defaults for absent keys are course id -1, not online, no batch code and no batch
            // list. Photo and doc lists default to empty, so sendNotice never gets null lists.
            int courseId = -1;
            String batchCode;
            ArrayList<BatchBaseModel> batches;
            ArrayList<String> photos;
            ArrayList<String> docs;
            String message = null;
            boolean isOnlineSelected;

            if (bundle.getString("param_message") != null) {
                message = bundle.getString("param_message");
            }

            if (bundle.containsKey("PARAM_COURSE_ID")) {
                courseId = bundle.getInt("PARAM_COURSE_ID");
            }

            if (bundle.containsKey("PARAM_IS_ONLINE_COURSE")) {
                isOnlineSelected = bundle.getBoolean("PARAM_IS_ONLINE_COURSE");
            } else {
                isOnlineSelected = false;
            }

            if (bundle.getString("PARAM_BATCH_CODE") != null) {
                batchCode = bundle.getString("PARAM_BATCH_CODE");
            } else {
                batchCode = null;
            }

            // A present batch list later sends the notice down the multi-batch path, unless the
            // online-course flag is set.
            if (bundle.getParcelableArrayList("param_batches")!= null) {
                batches = bundle.getParcelableArrayList("param_batches");
            } else {
                batches = null;
            }

            if (bundle.getStringArrayList("param_photos")!= null) {
                photos = bundle.getStringArrayList("param_photos");
            } else {
                photos = new ArrayList<>();
            }

            if (bundle.getStringArrayList("param_docs") != null) {
                docs = bundle.getStringArrayList("param_docs");
            } else {
                docs = new ArrayList<>();
            }

            // Attachments start as null so that sendNotice creates a fresh array; SMS defaults to
            // true when PARAM_SEND_SMS is absent.
            sendNotice(notificationId, courseId, isOnlineSelected, batchCode, batches, photos, docs, message, null, bundle.getBoolean("PARAM_SEND_SMS", true));
        }

        // Runs after every path, including a missing bundle and a send stopped by an upload error.
        if (mListener != null) {
            mListener.onSendFinished(msg.arg1);
        }

        return null;
    }


    public final void sendNotice(int notifId, int courseId, boolean isCourseOnline, String batchCode, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachmentsParamsArray, boolean sendSms) {

        if (attachmentsParamsArray == null)
            attachmentsParamsArray = new JsonArray();

        // Photos are uploaded before docs, so their attachment entries come first in the array.
        if (photos.size() > 0) {
            uploadFiles(notifId, batches, photos, docs, message, attachmentsParamsArray);
        }

        if (docs.size() > 0) {
            uploadDocs(notifId, batches, photos, docs, message, attachmentsParamsArray);
        }

        // A failed upload sends nothing and says so.
        if (uploadError != null) {
            if (mListener != null) {
                mListener.onNoticeStatus(false, 3, notifId, batches, photos, docs, message, attachmentsParamsArray);
            }
            return;
        }

        // Routing order: the online-course flag wins, then a non-null batch list, otherwise the
        // single batch code, which may still be null. courseId is used only on the first path.
        if (isCourseOnline) {
            notifyCourseSend(notifId, courseId, photos, docs, message, attachmentsParamsArray, sendSms);
        } else if (batches != null) {
            notifyBatchesSend(notifId, batches, photos, docs, message, attachmentsParamsArray, sendSms);
        } else {
            notifyBatchSend(notifId, batchCode, photos, docs, message, attachmentsParamsArray, sendSms);
        }
    }

    /**
     * Works like uploadFiles, except that documents skip the listener's processFile step.
     */
    public final void uploadDocs(int notificationId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachmentsParamsArray) {

        for (int i = 0; i < docs.size(); i++) {
            File file = new File(docs.get(i));

            if (file.exists()) {
                boolean errorFound = ErrorLogger.checkFile(file);

                if (errorFound) {
                    uploadFile(file, notificationId, batches, photos, docs, message, attachmentsParamsArray);
                }
            }
        }
    }

    /**
     * Reports state 1 with the notification flag set before each upload, then routes the result to
     * an AttachmentUploadHandler bound to this task and the shared array.
     */
    public final void uploadFile(File file, int notifId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachmentsParamsArray) {

        if(mListener != null){
            mListener.onNoticeStatus(true, 1, notifId, batches, photos, docs, message, attachmentsParamsArray);
        }

        FileUploader fileUploader = new FileUploader(file, "YOUR_UPLOAD_PRESET");
        fileUploader.setUploadCallback(new AttachmentUploadHandler(this, attachmentsParamsArray));
        fileUploader.upload();

    }

    public final void notifyCourseSend(int notifId,int courseId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms) {

        if(mListener!= null){
            mListener.onCourseNoticeSend(notifId, courseId, photos, docs, message, attachments, sendSms);
        }

    }

    public final void notifyBatchSend(int notifId, String code, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms) {

        if(mListener!= null){
            mListener.onBatchNoticeSend(notifId, code, photos, docs, message, attachments, sendSms);
        }
    }

    public final void notifyBatchesSend(int notifId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms) {

        if(mListener!= null){
            mListener.onBatchesNoticeSend(notifId, batches, photos, docs, message, attachments, sendSms);
        }

    }

    /**
     * Implemented by the owner of the task. The three on*NoticeSend methods receive the finished
     * request with its uploaded attachments.
     */
    public interface OnServiceInteractionListener{
        File processFile(File file);
        void onCourseNoticeSend(int notifId, int courseId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms);
        void onBatchNoticeSend(int notifId, String code, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms);
        void onBatchesNoticeSend(int notifId,ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms);
        void onSendFinished(int notifId);
        /**
         * Within this task, noticeState is 1 while uploading and 3 when an upload has failed.
         */
        void onNoticeStatus(boolean shouldShowNotification, int noticeState, int notifId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachmentsParamsArray);
    }
}
