package e.g.gallery;

import com.intercom.input.gallery.GalleryImage;

/**
 * Receives the output of the gallery.
 */
public interface GalleryOutputListener {

    /**
     * @param image The GalleryImage put out by the gallery.
     */
    void onGalleryOutputReceived(GalleryImage image);

}
