package co.valmera.app.data.model.attendance;

import java.util.ArrayList;

/**
 * The dates (yyyy-MM-dd) on which a batch's attendance is marked.
 */
public class DateModel {

    /**
     * There is no fallback here: this is null when never set. Callers must null-check it before
     * iterating.
     */
    public ArrayList<String> markedDates;

    public ArrayList<String> getMarkedDates() {
        return markedDates;
    }
}
