package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

/**
 * The answer of GET tutors/batches: the tutor's batches of the asked type.
 */
public class BatchBaseListModel {

    public ArrayList<BatchBaseModel> data;

    public ArrayList<BatchBaseModel> getData() {
        return data;
    }
}
