// Stand-in for the ThinDownloadManager library (com.mani:ThinDownloadManager), which no package
// registry serves: only the members the app calls.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    public final Uri uri;
    public Uri destinationURI;
    public DefaultRetryPolicy retryPolicy;
    public DownloadStatusListener listener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
