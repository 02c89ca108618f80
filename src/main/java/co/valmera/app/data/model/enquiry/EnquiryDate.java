package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.ui.base.Selectable;

/**
 * A date range of the list filter: the enquiries created in the last `days` days (0 = today);
 * only one can be selected.
 */
public class EnquiryDate implements Parcelable, Selectable {
    public String name;
    public int days;
    public boolean isSelected;

    public EnquiryDate(String name, int days) {
        this.name = name;
        this.days = days;
    }

    protected EnquiryDate(Parcel in) {
        name = in.readString();
        days = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int getItemId() {
        return days;
    }

    @Override
    public String getItemName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getDays() {
        return days;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(days);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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
