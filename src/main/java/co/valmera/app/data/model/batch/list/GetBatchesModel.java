/*
 * Holds the tutor's batches one level down, inside batchesModel, and getData unwraps them.
 */
package co.valmera.app.data.model.batch.list;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

/**
 * GET v2/tutors/batches: the tutor's batches.
 */
public class GetBatchesModel {

    public BatchesModel batchesModel;

    public BatchesModel getBatchesModel() {
        return batchesModel;
    }

    /** The batches themselves (the test-type presenter's name). */
    public ArrayList<BatchBaseModel> getData() {
        // Returns a new empty list when the wrapper or its list is null, so callers can iterate
        // without a null check. Otherwise it returns the live list, so changes made to it reach
        // this model.
        return batchesModel == null || batchesModel.batches == null ? new ArrayList<>() : batchesModel.batches;
    }

    public static class BatchesModel {

        public ArrayList<BatchBaseModel> batches;

        public ArrayList<BatchBaseModel> getBatches() {
            return batches;
        }
    }
}
