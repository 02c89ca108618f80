package co.valmera.app.data.model.days;

import java.util.ArrayList;

/**
 * A weekday of a batch's week (0 Sunday ... 6 Saturday) with its class times, if it has a class.
 */
public class Day {

    public int dayNumber;
    public String dayStartTime;
    public String dayEndTime;
    public boolean selected;

    public Day(int dayNumber, boolean selected) {
        this.dayNumber = dayNumber;
        this.selected = selected;
    }

    /** The seven days, Sunday first, each selected or not. */
    public static ArrayList<Day> getDaysList(boolean selected) {
        ArrayList<Day> days = new ArrayList<>();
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
}
