package app.constants;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Files of known formats: opening a downloaded file in the app that views its type.
 */
public class FileFormatHelper {

    public static final String AUTHORITY = "co.april2019.thc.files";

    public static void openFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type != null ? type : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open " + name, Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether a file extension or name is a picture's (a document row then shows the picture, else its format's icon). */
    public static boolean isImageFormat(String format) {
        if (format == null) {
            return false;
        }
        String f = format.toLowerCase();
        return f.endsWith("jpg") || f.endsWith("jpeg") || f.endsWith("png") || f.endsWith("gif") || f.endsWith("webp") || f.endsWith("bmp");
    }

    public static int getIconResource(String format) {
        return co.april2019.thc.R.drawable.ic_document;
    }
}
