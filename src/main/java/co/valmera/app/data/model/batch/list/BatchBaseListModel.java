package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

/**
 * The tutor's batches that match a filter (GET tutors/batches).
 */
public class BatchBaseListModel {
    /**
     * Starts as an empty list, not null, when it is never assigned.
     */
    public ArrayList<BatchBaseModel> data = new ArrayList<>();

    public ArrayList<BatchBaseModel> getData() {
        return data;
    }
}
