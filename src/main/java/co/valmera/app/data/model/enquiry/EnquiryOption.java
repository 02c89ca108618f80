package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.ui.base.Selectable;

/**
 * What an enquiry status, a follow-up type and a date range share: their value, name, and whether
 * they are ticked in the list filter. Each subclass parcels its own field after these and keeps its
 * CREATOR.
 */
public abstract class EnquiryOption implements Parcelable, Selectable {
    /**
     * getItemId returns value, so within one list the value identifies the option.
     */
    public int value;
    public String name;
    public boolean isSelected;

    public EnquiryOption() {
    }

    /**
     * Subclasses call this first and then read their own field. The order is value, name, then the
     * flag byte.
     */
    protected EnquiryOption(Parcel in) {
        value = in.readInt();
        name = in.readString();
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
        // Written as 1 or 0, and the reader treats any non-zero byte as selected.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
