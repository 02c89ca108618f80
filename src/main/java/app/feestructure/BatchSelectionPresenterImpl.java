/*
 * Loads a tutor's batches from the data manager off the UI thread and hands them to the view, and
 * joins selected batch names for display. loadBatches shows a progress dialog, then either shows
 * the batches or passes the failure to handleError with a bundle keyed for retryApiCall, which
 * replays loadBatches with the saved tutor id.
 */
package app.feestructure;

import android.os.Bundle;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class BatchSelectionPresenterImpl<V extends BatchSelectionView> extends BasePresenter<V>
        implements BatchSelectionPresenter<V> {

    /**
     * Action key shared by the error bundle in loadBatches and the retryApiCall switch; both must
     * use the same string for a retry to reach loadBatches.
     */
    private static final String API_GET_BATCHES = "API_GET_BATCHES";
    private static final String PARAM_CARETAKER_TUTOR_ID = "CARETAKER_TUTOR_ID";

    @Inject
    public BatchSelectionPresenterImpl(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void retryApiCall(Bundle bundle, String action) {
        // Only this action is handled; any other action string is ignored.
        switch (action) {
            case API_GET_BATCHES:
                loadBatches(bundle.getInt(PARAM_CARETAKER_TUTOR_ID));
        }
    }

    @Override
    public String getBatchNames(ArrayList<BatchBaseModel> selectedBatches) {
        String batchString = "";
        StringBuilder batches = new StringBuilder();
        for (int i = 0; i < selectedBatches.size(); i++) {
            // The last name gets no trailing comma, so names A, B, C give "A,B,C"; an empty list
            // yields an empty string.
            if (i == selectedBatches.size() - 1) {
                batches.append(selectedBatches.get(i).getName());
            } else {
                batches.append(selectedBatches.get(i).getName()).append(",");
            }
        }
        batchString = batches.toString();
        return batchString;
    }

    @Override
    public void loadBatches(int caretakerTutorId) {
        ((BatchSelectionView) getView()).showProgressDialog();
        // A caretaker tutor id of -1 is sent as null
        getCompositeDisposable().add(getDataManager().getTutorBatches(getDataManager().getAccessToken(), caretakerTutorId != -1 ? caretakerTutorId : null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Results arriving after the view detaches are dropped so the detached view is
                    // never touched.
                    if (!isViewAttached()) {
                        return;
                    }
                    ((BatchSelectionView) getView()).dismissDialog();

                    ((BatchSelectionView) getView()).showBatches(response.getBatchesModel());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((BatchSelectionView) getView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt(PARAM_CARETAKER_TUTOR_ID, caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, API_GET_BATCHES);
                }));
    }
}
