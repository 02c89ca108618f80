// Stand-in for the ThinDownloadManager library (com.mani:ThinDownloadManager), which no package
// registry serves: only the members the app calls. No retries are made.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
