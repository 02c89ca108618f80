package app.tutor.payments.download;

import e.o.a.k_2;

import java.io.File;

/**
 * Maps download callbacks onto the task listener's status codes, 2 for completion and 3 for
 * failure, with no byte counts.
 */
public class DownloadProgressListener implements k_2 {
    public final FileDownloadTask task;
    public final int downloadId;
    public final File file;

    public DownloadProgressListener(FileDownloadTask task, int downloadId, File file) {
        this.task = task;
        this.downloadId = downloadId;
        this.file = file;
    }

    @Override
    public void a(int taskId) {
        // Reads the listener when the callback fires, so a listener replaced after the request
        // started gets the status.
        FileDownloadTask.getListener(task)
                .onStatusChanged(2, downloadId, file, -1, -1);
    }

    @Override
    public void a(int arg0, int arg1, String arg2) {
        FileDownloadTask.getListener(task)
                .onStatusChanged(3, downloadId, file, -1, -1);
    }

    /**
     * Progress callbacks are ignored, so callers never get intermediate sizes.
     */
    @Override
    public void a(int arg0, long arg1, long arg2, int arg3) {

    }
}
