package co.valmera.app.data.model.timetable;

import java.util.ArrayList;

/**
 * The answer of GET events: the events of one day.
 */
public class TimetableEventModel {

    public ArrayList<TimetableEvent> timetableEvents;

    public ArrayList<TimetableEvent> getTimetableEvents() {
        // May return null. Unlike the other list getters, it has no empty fallback.
        return timetableEvents;
    }
}
