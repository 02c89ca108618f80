/*
 * Drives the tutor choice on the payments screen. getCurrentParentChildren fetches the caretaker's
 * tutors and getFeeSettings fetches fee settings; each shows a progress dialog, runs on the io
 * scheduler and delivers on the ui scheduler. The chosen tutor id is written to the DataManager by
 * setTutorId, not kept in the presenter. Failures reach handleError with a tag, and onRetryClicked
 * uses that tag, plus the saved id for fee settings, to repeat the matching request.
 */
package app.tutor.payments.ui;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.AppConstants;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CaretakerTutorsPresenter<V extends CaretakerTutorsMvpView> extends BasePresenter<V>
        implements CaretakerTutorsMvpPresenter<V> {

    @Inject
    public CaretakerTutorsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setTutorId(int tutorId) {
        // The id is stored in the DataManager; this presenter keeps no copy of it.
        getDataManager().setCaretakerTutorId(tutorId);
    }

    @Override
    public int getTutorId() {
        // A tutor user gets their own id, and any other role gets -1, which the fee-settings
        // request turns into no tutor id.
        if (getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
            return getDataManager().getCurrentTutorId();
        }

        return -1;
    }

    @Override
    public void onRetryClicked(Bundle payload, String tag) {
        switch (tag) {
            case "API_GET_CARETAKER_TUTORS":
                // The tutor-list retry needs no payload, which is why its error path passes null.
                getCurrentParentChildren();
                break;
            case "API_GET_FEE_SETTINGS":
                // This reads the id saved by getFeeSettings' error handler.
                getFeeSettings(payload.getInt("CARETAKER_TUTOR_ID"));
                break;
        }
    }

    @Override
    public void getCurrentParentChildren() {
        ((CaretakerTutorsMvpView) getMvpView()).showProgressDialog();
        // Despite the method name, this loads the tutors via getFeeCaretakerTutors using only the
        // access token, and hands the model to showTutors.
        getCompositeDisposable().add(getDataManager().getFeeCaretakerTutors(
                        getDataManager().getAccessToken()
                )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getTutorsModel -> {
                            // A reply after the view has detached is dropped without touching the
                            // view.
                            if (!isViewAttached()) return;
                            ((CaretakerTutorsMvpView) getMvpView()).dismissDialog();
                            ((CaretakerTutorsMvpView) getMvpView()).showTutors(getTutorsModel);
                        }
                        , throwable -> {
                            if (!isViewAttached()) return;
                            ((CaretakerTutorsMvpView) getMvpView()).dismissDialog();
                            // No payload is needed here, since the request depends only on the
                            // access token.
                            handleError((RetrofitException) throwable, null, "API_GET_CARETAKER_TUTORS");
                        }));
    }

    /** The saved fee settings of the tutor (a caretaker's picked tutor), handed to the view. */
    @Override
    public void getFeeSettings(int caretakerTutorId) {
        getMvpView().showProgressDialog();
        // A caretakerTutorId of -1 becomes null, so getFeeSettings(getTutorId()) for a non-tutor
        // user sends no tutor id.
        getCompositeDisposable().add(getDataManager().getFeeSettings(getDataManager().getAccessToken(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(feeSettingsModel -> {
                    // The same detach guard applies: nothing is shown once the view is gone.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showFeeSettings(feeSettingsModel);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    // The id is saved unchanged, including -1, so a retry sends the same request.
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "API_GET_FEE_SETTINGS");
                }));
    }
}
