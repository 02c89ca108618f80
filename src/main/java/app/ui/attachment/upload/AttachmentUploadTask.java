/*
 * Runs one upload job on an AsyncTask background thread from a Message. arg1 holds the
 * notification id, and the data Bundle holds the title, photo and document paths, the request
 * params as JSON, and an API tag. Each existing, valid file goes to a FileUploader whose
 * AttachmentUploadCallback either appends the result to the params' attachments array or records a
 * failure in uploadError. With no failure recorded, the listener receives the params for the
 * follow-up request; otherwise it gets an error status. Several paths call the listener without a
 * null check, so it should be set before the task runs.
 */
package app.ui.attachment.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import co.april2019.thc.R;

import app.constants.ErrorLogger;
import app.constants.FileUploader;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

public class AttachmentUploadTask extends AsyncTask<Message, Void, Void> {

    public OnServiceInteractionListener listener;
    /**
     * Set by AttachmentUploadCallback.onUploadFailed; nothing here resets it, so one failed file
     * blocks the follow-up request.
     */
    public Exception uploadError;

    public void setListener(OnServiceInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Missing paths are skipped silently. Only photos pass through listener.prepareFile, which may
     * swap in another file before the validity check.
     */
    public final void uploadPhotos(int id, ArrayList<String> photos, ArrayList<String> docs, String title, JsonArray callback) {
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));
            if (!file.exists()) {
                continue;
            }
            if (listener != null) {
                file = listener.prepareFile(file);
            }
            if (ErrorLogger.isValidFile(file)) {
                uploadFile(file, id, photos, docs, title, callback);
            }
        }
    }

    @Override
    public Void doInBackground(Message... messages) {

        // Only the first message is used; executing with no messages throws
        // ArrayIndexOutOfBoundsException.
        Message message = messages[0];
        int id = message.arg1;

        Gson parser = new Gson();
        Bundle args = message.getData();

        if (args != null) {

            // With no title given, the app name from the listener's Context is used.
            String title = args.getString("PARAM_NOTIF_TITLE") != null ? args.getString("PARAM_NOTIF_TITLE")
                    : listener.getContext().getString(R.string.app_name);

            ArrayList<String> photos = args.getStringArrayList("PARAM_PHOTOS") != null ? args.getStringArrayList("PARAM_PHOTOS")
                    : new ArrayList<>();

            ArrayList<String> docs = args.getStringArrayList("PARAM_DOCS") != null ? args.getStringArrayList("PARAM_DOCS")
                    : new ArrayList<>();

            // Without JSON, params start empty and therefore have no attachments array.
            JsonObject params = args.getString("PARAM_JSON_OBJECT") != null ? parser.fromJson(args.getString("PARAM_JSON_OBJECT"), JsonObject.class)
                    : new JsonObject();

            uploadAttachments(id, photos, docs, title, params, args.getString("PARAM_API_TAG"));
        }

        // Reported even when the Bundle is null and no upload happened.
        if (listener != null)
            listener.onTaskComplete(message.arg1);

        return null;
    }


    public final void uploadAttachments(int id, ArrayList<String> photos, ArrayList<String> docs, String title, JsonObject params, String apiTag) {

        // With files present, params need an attachments array. A missing key gives null, which
        // fails once a callback appends, and a non-array value makes this cast throw.
        JsonArray attachments = (JsonArray) params.get("attachments");

        // Photos are uploaded before documents, and both feed the same array.
        if (photos.size() > 0) uploadPhotos(id, photos, docs, title, attachments);

        if (docs.size() > 0) uploadDocs(id, photos, docs, title, attachments);

        // Runs only after every upload call has returned; if uploads finish asynchronously, the
        // array may still be incomplete. A failed upload sends nothing and says so.
        if (uploadError != null) {
            listener.onStatusUpdate(3, id, title, "Error uploading File(s) !!");
            return;
        }
        // params now include every attachment appended by the callbacks.
        listener.onUploadResult(id, params, apiTag, title);

    }

    public final void uploadDocs(int id, ArrayList<String> photos, ArrayList<String> docs, String title, JsonArray callback) {
        for (int i = 0; i < docs.size(); i++) {
            File file = new File(docs.get(i));
            if (!file.exists()) {
                continue;
            }
            if (ErrorLogger.isValidFile(file)) {
                uploadFile(file, id, photos, docs, title, callback);
            }
        }
    }

    public final void uploadFile(File file, int id, ArrayList<String> photos, ArrayList<String> docs, String title, JsonArray callback) {
        if (this.listener != null) {
            // Sends status 1 once for each file, not once for the whole job.
            this.listener.onStatusUpdate(1, id, title, "Uploading File(s)... ");
        }
        FileUploader uploader = new FileUploader(file, "YOUR_UPLOAD_PRESET");
        // Each file gets its own callback, but all of them share this task and the same array.
        AttachmentUploadCallback uploadCallback = new AttachmentUploadCallback(this, callback);
        uploader.setCallback(uploadCallback);
        uploader.upload();
    }

    /**
     * prepareFile may replace a photo before upload, and getContext supplies the resources for the
     * default title.
     */
    public interface OnServiceInteractionListener {

        File prepareFile(File file);

        void onUploadResult(int id, JsonObject response, String tag, String title);

        void onTaskComplete(int id);

        void onStatusUpdate(int status, int id, String title, String msg);

        Context getContext();

    }

}
