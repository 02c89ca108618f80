/*
 * Bridges the download library's callbacks back to the listener of the FileDownloadTask that
 * queued the request. Completion is reported as status 2 and failure as status 3, each with the
 * stored download id and destination file. Progress callbacks produce no report.
 */
package app.tutor.payments.download;

import com.thin.downloadmanager.DownloadStatusListener;

import java.io.File;

public class DownloadProgressListener implements DownloadStatusListener {
    public final FileDownloadTask task;
    public final int downloadId;
    public final File file;

    public DownloadProgressListener(FileDownloadTask task, int downloadId, File file) {
        this.task = task;
        this.downloadId = downloadId;
        this.file = file;
    }

    @Override
    public void onDownloadComplete(int taskId) {
        // The listener is looked up on the task when the callback fires, so whichever listener is
        // set at that moment is notified. Passing -1 for downloaded and size means no byte counts
        // are reported.
        FileDownloadTask.getListener(task)
                .onStatusChanged(2, downloadId, file, -1, -1);
    }

    @Override
    public void onDownloadFailed(int arg0, int arg1, String arg2) {
        // The library's failure code and message are not passed on; the listener only learns that
        // this download id failed.
        FileDownloadTask.getListener(task)
                .onStatusChanged(3, downloadId, file, -1, -1);
    }

    @Override
    public void onProgress(int arg0, long arg1, long arg2, int arg3) {

    }
}
