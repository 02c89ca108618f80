package co.valmera.app.data.model.videostore.storetabs;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.base.NameId;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the video store: its title, the category its courses are asked for with, and the
 * sort options, filters and categories it offers (each an id and a name).
 */
public class TabModel implements Parcelable {

    public String tabName;
    public String tabCategory;
    /**
     * Start empty, so a missing JSON key reads as no entries.
     */
    public List<NameId> sortData = new ArrayList<>();
    public List<NameId> filters = new ArrayList<>();
    public List<NameId> categories = new ArrayList<>();

    public TabModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. The three lists must stay in one order on both
     * sides.
     */
    protected TabModel(Parcel in) {
        tabName = in.readString();
        tabCategory = in.readString();
        // A list that was null when written reads back as null here, not as the empty default.
        sortData = readNameIds(in);
        filters = readNameIds(in);
        categories = readNameIds(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeString(tabCategory);
        writeNameIds(dest, sortData);
        writeNameIds(dest, filters);
        writeNameIds(dest, categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A null list is written as size -1 and read back as null. */
    private static void writeNameIds(Parcel dest, List<NameId> list) {
        dest.writeInt(list == null ? -1 : list.size());
        if (list != null) {
            for (NameId item : list) {
                // Only id and name cross the parcel.
                dest.writeInt(item.id);
                dest.writeString(item.name);
            }
        }
    }

    private static List<NameId> readNameIds(Parcel in) {
        int size = in.readInt();
        // Any negative size reads as null, which keeps a null list null across the parcel.
        if (size < 0) {
            return null;
        }
        // Sized to the count already known.
        List<NameId> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            NameId item = new NameId();
            item.id = in.readInt();
            item.name = in.readString();
            list.add(item);
        }
        return list;
    }

    public static final Creator<TabModel> CREATOR = new Creator<TabModel>() {
        @Override
        public TabModel createFromParcel(Parcel in) {
            return new TabModel(in);
        }

        @Override
        public TabModel[] newArray(int size) {
            return new TabModel[size];
        }
    };
}
