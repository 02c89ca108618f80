/*
 * Loads and deletes fee structures through the DataManager, running each request on the IO
 * scheduler and reporting to the attached view on the UI scheduler. Both calls map a caretaker
 * tutor id of -1 to null before sending it. A failed call stores its arguments in a Bundle with an
 * API tag, and retryApiCall reads that tag to replay loadStructures or deleteStructure with the
 * same values. Subscriptions live in the shared CompositeDisposable from BasePresenter.
 */
package app.feemanagement.structures;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StructuresSettingsPresenterImpl<V extends StructuresSettingsView> extends BasePresenter<V>
        implements StructuresSettingsPresenter<V> {

    @Inject
    public StructuresSettingsPresenterImpl(DataManager dataManager,
                                           SchedulerProvider schedulerProvider,
                                           CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Tags and keys here must match those written in the error callbacks; an unknown tag is
        // ignored.
        if (apiTag.equals("API_GET_STRUCTURES")) {
            loadStructures(bundle.getInt("CARETAKER_TUTOR_ID"));
        } else if (apiTag.equals("API_DELETE_STRUCTURE")) {
            deleteStructure(bundle.getInt("PARAM_STRUCTURE_ID"), bundle.getInt("CARETAKER_TUTOR_ID"));
        }
    }

    @Override
    public void deleteStructure(int templateId, int caretakerTutorId) {
        getMvpView().showProgressDialog();
        // a caretaker tutor id of -1 is sent as null
        getCompositeDisposable().add(getDataManager().deleteFeeStructure(getDataManager().getAccessToken(), templateId, caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getUiScheduler())
                .subscribe(resp -> {
                    // Skips all view updates if the view detached while the request was in flight.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    // After the deleted structure is removed from the view, the view's onRetry is
                    // invoked as well.
                    getMvpView().removeStructure(templateId);
                    getMvpView().onRetry();
                }, error -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_STRUCTURE_ID", templateId);
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) error, bundle, "API_DELETE_STRUCTURE");
                }));
    }

    @Override
    public void loadStructures(int caretakerTutorId) {
        getMvpView().showProgressDialog();
        // As in deleteStructure, -1 becomes null; the two leading null arguments are passed as
        // they stand.
        getCompositeDisposable().add(getDataManager().getFeeStructures(getDataManager().getAccessToken(), null, null, caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getUiScheduler())
                .subscribe(resp -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showStructures(resp);
                }, error -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    // Unlike the delete failure path, a load failure also tells the view to show
                    // its error state before the shared error handling runs.
                    getMvpView().showLoadError();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) error, bundle, "API_GET_STRUCTURES");
                }));
    }
}
