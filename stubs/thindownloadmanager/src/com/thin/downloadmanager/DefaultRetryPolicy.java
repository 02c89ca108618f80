// Stand-in for ThinDownloadManager's DefaultRetryPolicy (see ThinDownloadManager.java): one try
// and one retry.
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {

    @Override
    public int getTries() {
        return 2;
    }
}
