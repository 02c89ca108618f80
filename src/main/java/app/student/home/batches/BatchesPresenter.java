/*
 * Declares the batches presenter operations: loading the student's batch list, turning class
 * timings into day names, and requesting to join a batch by its code.
 */
package app.student.home.batches;

import app.home.ui.MvpView;

import co.valmera.app.data.model.batch.overview.Timing;

import java.util.ArrayList;

public interface BatchesPresenter<V extends BatchesView> extends MvpView<V> {
    void fetchBatchList();

    String formatTimings(ArrayList<Timing> timings);

    void requestBatch(String batchCode);
}
