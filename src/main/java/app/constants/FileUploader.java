package app.constants;

import co.valmera.app.data.model.notices.history.Attachment;

import app.attachment.UploadCallback;
import app.network.api.RetrofitProvider;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one local file to the file host as an unsigned upload under a preset (no user token);
 * the host answers the stored file {format, public_id, url, fileName}. upload() blocks until the
 * callback has been told, so it runs on a background thread (start() is the chat's name for it). The host is the setting
 * program.fileupload.url, else the API's "files/unsigned".
 */
public class FileUploader {

    /**
     * Read by getUploadUrl on every call, so setting this property at runtime redirects every
     * upload that starts afterwards.
     */
    public static final String FILE_UPLOAD_URL_SETTING = "program.fileupload.url";

    public final File file;
    public final String preset;
    public UploadCallback callback;
    public app.chat.common.callbacks.UploadCallback chatCallback;

    public FileUploader(File file, String preset) {
        this.file = file;
        this.preset = preset;
    }

    /**
     * Without the property, "files/unsigned" is appended with no separator, so the API URL must
     * end in a slash: a base ending "/api/" gives ".../api/files/unsigned".
     */
    public static String getUploadUrl() {
        return System.getProperty(FILE_UPLOAD_URL_SETTING, RetrofitProvider.getApiUrl() + "files/unsigned");
    }

    /**
     * Sets the same field as setCallback(UploadCallback), so whichever is called last wins. The
     * chat callback is a separate field, and when both are set both are told.
     */
    public void setUploadCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setCallback(app.chat.common.callbacks.UploadCallback callback) {
        this.chatCallback = callback;
    }

    public void start() {
        upload();
    }

    public void upload() {
        Attachment attachment;
        try {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL; as a
            // RuntimeException it reaches the failure path below. The preset is sent as the
            // "folder" parameter, and the builder URL-encodes both values.
            HttpUrl url = HttpUrl.get(getUploadUrl()).newBuilder()
                    .addQueryParameter("folder", preset)
                    .addQueryParameter("fileName", file.getName())
                    .build();
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            // Blocks the calling thread. The response is closed however the block ends.
            try (Response response = RetrofitProvider.getInstance().client.newCall(request).execute()) {
                // Any non-2xx status is treated as a failure, and the message carries the code,
                // e.g. "upload failed: 413".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("upload failed: " + response.code());
                }
                attachment = new Gson().fromJson(response.body().string(), Attachment.class);
            }
        } catch (IOException | RuntimeException e) {
            // Both callbacks hear about the failure and the method returns, so success is never
            // reported after a failure. A missing or unreadable file also ends up here, as an
            // IOException.
            if (callback != null) {
                callback.onUploadFailed(e);
            }
            if (chatCallback != null) {
                chatCallback.onUploadFailed(e);
            }
            return;
        }
        // On success the attachment callback is told first, then the chat one. Both run on the
        // uploading thread, not the main thread.
        if (callback != null) {
            callback.onUploadComplete(attachment);
        }
        if (chatCallback != null) {
            chatCallback.onUploadSuccess(attachment);
        }
    }
}
