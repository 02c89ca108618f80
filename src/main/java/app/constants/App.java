package app.constants;

import android.content.Context;

import co.valmera.app.data.model.notices.history.Attachment;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;

/**
 * Where downloaded attachments live, and the one download queue of the app.
 */
public final class App {

    public static Downloader downloader;

    private App() {
    }

    /** The file an attachment's URL is downloaded to: its last path segment under the app's files. */
    public static File getAttachmentFile(Context context, Attachment attachment) {
        // Two URLs with the same last segment map to the same file.
        String url = attachment.getUrl();
        File dir = new File(context.getExternalFilesDir(null), "attachments");
        // The result is ignored; mkdirs is false also when the folder already exists.
        dir.mkdirs();
        // The name is the text after the last '/': ".../a/b.pdf" gives "b.pdf", and a URL without
        // '/' is used whole.
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Synchronized, so concurrent first calls still create only one queue.
     */
    public static synchronized Downloader getDownloader() {
        if (downloader == null) {
            downloader = new Downloader(new ThinDownloadManager());
        }
        return downloader;
    }

    /** The download queue; enqueue hands a request to ThinDownloadManager.add. */
    public static final class Downloader {
        public final ThinDownloadManager manager;

        public Downloader(ThinDownloadManager manager) {
            this.manager = manager;
        }

        /**
         * Returns itself, so getQueue().enqueue(r) and enqueue(r) are the same.
         */
        public Downloader getQueue() {
            return this;
        }

        public int enqueue(DownloadRequest request) {
            // Returns the id ThinDownloadManager gives the request.
            return manager.add(request);
        }
    }
}
