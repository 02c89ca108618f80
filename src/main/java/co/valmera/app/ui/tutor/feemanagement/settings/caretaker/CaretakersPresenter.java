/*
 * Fetches the tutor's caretakers for either fees or enquiries and passes them to the attached
 * CaretakersView. A failed call goes to handleError with a retry bundle. retryApiCall later reads
 * that bundle to repeat the same kind of request.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.caretaker;

import android.os.Bundle;

import co.valmera.app.data.model.caretaker.GetCaretakersModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads who takes care of the tutor's fees (GET v2/fees/caretakers) or enquiries
 * (GET v2/enquiry/caretakers).
 */
public class CaretakersPresenter<V extends CaretakersView> extends BasePresenter<V> {

    public CaretakersPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void loadCaretakers(boolean enquiry) {
        // The progress dialog is shown before the request is chosen and sent.
        getMvpView().showProgressDialog();
        Observable<GetCaretakersModel> request = enquiry
                ? getDataManager().getEnquiryCaretakers(getDataManager().getAccessToken())
                : getDataManager().getFeeCaretakers(getDataManager().getAccessToken());
        // The request runs on the io scheduler and its result is delivered on the ui scheduler.
        // The subscription is added to the composite disposable held by the base presenter.
        getCompositeDisposable().add(request
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    // A response may arrive after the view has detached. It is then dropped, and
                    // no dialog is dismissed.
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    getMvpView().showCaretakers(model);
                }, error -> {
                    if (!isViewAttached())
                        return;
                    // The bundle records which list was asked for, so a retry repeats the same
                    // request.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("param_enquiry", enquiry);
                    handleError((RetrofitException) error, bundle, "API_GET_CARETAKERS");
                }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String tag) {
        // Only this tag triggers a reload, and only with the enquiry flag saved in the bundle.
        if ("API_GET_CARETAKERS".equals(tag))
            loadCaretakers(bundle.getBoolean("param_enquiry"));
    }
}
