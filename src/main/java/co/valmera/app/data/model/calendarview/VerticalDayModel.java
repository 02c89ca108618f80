package co.valmera.app.data.model.calendarview;

/**
 * One date of a vertical calendar list.
 */
public class VerticalDayModel {

    /**
     * Final and set once. Its format is whatever the caller passes.
     */
    public final String date;

    public VerticalDayModel(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
