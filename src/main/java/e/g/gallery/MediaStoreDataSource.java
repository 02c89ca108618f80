/*
 * Pages images out of the device media store, newest first, in blocks of 50, turns each cursor row
 * into a GalleryImage and hands the list to the registered Listener. A fragment builds it through
 * create, sets a listener, then asks for pages by offset. getCount and getPermissionStatus let the
 * caller size the list and choose a permission screen, and requestPermission routes the prompt
 * through the PermissionRequester, which create sets to the fragment.
 */
package e.g.gallery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import androidx.fragment.app.FragmentActivity;

import com.intercom.input.gallery.GalleryImage;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreDataSource implements GalleryDataSource {

    public Context context;
    public PermissionRequester permissionRequester;
    public PermissionManager permissions;
    /**
     * True only during the blocking query in getImages; it is cleared before the listener is
     * called, so isLoading reads false inside the callbacks.
     */
    public boolean loading;
    /**
     * Must be set through setListener before getImages runs, since getImages calls it without a
     * null check.
     */
    public Listener listener;

    /**
     * The fragment supplies both the context, its activity, and the permission requester, so it
     * has to be attached when this runs.
     */
    public static GalleryDataSource create(GalleryFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        PermissionManager permissions = PermissionManager.from(activity);
        return new MediaStoreDataSource(activity, permissions, fragment);
    }

    public MediaStoreDataSource(Context context, PermissionManager permissions, PermissionRequester permissionRequester) {
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.permissions = permissions;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int permissionStatus = getPermissionStatus();
        // Any status other than 0 means no query runs and the list is sized at zero.
        if (permissionStatus != 0) {
            return 0;
        }

        // A null projection fetches every column, but only the row count is used and the cursor is
        // closed at once; a null cursor leaves the count at 0.
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = 0;
        if (query != null) {
            count = query.getCount();
            query.close();
        }
        return count;
    }

    @Override
    public void getImages(int offset, String bucketid) {
        String[] projection;
        // Set before the query so isLoading reports true while the query blocks the calling
        // thread.
        loading = true;

        // Height and width columns are only requested from Jelly Bean on; getImageSize makes the
        // same version check to choose between reading them and decoding the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            projection = new String[]{
                    Media.DATA,
                    Media.DATE_ADDED,
                    Media.MIME_TYPE,
                    Media.TITLE,
                    Media.HEIGHT,
                    Media.WIDTH,
                    Media.SIZE
            };
        } else {
            projection = new String[]{
                    Media.DATA,
                    Media.DATE_ADDED,
                    Media.MIME_TYPE,
                    Media.TITLE,
                    Media.SIZE
            };
        }

        // From Android 11 the media store refuses LIMIT/OFFSET in the sort order; it takes them as
        // query arguments
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, Media.DATE_ADDED + " DESC");
        // Pages hold 50 rows: offset 100 asks for the 101st to 150th newest images.
        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 50);
        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        // Below R the limit and offset are appended to the sort-order string instead, which gives
        // the same page.
        Cursor cursor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)
                : context.getContentResolver().query(
                Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                Media.DATE_ADDED + " DESC LIMIT " + 50 + " OFFSET " + offset);

        loading = false;

        // A null cursor goes to onError; an empty cursor still goes to onImagesLoaded, with an
        // empty list.
        if (cursor == null) {
            listener.onError();
        } else {
            listener.onImagesLoaded(toGalleryImages(cursor));
        }
    }

    @Override
    public int getPermissionStatus() {
        // Below M there is no runtime check, so 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return permissions.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return 0;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void requestPermission() {
        // The requesting flag is set on the manager on every call, even below M where no prompt is
        // shown.
        permissions.setRequesting(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionRequester.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    public List<GalleryImage> toGalleryImages(Cursor cursor) {
        // Sized to the row count, though skipped rows can leave the list shorter.
        List<GalleryImage> galleryImages = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(Media.MIME_TYPE));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.TITLE));
                int size = cursor.getInt(cursor.getColumnIndexOrThrow(Media.SIZE));

                // Rows missing a title, path or MIME type are dropped; continue in a do-while
                // still runs moveToNext, so the loop goes on to the next row.
                if (title == null || path == null || mimeType == null) {
                    continue;
                }

                Point imageSize = getImageSize(cursor, path);

                // The builder gets title, path, MIME type, width, height and byte size in turn,
                // and its result is the item added to the list.
                GalleryImage.Builder galleryImage = new GalleryImage.Builder();
                galleryImage.c(title);
                galleryImage.e(path);
                galleryImage.d(mimeType);
                galleryImage.c(imageSize.x);
                galleryImage.b(imageSize.y);
                galleryImage.a(size);
                galleryImages.add(galleryImage.a());
            } while (cursor.moveToNext());
        }

        // The cursor is closed here, so callers must not use it after this method returns.
        cursor.close();

        return galleryImages;
    }

    public final Point getImageSize(Cursor cursor, String path) {
        int width;
        int height;
        // Read the size columns where the projection has them, else decode only the image bounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int heightIndex = cursor.getColumnIndexOrThrow(Media.HEIGHT);
            height = cursor.getInt(heightIndex);
            int widthIndex = cursor.getColumnIndexOrThrow(Media.WIDTH);
            width = cursor.getInt(widthIndex);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this set, decodeFile returns no bitmap and only fills in outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            height = options.outHeight;
        }

        return new Point(width, height);
    }

}
