package co.valmera.app.data.model.batch.overview;

/**
 * A weekly class of a batch: day (0 Sunday ... 6 Saturday, the DAY_TEXT order), start and end.
 */
public class Timing {

    public int day;
    /**
     * Start and end stay strings in whatever form they were received. Nothing here parses them.
     */
    public String start;
    public String end;

    public int getDay() {
        return day;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
