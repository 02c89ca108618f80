package app.constants;

import app.chat.common.callbacks.UploadCallback;
import app.network.api.RetrofitProvider;

import co.valmera.app.data.model.notices.history.Attachment;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file to the app's upload service (the API's "uploads" path, under an upload
 * preset) and hands back the stored Attachment (url, format, public_id, fileName). start() runs
 * on the calling thread, which is a background one.
 */
public class FileUploader {

    public final File file;
    public final String preset;
    public UploadCallback callback;

    public FileUploader(File file, String preset) {
        this.file = file;
        this.preset = preset;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void start() {
        try {
            if (!file.exists()) throw new FileNotFoundException(file.getAbsolutePath());
            Request request = new Request.Builder()
                    .url(RetrofitProvider.getApiUrl() + "uploads?preset=" + preset + "&fileName=" + file.getName())
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("upload failed: " + response.code());
                callback.onUploadSuccess(new Gson().fromJson(response.body().string(), Attachment.class));
            }
        } catch (Exception e) {
            callback.onUploadFailed(e);
        }
    }
}
