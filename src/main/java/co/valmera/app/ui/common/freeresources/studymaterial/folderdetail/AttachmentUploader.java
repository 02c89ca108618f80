/*
 * Sends one picked file as a single octet-stream POST on a background thread and reports the
 * stored attachment back on the main thread. The caller builds it with the content address, a file
 * name and a folder name, then calls start(). run reads the whole file into memory with readAll,
 * adds folder and fileName as query parameters to getUploadUrl, attaches the access-token header
 * and parses the JSON answer into an Attachment. Any read, network, HTTP or parse failure goes to
 * onUploadError instead. The static helpers serve callers that need a local copy or a name for the
 * picked file.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.folderdetail;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.notices.history.Attachment;

import app.network.api.RetrofitProvider;
import app.upload.UploadCallback;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one picked file to the file host (the setting program.upload.url, else the API's
 * "files") in the given folder; the host answers the stored file {url, public_id, format,
 * fileName}, handed to the callback on the main thread.
 */
public class AttachmentUploader extends Thread {

    public static final String UPLOAD_URL_SETTING = "program.upload.url";

    public final Context context;
    public final Uri uri;
    public final String fileName;
    public final String folder;
    public final UploadCallback callback;
    /**
     * It is created on the caller's thread but bound to the main looper, so both callbacks always
     * land on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AttachmentUploader(Context context, Uri uri, String fileName, String folder, UploadCallback callback) {
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.folder = folder;
        this.callback = callback;
    }

    public static String getUploadUrl() {
        // A JVM system property under UPLOAD_URL_SETTING wins; otherwise the upload goes to the
        // API base URL followed by "files".
        return System.getProperty(UPLOAD_URL_SETTING, RetrofitProvider.getApiUrl() + "files");
    }

    @Override
    public void run() {
        // try-with-resources closes the stream on every path. openInputStream may return null,
        // which is turned into an IOException so that it reaches onUploadError.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] bytes = readAll(in);
            // The URL builder percent-encodes the folder and file name, so names with spaces or
            // symbols stay one parameter each.
            HttpUrl url = HttpUrl.get(getUploadUrl()).newBuilder()
                    .addQueryParameter("folder", folder)
                    .addQueryParameter("fileName", fileName)
                    .build();
            Request request = new Request.Builder().url(url)
                    .header("x-access-token", String.valueOf(((ValmeraApplication) context.getApplicationContext()).dataManager.getAccessToken()))
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                    .build();
            // execute() blocks this thread until the answer arrives, which is why the work runs in
            // a Thread. Closing the response releases the connection.
            try (Response response = RetrofitProvider.getInstance().client.newCall(request).execute()) {
                // A non-2xx code or a missing body counts as failure; for example, a 413 answer
                // gives "upload failed: 413".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("upload failed: " + response.code());
                }
                Attachment attachment = new Gson().fromJson(response.body().string(), Attachment.class);
                handler.post(() -> callback.onUploadSuccess(attachment));
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught as well, so a malformed URL from HttpUrl.get or a JSON
            // parse error also ends in onUploadError rather than ending the thread with an
            // uncaught exception.
            handler.post(() -> callback.onUploadError(e));
        }
    }

    /**
     * A copy of a picked file in the cache, in a new folder named after the screen (the background
     * services upload files by path); null when the file cannot be read.
     */
    public static java.io.File copyToCache(Context context, Uri uri, String folder, String name) {
        // The timestamped parent directory lets the same file name be copied twice without one
        // copy overwriting the other.
        java.io.File copy = new java.io.File(new java.io.File(context.getCacheDir(), folder + "_" + System.currentTimeMillis()), name);
        copy.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); java.io.FileOutputStream out = new java.io.FileOutputStream(copy)) {
            out.write(readAll(in));
            return copy;
        } catch (IOException | RuntimeException e) {
            // A null stream makes readAll throw a NullPointerException, which is caught here, so
            // unreadable files also give null.
            return null;
        }
    }

    /** The name the picker gives a picked file; a content address may end in an opaque id. */
    public static String displayName(Context context, Uri uri) {
        // A null cursor is allowed: try-with-resources skips closing a null resource, and the code
        // falls through to the address.
        try (android.database.Cursor c = context.getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB at a time until read returns -1. For example, a 20,000-byte file arrives as
        // 8192, 8192 and 3616 bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
