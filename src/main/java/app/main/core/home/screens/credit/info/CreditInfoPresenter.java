/*
 * Loads credit info for the stored access token and pushes it to the view. fetchCreditValues shows
 * a progress dialog and runs the request on the io scheduler. Results are handled on the ui
 * scheduler: success shows the info, failure hides the values and passes the error to handleError
 * tagged API_CREDIT_VALUES. retryApiCall maps that tag back to a new fetch.
 */
package app.main.core.home.screens.credit.info;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CreditInfoPresenter<V extends CreditInfoMvpView> extends BasePresenter<V> implements CreditInfoMvpPresenter<V> {

    @Inject
    public CreditInfoPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }

    @Override
    public void fetchCreditValues() {
        ((CreditInfoMvpView) getView()).showProgressDialog();

        // Holding the subscription in the composite disposable means disposing that composite
        // cancels a pending request.
        getCompositeDisposable().add(getDataManager().getCreditInfo(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(creditInfoModel -> {
                    // The view can detach before the response arrives; returning early avoids
                    // calling into a missing view.
                    if (!isViewAttached()) {
                        return;
                    }
                    ((CreditInfoMvpView) getView()).dismissDialog();
                    ((CreditInfoMvpView) getView()).showCreditInfo(creditInfoModel.getCreditInfo());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ((CreditInfoMvpView) getView()).dismissDialog();
                    ((CreditInfoMvpView) getView()).hideCreditValuesError();
                    handleError((RetrofitException) throwable, null, "API_CREDIT_VALUES");
                }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Only the API_CREDIT_VALUES tag starts a retry; any other tag matches no case and does
        // nothing.
        switch (apiTag) {
            case "API_CREDIT_VALUES":
                fetchCreditValues();
                break;
        }
    }

}
