package app.constants;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import co.april2019.thc.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File kinds by extension (".jpg" or "jpg"), and opening a downloaded file in the app that views
 * its type, through the app's file provider.
 */
public final class FileFormatHelper {

    /**
     * This must match the provider authority declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static final String AUTHORITY = "co.april2019.thc.files";

    public static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    public static final List<String> KNOWN = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private FileFormatHelper() {
    }

    public static String bare(String ext) {
        // null gives "", which matches neither list.
        if (ext == null) return "";
        // The text after the last dot: "photo.JPG", ".jpg" and "jpg" all give "jpg"; "a.tar.gz"
        // gives "gz".
        String e = ext.substring(ext.lastIndexOf('.') + 1);
        return e.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isImage(String ext) {
        return IMAGES.contains(bare(ext));
    }

    public static boolean isImageFile(String ext) {
        return isImage(ext);
    }

    /** Whether a file extension (with or without its dot) is a picture's. */
    public static boolean isImageFormat(String extension) {
        return isImage(extension);
    }

    public static boolean isKnownFormat(String ext) {
        return KNOWN.contains(bare(ext));
    }

    public static int getFormatIcon(String ext) {
        return R.drawable.ic_unknown_file;
    }

    public static void openFile(Context context, File file) {
        // Another app reads the file through the app's file provider (a file:// address may not leave the app).
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(bare(name));
        // The read grant lets the viewer open the content URI; NEW_TASK lets a context that is not
        // an activity start it.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type != null ? type : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A toast instead of a crash when no app views this type.
            Toast.makeText(context, "No app can open " + name, Toast.LENGTH_SHORT).show();
        }
    }

    public static int getIconResource(String format) {
        return getFormatIcon(format);
    }
}
