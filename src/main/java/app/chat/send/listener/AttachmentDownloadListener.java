/*
 * Adapts one attachment download's status events to a DownloadCallback. Completion reports the
 * absolute path of the file given at construction, failure passes the download manager's error
 * message through, and progress events are ignored.
 */
package app.chat.send.listener;

import app.common.callback.DownloadCallback;

import com.thin.downloadmanager.DownloadStatusListener;

import java.io.File;

public class AttachmentDownloadListener implements DownloadStatusListener {

    public final ChatPresenter presenter;
    public final DownloadCallback callback;
    public final File file;

    public AttachmentDownloadListener(ChatPresenter presenter, DownloadCallback callback, File file) {
        this.presenter = presenter;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onDownloadComplete(int downloadId) {
        // The path reported is the destination file chosen when the request was built, not
        // anything looked up from downloadId.
        callback.onSuccess(file.getAbsolutePath());
    }

    @Override
    public void onDownloadFailed(int downloadId, int errorCode, String errorMessage) {
        callback.onError(errorMessage);
    }

    @Override
    public void onProgress(int downloadId, long totalBytes, long downloadedBytes, int progress) {

    }
}
