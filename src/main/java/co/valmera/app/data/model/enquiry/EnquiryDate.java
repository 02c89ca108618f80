package co.valmera.app.data.model.enquiry;

import android.os.Parcel;

/**
 * A date range of the list filter: the enquiries created in the last `days` days (0 = today),
 * kept as the option's value; only one can be selected.
 */
public class EnquiryDate extends EnquiryOption {

    public EnquiryDate(String name, int days) {
        this.name = name;
        // The day count is stored as the option's value, so getItemId and getDays return the same
        // number.
        this.value = days;
    }

    protected EnquiryDate(Parcel in) {
        // Has no field of its own, so only the shared fields are read.
        super(in);
    }

    public int getDays() {
        return value;
    }

    public static final Creator<EnquiryDate> CREATOR = new Creator<EnquiryDate>() {
        @Override
        public EnquiryDate createFromParcel(Parcel in) {
            return new EnquiryDate(in);
        }

        @Override
        public EnquiryDate[] newArray(int size) {
            return new EnquiryDate[size];
        }
    };
}
