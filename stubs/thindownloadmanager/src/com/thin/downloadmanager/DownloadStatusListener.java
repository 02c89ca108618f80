// Stand-in for the ThinDownloadManager library (com.mani:ThinDownloadManager), which no package
// registry serves: only the members the app calls, downloading over HTTP for real.
package com.thin.downloadmanager;

public interface DownloadStatusListener {
    void onDownloadComplete(int downloadId);

    void onDownloadFailed(int downloadId, int errorCode, String errorMessage);

    void onProgress(int downloadId, long totalBytes, long downloadedBytes, int progress);
}
