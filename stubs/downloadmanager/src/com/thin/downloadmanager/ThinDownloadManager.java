/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry serves: add()
 * fetches the request's URL on a worker thread into its destination file (written to a temporary
 * file first), and tells the listener on the main thread: progress, then complete, or failed with
 * the HTTP status (or -1) and the reason. Logs through the library's own log (download.log).
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import download.log.DownloadLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /**
     * One worker thread, so downloads run one after another in the order added, unlike the
     * library, which runs several in parallel.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public int add(DownloadRequest request) {
        request.id = NEXT_ID.getAndIncrement();
        worker.execute(() -> download(request));
        return request.id;
    }

    public void release() {
        worker.shutdownNow();
    }

    private void download(DownloadRequest request) {
        File destination = new File(request.destinationUri.getPath());
        File partial = new File(destination.getPath() + ".part");
        try {
            URLConnection connection = new URL(request.uri.toString()).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            if (connection instanceof HttpURLConnection) {
                int status = ((HttpURLConnection) connection).getResponseCode();
                if (status / 100 != 2) {
                    DownloadLog.verbose("download " + request.id + " refused: " + status);
                    failed(request, status, "HTTP " + status);
                    return;
                }
            }
            long total = connection.getContentLengthLong();
            File dir = destination.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long got = done;
                    main.post(() -> {
                        if (request.listener != null) {
                            request.listener.onProgress(request.id, total, got, total > 0 ? (int) (got * 100 / total) : -1);
                        }
                    });
                }
            }
            if (!partial.renameTo(destination)) {
                throw new IOException("Cannot write " + destination);
            }
            DownloadLog.verbose("download " + request.id + " complete: " + done + " bytes");
            main.post(() -> {
                if (request.listener != null) {
                    request.listener.onDownloadComplete(request.id);
                }
            });
        } catch (IOException e) {
            partial.delete();
            DownloadLog.verbose("download " + request.id + " failed: " + e);
            failed(request, -1, String.valueOf(e.getMessage()));
        }
    }

    private void failed(DownloadRequest request, int code, String message) {
        main.post(() -> {
            if (request.listener != null) {
                request.listener.onDownloadFailed(request.id, code, message);
            }
        });
    }
}
