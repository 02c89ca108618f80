/*
 * Static helpers for the doodle screen: building a timestamped output path under external storage,
 * loading a photo upright from its EXIF orientation, rotating and scaling bitmaps to the display,
 * hit-testing a point against a rectangle and counting how many characters fit across the screen.
 * Screen sizes are read from the window manager's default display on every call, and nothing is
 * cached.
 */
package doodle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DoodleUtils
{
    public static String appFolder = "Sketchbook";
    public static String doodleFolder = "Sketchbook Doodling";

    public static File createOutputFile(Context context, String downloadPath)
    {
        // A failed directory creation only shows a toast, and the method still builds and returns
        // the File.
        if(!ensureRootDirectory()) Toast.makeText(context, "Error : Download Failed", Toast.LENGTH_SHORT).show();
        if(!ensureDoodleDirectory()) Toast.makeText(context, "Error : Download Failed", Toast.LENGTH_SHORT).show();

        String filename = downloadPath.substring(downloadPath.lastIndexOf("/") + 1);

        String name = Environment.getExternalStorageDirectory() + "/" + appFolder + "/" + doodleFolder + "/" + filename;
        String imageTime = formatTimestamp();
        // The timestamp goes just before the last dot of the full path, so a download path ending
        // in pic.jpg yields .../Sketchbook/Sketchbook Doodling/pic<stamp>.jpg. A path with no dot
        // gives index -1, and substring then throws.
        String imageFileName = insertAt(name, imageTime, name.lastIndexOf("."));

        return new File(imageFileName);
    }

    /**
     * index must lie between 0 and the length of original; insertAt("pic.jpg", "_x", 3) returns
     * "pic_x.jpg".
     */
    public static String insertAt(String original, String string, int index)
    {
        return original.substring(0, index) + string + original.substring(index);
    }

    public static String formatTimestamp()
    {
        // The pattern has no separators inside the time, as it becomes part of the file name.
        String timeStamp = new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());
        return timeStamp;
    }

    public static boolean ensureRootDirectory()
    {
        File folder = new File(Environment.getExternalStorageDirectory(), appFolder);

        // Make sure the appDirectory exists
        return folder.exists() || folder.mkdirs();
    }

    public static boolean ensureDoodleDirectory()
    {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + appFolder, doodleFolder);

        // Make sure the doodle directory exists.
        return folder.exists() || folder.mkdirs();
    }

    public static Bitmap loadOrientedBitmap(String path)
    {
        try
        {
            android.media.ExifInterface exif = new android.media.ExifInterface(path);
            // A missing tag reads as 0, which falls to the default case and leaves the bitmap as
            // decoded.
            int orientation = exif.getAttributeInt("Orientation", 0);

            Bitmap rotatedBitmap = BitmapFactory.decodeFile(path);
            // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
            switch (orientation)
            {
                case 6:
                    rotatedBitmap = rotateBitmap(rotatedBitmap, 90);
                    break;

                case 3:
                    rotatedBitmap = rotateBitmap(rotatedBitmap, 180);
                    break;

                case 8:
                    rotatedBitmap = rotateBitmap(rotatedBitmap, 270);
                    break;

                default:
                    break;
            }
            return rotatedBitmap;
        }
        catch (IOException e) { e.printStackTrace(); }

        // Reached only when reading the EXIF data throws IOException.
        return null;
    }

    /**
     * Returns a new, filtered bitmap turned by angle degrees. For 90 or 270 the output width and
     * height swap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Checks if the (x,y) point lies inside the rectangle bounded by left, right, top and bot
     */
    public static boolean isPointInRect(float x, float y, float left, float right, float top, float bot)
    {
        // All four edges count as inside, and top must be the smaller y, as in screen coordinates.
        return x>=left && x<=right && y<=bot && y>=top;
    }

    /**
     * Computes how many 'q' characters at a text size of 80px fit across the screen width
     */
    public static int computeTextSizeForScreen(Context context, Paint textPaint)
    {
        // Leaves textPaint set to 80px as a side effect. The result is a character count, not a
        // size: a 1080px width and a 40px-wide q give 27.
        textPaint.setTextSize(80);
        float charSize = textPaint.measureText("q");
        int maxChars = (int) (getScreenWidth(context)/charSize);
        return maxChars;
    }

    public static int getScreenHeight(Context context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static int getScreenWidth(Context context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static Bitmap scaleToScreen(Context context, Bitmap bitmap)
    {
        int height = getScreenHeight(context);
        int width = getScreenWidth(context);

        // The output keeps the bitmap's aspect ratio and fills one screen dimension. On a
        // 1080x1920 screen, a 2000x1000 bitmap (ratio 2) gives new_height 540 < 1920, so it
        // becomes 1080x540. A 1000x2000 bitmap (ratio 0.5) gives new_height 2160, so width becomes
        // 960 and the result is 960x1920.
        float scale_factor = (float) bitmap.getWidth()/bitmap.getHeight();
        int new_height = (int) (width/scale_factor);
        int new_width = (int) (height*scale_factor);

        if(new_height < height) height = new_height;
        else width = new_width;

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
