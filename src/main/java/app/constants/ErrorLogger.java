/*
 * Small Android helpers shared across screens. Caught errors go to the log at error level under
 * AppLogger.TAG, and intents open the mail app, the dialer or the browser. The class also formats
 * the current time, looks up drawables by resource name, copies text to the clipboard with a
 * toast, shows a progress dialog the user cannot cancel, and checks whether a file can be
 * uploaded. The helpers share no state. All of them except the logging, date and file checks need
 * a Context from the caller.
 */
package app.constants;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import co.april2019.thc.R;

/**
 * Reports caught errors to the log and builds the shared progress dialog.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        // Logs the message "error" with the throwable's stack trace attached.
        Log.e(AppLogger.TAG, "error", throwable);
    }

    public static void openEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // resolveActivity returns null when no installed app handles the intent. In that case
        // nothing starts and nothing is logged.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void openPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Another name for log; both end in the same Log.e call.
     */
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
        // The dialog is already showing when it is returned, so the caller must dismiss it.
        // Because of setCancelable(false), the back button cannot close it.
        dialog.show();
        return dialog;
    }

    /**
     * Opens a web address in the browser.
     */
    public static void openLink(Context context, String url) {
        // The caller must pass a usable url. With no empty check and no catch, an
        // ActivityNotFoundException propagates out of this method when nothing can open the
        // address.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a web address (a course's terms, say) in the browser; nothing happens without one.
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            log(e);
        }
    }

    /**
     * Opens the dialer with the number filled in; nothing happens without a number.
     */
    public static void dialNumber(Context context, String phone) {
        if (phone == null || phone.isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (android.content.ActivityNotFoundException e) {
            log(e);
        }
    }

    /**
     * Today (now) in the given date pattern, in the device's time zone.
     */
    public static String getCurrentDate(String pattern) {
        // Locale.US keeps digits and month names in English whatever the device language. The time
        // zone is the device's, because none is set.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date());
    }

    // ---- enquiries ----

    /**
     * The drawable whose resource name the server sends (a follow-up type's icon), or null when
     * the app has none of that name.
     */
    public static android.graphics.drawable.Drawable getIconDrawable(String icon, Context context) {
        // A null icon skips the lookup and uses 0, and getIdentifier returns 0 for an unknown
        // name, so both cases end in null. For example, "ic_call" resolves only if a drawable of
        // that name exists in this package.
        int id = icon == null ? 0 : context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        return id == 0 ? null : androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    public static android.graphics.drawable.Drawable getDrawable(int res, Context context) {
        return androidx.core.content.ContextCompat.getDrawable(context, res);
    }

    /** Now in that pattern (UTC when the pattern ends in 'Z', as the server's dates do). */
    public static String getNowFormatted(String format) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format, java.util.Locale.ENGLISH);
        // Only a pattern ending in the quoted literal 'Z' switches to UTC.
        // "yyyy-MM-dd'T'HH:mm:ss'Z'" prints UTC time followed by Z, while "dd MMM yyyy" stays in
        // the device zone.
        if (format.endsWith("'Z'")) {
            sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }
        return sdf.format(new java.util.Date());
    }

    // Chat
    public static String format(String text) {
        // String.valueOf turns null into the text "null"; any other string comes back unchanged.
        return String.valueOf(text);
    }

    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "message", and the toast text is a fixed English word rather than a
        // string resource.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", text));
        android.widget.Toast.makeText(context, "Copied", android.widget.Toast.LENGTH_SHORT).show();
    }

    /** A file worth uploading: it is there and not empty. */
    public static boolean checkFile(java.io.File file) {
        // A missing path or a directory fails isFile, and a zero-byte file fails length() > 0.
        // Only a regular file of at least one byte passes; null returns false.
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * Another name for checkFile, with the same result.
     */
    public static boolean isValidFile(java.io.File file) {
        return checkFile(file);
    }
}
