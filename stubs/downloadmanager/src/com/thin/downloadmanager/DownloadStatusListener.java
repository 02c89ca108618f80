/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry serves: the
 * listener of a download, with the members the app implements.
 */
package com.thin.downloadmanager;

public interface DownloadStatusListener {
    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
