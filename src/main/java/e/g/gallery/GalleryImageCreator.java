/*
 * Parcelable creator for GalleryImage: createFromParcel hands the parcel to GalleryImage's Parcel
 * constructor, and newArray makes typed arrays.
 */
package e.g.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.intercom.input.gallery.GalleryImage;

public final class GalleryImageCreator implements Parcelable.Creator<GalleryImage> {
    @Override
    public GalleryImage createFromParcel(Parcel source) {
        return new GalleryImage(source);
    }

    @Override
    public GalleryImage[] newArray(int size) {
        return new GalleryImage[size];
    }
}
