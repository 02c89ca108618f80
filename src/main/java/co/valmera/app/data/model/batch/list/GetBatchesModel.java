package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

/** A tutor's batches: {data: [batch]}. */
public class GetBatchesModel {

    public ArrayList<BatchBaseModel> data;

    public ArrayList<BatchBaseModel> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
