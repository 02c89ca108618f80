package co.valmera.app.data.model.batch.list;

import java.util.ArrayList;

/**
 * The answer of GET v2/batches/details for a tutor: the classroom batches and the online ones.
 */
public class TotalBatchesModel {

    public TotalBatches totalBatches;

    public TotalBatches getTotalBatches() {
        return totalBatches;
    }

    public static class TotalBatches {

        /**
         * Either list is null when never assigned. The getters return them as they are, with no
         * empty fallback.
         */
        public ArrayList<BatchList> batchesList;
        public ArrayList<BatchList> onlineBatchList;

        public ArrayList<BatchList> getBatchesList() {
            return batchesList;
        }

        public ArrayList<BatchList> getOnlineBatchList() {
            return onlineBatchList;
        }
    }
}
