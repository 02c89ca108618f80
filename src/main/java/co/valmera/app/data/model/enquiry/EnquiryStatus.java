package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.ui.base.Selectable;

/**
 * An enquiry status of the institute (its value, name and "#rrggbb" colour); selected while it is
 * ticked in the list filter.
 */
public class EnquiryStatus implements Parcelable, Selectable {
    public int value;
    public String name;
    public String colorCode;
    public boolean isSelected;

    public EnquiryStatus() {
    }

    protected EnquiryStatus(Parcel in) {
        value = in.readInt();
        name = in.readString();
        colorCode = in.readString();
        isSelected = in.readByte() != 0;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int getItemId() {
        return value;
    }

    @Override
    public String getItemName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getColorCode() {
        return colorCode;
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
        dest.writeInt(value);
        dest.writeString(name);
        dest.writeString(colorCode);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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
