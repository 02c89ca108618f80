/*
 * Contract for a paged image source: callers register a Listener, ask for pages by offset and get
 * results or an error back through it.
 */
package e.g.gallery;

import com.intercom.input.gallery.GalleryImage;

import java.util.List;

public interface GalleryDataSource {

    interface Listener {

        void onImagesLoaded(List<GalleryImage> images);

        void onError();

    }

    void setListener(GalleryDataSource.Listener listener);

    int getCount();

    void getImages(int offset, String bucketid);

    int getPermissionStatus();

    boolean isLoading();

    void requestPermission();

}
