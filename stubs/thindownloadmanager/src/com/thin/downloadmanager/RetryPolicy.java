// Stand-in for ThinDownloadManager's RetryPolicy (see ThinDownloadManager.java).
package com.thin.downloadmanager;

public interface RetryPolicy {

    /** How many times a download is tried in all. */
    int getTries();
}
