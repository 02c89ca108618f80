/*
 * Moves one timetable row from JSON to the screens. Gson fills the public fields and maps "event"
 * and "test" onto EVENT_TYPE, and Parcelable hands the row to another screen. The Parcel
 * constructor must read fields in writeToParcel's order. Both enums travel as ordinals, with -1
 * standing for null.
 */
package co.valmera.app.data.model.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.constants.AppConstants;

/**
 * One row of a day's timetable: a tutor's event or a batch test. detail1 and detail2 are the
 * lines the server writes under the name (batches, time); startTime is the start in epoch
 * milliseconds. Parcelable: the edit screen receives it.
 */
public class TimetableEvent implements Parcelable {

    public enum EVENT_TYPE {
        @SerializedName("event") Event,
        @SerializedName("test") Test
    }

    public int id;
    public String name;
    public String detail1;
    public String detail2;
    public EVENT_TYPE type;
    public AppConstants.TEST_TYPE testType;
    public String startTime;

    public TimetableEvent() {
    }

    protected TimetableEvent(Parcel in) {
        id = in.readInt();
        name = in.readString();
        detail1 = in.readString();
        detail2 = in.readString();
        // -1 restores null, and any other value indexes values(). For example, 1 gives Test, the
        // second constant.
        int t = in.readInt();
        type = t < 0 ? null : EVENT_TYPE.values()[t];
        // testType uses the same -1-for-null ordinal scheme as type.
        int tt = in.readInt();
        testType = tt < 0 ? null : AppConstants.TEST_TYPE.values()[tt];
        startTime = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail1() {
        return detail1;
    }

    public String getDetail2() {
        return detail2;
    }

    public EVENT_TYPE getType() {
        return type;
    }

    public AppConstants.TEST_TYPE getTestType() {
        return testType;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(detail1);
        dest.writeString(detail2);
        // ordinal() would throw on null, so null is written as -1, a value that no ordinal takes.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(testType == null ? -1 : testType.ordinal());
        dest.writeString(startTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimetableEvent> CREATOR = new Creator<TimetableEvent>() {
        @Override
        public TimetableEvent createFromParcel(Parcel in) {
            return new TimetableEvent(in);
        }

        @Override
        public TimetableEvent[] newArray(int size) {
            return new TimetableEvent[size];
        }
    };
}
