package app.constants;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import co.april2019.thc.R;

/**
 * Reports caught errors to the log and builds the shared progress dialog.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e(AppLogger.TAG, "error", throwable);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }

    /**
     * Shows a progress dialog that the user cannot cancel, and returns it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
