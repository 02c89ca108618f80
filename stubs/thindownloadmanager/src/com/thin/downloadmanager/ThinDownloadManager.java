// Stand-in for the ThinDownloadManager library (com.mani:ThinDownloadManager), which no package
// registry serves: only the members the app calls. add() downloads the request's URL to its
// destination file on a background thread and tells the listener on the main thread.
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
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicInteger ids = new AtomicInteger();

    public int add(DownloadRequest request) {
        int id = ids.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                if (c.getResponseCode() != 200) throw new java.io.IOException("HTTP " + c.getResponseCode());
                File out = new File(request.destinationURI.getPath());
                out.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
                main.post(() -> request.listener.onDownloadComplete(id));
            } catch (Exception e) {
                main.post(() -> request.listener.onDownloadFailed(id, 1, String.valueOf(e.getMessage())));
            }
        });
        return id;
    }
}
