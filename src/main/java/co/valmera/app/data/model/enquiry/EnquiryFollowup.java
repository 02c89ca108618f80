package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.ui.base.Selectable;

/**
 * A follow-up type (call, visit, ...): its value, name and the name of its icon drawable;
 * selected while it is ticked in the list filter.
 */
public class EnquiryFollowup implements Parcelable, Selectable {
    public int value;
    public String name;
    public String icon;
    public boolean isSelected;

    public EnquiryFollowup() {
    }

    protected EnquiryFollowup(Parcel in) {
        value = in.readInt();
        name = in.readString();
        icon = in.readString();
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

    public String getIcon() {
        return icon;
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
        dest.writeString(icon);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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
