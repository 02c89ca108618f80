package co.valmera.app.data.model.base;

import co.valmera.app.ui.base.Selectable;

public class NameId implements Selectable {
    public int id;
    public String name;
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

    public NameId() {
    }

    protected NameId(android.os.Parcel in) {
        id = in.readInt();
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<NameId> CREATOR = new android.os.Parcelable.Creator<NameId>() {
        @Override
        public NameId createFromParcel(android.os.Parcel in) {
            return new NameId(in);
        }

        @Override
        public NameId[] newArray(int size) {
            return new NameId[size];
        }
    };
}
