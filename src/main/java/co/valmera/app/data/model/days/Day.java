/*
 * Pairs a day number with optional start and end time strings and a selected flag. getDaysList
 * builds all seven days, and the Parcel methods let days travel between screens, reading fields
 * back in the order they are written.
 */
package co.valmera.app.data.model.days;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A weekday of a batch's week (0 Sunday ... 6 Saturday) with its class times, if it has a class.
 */
public class Day implements Parcelable {

    public int dayNumber;
    public String dayStartTime;
    public String dayEndTime;
    public boolean selected;

    /**
     * The start and end times stay null until the setters fill them.
     */
    public Day(int dayNumber, boolean selected) {
        this.dayNumber = dayNumber;
        this.selected = selected;
    }

    /** The seven days, Sunday first, each selected or not. */
    public static ArrayList<Day> getDaysList(boolean selected) {
        ArrayList<Day> days = new ArrayList<>();
        // dayNumber equals the list index from 0 to 6, so days.get(3).getDayNumber() is 3.
        for (int i = 0; i < 7; i++) {
            days.add(new Day(i, selected));
        }
        return days;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public String getDayEndTime() {
        return dayEndTime;
    }

    public void setDayEndTime(String dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The field order must match writeToParcel: an int, two strings, then a byte.
     */
    protected Day(Parcel in) {
        dayNumber = in.readInt();
        dayStartTime = in.readString();
        dayEndTime = in.readString();
        // selected is sent as a single byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dayNumber);
        dest.writeString(dayStartTime);
        dest.writeString(dayEndTime);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Day> CREATOR = new Creator<Day>() {
        @Override
        public Day createFromParcel(Parcel in) {
            return new Day(in);
        }

        @Override
        public Day[] newArray(int size) {
            return new Day[size];
        }
    };
}
