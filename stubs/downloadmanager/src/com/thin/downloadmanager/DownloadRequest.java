/*
 * Stand-in for ThinDownloadManager's DownloadRequest (com.thin.downloadmanager), which no registry
 * serves: what to fetch, where to write it, and whom to tell.
 */
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    final Uri uri;
    Uri destinationUri;
    DownloadStatusListener listener;
    int id;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        return setStatusListener(listener);
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        // Ignored here; the library stores the policy for retries.
        return this;
    }

    public int getDownloadId() {
        return id;
    }
}
