/*
 * Stand-in for ThinDownloadManager's retry policy (com.thin.downloadmanager), which no registry
 * serves: the app sets the default one; no retries are made.
 */
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
}
