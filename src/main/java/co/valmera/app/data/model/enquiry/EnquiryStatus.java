package co.valmera.app.data.model.enquiry;

import android.os.Parcel;

/**
 * An enquiry status of the institute (its value, name and "#rrggbb" colour); selected while it is
 * ticked in the list filter.
 */
public class EnquiryStatus extends EnquiryOption {
    /**
     * A "#rrggbb" string kept as text; turning it into a colour is left to the caller.
     */
    public String colorCode;

    public EnquiryStatus() {
    }

    protected EnquiryStatus(Parcel in) {
        super(in);
        // Read after the shared fields, in the same order writeToParcel uses.
        colorCode = in.readString();
    }

    public String getColorCode() {
        return colorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(colorCode);
    }

    public static final Creator<EnquiryStatus> CREATOR = new Creator<EnquiryStatus>() {
        @Override
        public EnquiryStatus createFromParcel(Parcel in) {
            return new EnquiryStatus(in);
        }

        @Override
        public EnquiryStatus[] newArray(int size) {
            return new EnquiryStatus[size];
        }
    };
}
