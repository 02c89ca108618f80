/*
 * Writes debug lines to the Android log under one fixed tag.
 */
package app.constants;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class AppLogger {

    public static final String TAG = "Program";

    private AppLogger() {
    }

    public static void log(String message) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(message));
    }
}
