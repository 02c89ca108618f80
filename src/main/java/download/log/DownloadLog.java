/*
 * Thin wrapper over android.util.Log that writes only while the static debugEnabled flag is set,
 * which it is not by default. Each method returns Log's result, or 0 when logging is off.
 */
package download.log;

import android.util.Log;

public final class DownloadLog {

    public static boolean debugEnabled = false;

    public static String TAG = "ThinDownloadManager";

    public static void setDebugEnabled(boolean debugMode) {
        debugEnabled = debugMode;
    }

    public static int verbose(String msg) {
        if (debugEnabled) {
            return Log.v(TAG, msg);
        }
        return 0;
    }

    /**
     * Uses the caller's tag instead of TAG.
     */
    public static int verboseWithTag(String tag, String msg) {
        if (debugEnabled) {
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int debug(String msg) {
        if (debugEnabled) {
            return Log.d(TAG, msg);
        }
        return 0;
    }

}
