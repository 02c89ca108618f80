/*
 * Holds one gallery image's attributes as final fields, made either by the Builder or read back
 * from a Parcel. writeToParcel and the Parcel constructor use the same order, three strings then
 * three ints, because a Parcel is read by position. CREATOR is the GalleryImageCreator the
 * platform uses to rebuild instances.
 */
package com.intercom.input.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import e.g.gallery.GalleryImageCreator;

/**
 * An image of the device's gallery: title, file path, MIME type, size in pixels and in bytes.
 */
public class GalleryImage implements Parcelable {

    public static final Parcelable.Creator<GalleryImage> CREATOR = new GalleryImageCreator();

    public final String title;
    public final String path;
    public final String mimeType;
    public final int width;
    public final int height;
    public final int size;

    /**
     * Package-private, so code outside the package goes through Builder.a(); a field never set on
     * the builder stays null or 0.
     */
    GalleryImage(Builder builder) {
        title = builder.title;
        path = builder.path;
        mimeType = builder.mimeType;
        width = builder.width;
        height = builder.height;
        size = builder.size;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a change to one must be made to the other.
     */
    public GalleryImage(Parcel in) {
        title = in.readString();
        path = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(size);
    }

    /** Builds a GalleryImage; its setters keep the short names that the gallery's code calls. */
    public static class Builder {
        String title;
        String path;
        String mimeType;
        int width;
        int height;
        int size;

        /** Title. */
        public Builder c(String title) {
            this.title = title;
            return this;
        }

        /** File path. */
        public Builder e(String path) {
            this.path = path;
            return this;
        }

        /** MIME type. */
        public Builder d(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /** Width in pixels. */
        public Builder c(int width) {
            this.width = width;
            return this;
        }

        /** Height in pixels. */
        public Builder b(int height) {
            this.height = height;
            return this;
        }

        /** Size in bytes. */
        public Builder a(int size) {
            this.size = size;
            return this;
        }

        /** The image. */
        public GalleryImage a() {
            return new GalleryImage(this);
        }
    }
}
