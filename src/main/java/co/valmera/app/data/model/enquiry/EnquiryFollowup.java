package co.valmera.app.data.model.enquiry;

import android.os.Parcel;

/**
 * A follow-up type (call, visit, ...): its value, name and the name of its icon drawable;
 * selected while it is ticked in the list filter.
 */
public class EnquiryFollowup extends EnquiryOption {
    /**
     * This is the name of a drawable, not a resource id, so it must be looked up by name.
     */
    public String icon;

    public EnquiryFollowup() {
    }

    protected EnquiryFollowup(Parcel in) {
        super(in);
        // Read after the shared fields, because writeToParcel writes icon last.
        icon = in.readString();
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(icon);
    }

    public static final Creator<EnquiryFollowup> CREATOR = new Creator<EnquiryFollowup>() {
        @Override
        public EnquiryFollowup createFromParcel(Parcel in) {
            return new EnquiryFollowup(in);
        }

        @Override
        public EnquiryFollowup[] newArray(int size) {
            return new EnquiryFollowup[size];
        }
    };
}
