/*
 * Holds one follow-up as an id, an int type and two strings, and passes through a Parcel. The
 * Parcel constructor reads id, type, endTime and status in the order writeToParcel writes them.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A follow-up of an enquiry: its type (an EnquiryFollowup value), when it is due (endTime) and
 * its status ("created" until it is done).
 */
public class EnquiryActivity implements Parcelable {
    public int id;
    public int type;
    public String endTime;
    public String status;

    /**
     * Leaves all four fields at 0 or null.
     */
    public EnquiryActivity() {
    }

    /**
     * Builds a follow-up locally; id stays 0 and status stays null until they are set elsewhere.
     */
    public EnquiryActivity(int type, String endTime) {
        this.type = type;
        this.endTime = endTime;
    }

    /**
     * The read order must match writeToParcel: two ints, then two strings.
     */
    protected EnquiryActivity(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        endTime = in.readString();
        status = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(endTime);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnquiryActivity> CREATOR = new Creator<EnquiryActivity>() {
        @Override
        public EnquiryActivity createFromParcel(Parcel in) {
            return new EnquiryActivity(in);
        }

        @Override
        public EnquiryActivity[] newArray(int size) {
            return new EnquiryActivity[size];
        }
    };
}
