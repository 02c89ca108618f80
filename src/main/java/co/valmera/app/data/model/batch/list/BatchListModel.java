package co.valmera.app.data.model.batch.list;

import java.util.ArrayList;

/**
 * The tutor's batches with their students (GET tutors/batches/details).
 */
public class BatchListModel {
    /**
     * Unlike BatchBaseListModel, this list has no initial value, so it is null when never
     * assigned.
     */
    public ArrayList<BatchList> data;

    public ArrayList<BatchList> getData() {
        return data;
    }
}
