/*
 * Presenter contract for loading a tutor's batches and joining selected batch names into one
 * comma-separated string.
 */
package app.feestructure;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface BatchSelectionPresenter<V extends BatchSelectionView> extends MvpView<V> {

    void loadBatches(int caretakerTutorId);

    String getBatchNames(ArrayList<BatchBaseModel> selectedBatches);

}
