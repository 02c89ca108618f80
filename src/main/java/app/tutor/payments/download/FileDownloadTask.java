/*
 * Starts one file download on an AsyncTask background thread, described by a Message whose arg1 is
 * the download id and whose bundle key "param_download_url" holds the source URL. downloadFile
 * asks the listener for a destination file, reports status 1, and queues a request on the
 * application's shared download manager. The queued request carries a DownloadProgressListener
 * that later reports status 2 or 3. The listener must be set before execute, because
 * doInBackground and downloadFile call it directly.
 */
package app.tutor.payments.download;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import co.valmera.app.ValmeraApplication;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;

import java.io.File;

public class FileDownloadTask extends AsyncTask<Message, Void, Void> {
    public OnServiceInteractionListener listener;

    /**
     * Static accessor used by DownloadProgressListener to reach the current listener of a task.
     */
    public static OnServiceInteractionListener getListener(FileDownloadTask task) {
        return task.listener;
    }

    public void setListener(OnServiceInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Message... params) {
        Message msg = params[0];
        int downloadId = msg.arg1;
        Bundle data = msg.getData();
        if (data != null) {
            if (data.getString("param_download_url") != null) {
                downloadFile(downloadId, data.getString("param_download_url"));
            } else {
                // A bundle without a URL is reported as a failure (status 3) with no file, and
                // nothing is queued.
                listener.onStatusChanged(3, downloadId, null, -1, -1);
            }
        }
        // This runs as soon as the request is queued, not when the transfer ends; the real outcome
        // arrives later through DownloadProgressListener.
        if (listener != null) {
            listener.onDownloadFinished(msg.arg1);
        }
        return null;
    }

    public final void downloadFile(final int downloadId, String url) {
        // The listener decides where each URL is saved, and the file must be non-null because its
        // path is read below.
        File file = listener.getFile(url);

        listener.onStatusChanged(1, downloadId, file, -1, -1);

        DownloadRequest request = new DownloadRequest(Uri.parse(url));
        request.setRetryPolicy(new DefaultRetryPolicy());
        // The destination is the absolute path of the listener-supplied file, parsed as a URI.
        request.setDestinationURI(Uri.parse(file.getAbsolutePath()));

        DownloadProgressListener downloadListener = new DownloadProgressListener(this, downloadId, file);

        request.setDownloadListener(downloadListener);
        // Queuing hands the request to the application-wide manager, and its outcome is delivered
        // to downloadListener.
        ValmeraApplication.getInstance().getDownloadManager().add(request);
    }

    public interface OnServiceInteractionListener {
        void onDownloadFinished(int downloadId);

        // status is 1 when the download starts, 2 when it completes and 3 when it fails
        void onStatusChanged(int status, int downloadId, File file, long downloaded, long size);

        File getFile(String url);

    }
}
