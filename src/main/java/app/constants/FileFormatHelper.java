package app.constants;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import co.april2019.thc.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File kinds by extension (".jpg" or "jpg"), and opening a file in the app that shows it.
 */
public final class FileFormatHelper {

    public static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    public static final List<String> KNOWN = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private FileFormatHelper() {
    }

    public static String bare(String ext) {
        if (ext == null) return "";
        String e = ext.substring(ext.lastIndexOf('.') + 1);
        return e.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isImage(String ext) {
        return IMAGES.contains(bare(ext));
    }

    public static boolean isImageFile(String ext) {
        return isImage(ext);
    }

    public static boolean isKnownFormat(String ext) {
        return KNOWN.contains(bare(ext));
    }

    public static int getFormatIcon(String ext) {
        return R.drawable.ic_unknown_file;
    }

    public static void openFile(Context context, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(bare(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Another app reads the file through the app's file provider (a file:// address may not leave the app).
        Uri uri = androidx.core.content.FileProvider.getUriForFile(context, "co.april2019.thc.chatfiles", file);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app to open this file", Toast.LENGTH_SHORT).show();
        }
    }
}
