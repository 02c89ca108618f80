// Stand-in for ThinDownloadManager (com.thin.downloadmanager:thindownloadmanager 1.4.0), a small
// HTTP file download queue that no package registry serves any more (it was on JCenter). Only the
// members the app calls: each request is fetched on a background thread into its destination
// file, and its listener is told on the main thread (progress, then complete or failed).
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    public static final int ERROR_DOWNLOAD_FAILED = 1006;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();

    /** Queues the request; answers its download id. */
    public int add(DownloadRequest request) {
        int id = ids.incrementAndGet();
        executor.execute(() -> download(id, request, request.retryPolicy == null ? 1 : request.retryPolicy.getTries()));
        return id;
    }

    private void download(int id, DownloadRequest request, int tries) {
        DownloadStatusListener listener = request.listener;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            File file = new File(request.destination.getPath());
            file.getParentFile().mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                }
            }
            long size = done;
            main.post(() -> {
                if (listener != null) {
                    listener.onProgress(id, total, size, total > 0 ? (int) (size * 100 / total) : 100);
                    listener.onDownloadComplete(id);
                }
            });
        } catch (Exception e) {
            if (tries > 1) {
                download(id, request, tries - 1);
            } else if (listener != null) {
                main.post(() -> listener.onDownloadFailed(id, ERROR_DOWNLOAD_FAILED, e.getMessage()));
            }
        }
    }
}
