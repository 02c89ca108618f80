/*
 * Holds one permission that a course's creator grants to resellers. Gson fills it, and it is
 * Parcelable, so the list in CreatedBy.sharedPermissions can be passed to another screen.
 */
package co.valmera.app.data.model.videostore.overview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission that a course's creator grants to resellers: status 1 granted, 0 not granted,
 * -1 not applicable.
 */
public class ResellPermissionModel implements Parcelable {

    public String label;
    public String description;
    public int status;

    public ResellPermissionModel() {
    }

    /**
     * Reads label, description and status in the order writeToParcel writes them; a mismatch would
     * misread every later field.
     */
    protected ResellPermissionModel(Parcel in) {
        label = in.readString();
        description = in.readString();
        status = in.readInt();
    }

    public static final Creator<ResellPermissionModel> CREATOR = new Creator<ResellPermissionModel>() {
        @Override
        public ResellPermissionModel createFromParcel(Parcel in) {
            return new ResellPermissionModel(in);
        }

        @Override
        public ResellPermissionModel[] newArray(int size) {
            return new ResellPermissionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(description);
        // status is written as a plain int, so each of the values -1, 0 and 1 comes back
        // unchanged.
        dest.writeInt(status);
    }
}
