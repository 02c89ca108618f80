/*
 * Gson wrapper that takes the answer's batchStats object, or null when that key is absent.
 */
package co.valmera.app.data.model.tests.stats;

/** {batchStats: {...}}. */
public class BatchStatsModel {

    public BatchStats batchStats;

    public BatchStats getBatchStats() {
        return batchStats;
    }
}
