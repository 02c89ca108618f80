/*
 * Pairs an id with a name for selection lists. Selectable exposes them as item id and name, and
 * isSelected holds the choice. The Parcelable methods carry all three fields, the choice included,
 * to another screen.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.ui.base.Selectable;

public class NameId implements Selectable, Parcelable {
    public int id;
    public String name;
    /**
     * Not transient, unlike BatchBaseModel's flag, so field-based serialization includes it.
     */
    public boolean isSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves id 0, name null and the flag false.
     */
    public NameId() {
    }

    /**
     * The selection flag starts false.
     */
    public NameId(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id, name, then the flag byte, the order writeToParcel uses; any non-zero byte reads as
     * true.
     */
    protected NameId(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the constructor's read order: int, string, byte.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NameId> CREATOR = new Creator<NameId>() {
        @Override
        public NameId createFromParcel(Parcel in) {
            return new NameId(in);
        }

        @Override
        public NameId[] newArray(int size) {
            return new NameId[size];
        }
    };
}
