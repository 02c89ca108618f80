/*
 * Holds one uploaded file and implements Parcelable so it can be passed between Android
 * components. The Parcel constructor reads the six fields in exactly the order writeToParcel
 * writes them. Any change to one method must be made in the other as well.
 */
package co.valmera.app.data.model.notices.history;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded file.
 */
public class Attachment implements Parcelable {

    public String url;

    public int id;
    public String fileName;
    public String format;
    public String public_id;
    public String localPath;

    public String getUrl() {
        return url;
    }

    public Attachment() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The read order must stay url, id, fileName, format, public_id, localPath. If one read is
     * shifted, every later field takes another field's value.
     */
    public Attachment(Parcel in) {
        url = in.readString();
        id = in.readInt();
        fileName = in.readString();
        format = in.readString();
        public_id = in.readString();
        localPath = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFormat() {
        return format;
    }

    public String getPublic_id() {
        return public_id;
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(id);
        dest.writeString(fileName);
        dest.writeString(format);
        dest.writeString(public_id);
        dest.writeString(localPath);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild an Attachment, or an array of them,
     * from a Parcel.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
