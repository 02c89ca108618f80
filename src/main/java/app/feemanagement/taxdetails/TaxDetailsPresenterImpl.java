/*
 * Sends a tutor's tax details to the server and, on success, caches the tax value locally and
 * shows the saved settings. updateTaxDetails builds a JSON body from FeeSettings, runs
 * updateFeeSettings on the IO scheduler and handles results on the UI scheduler. On failure the
 * settings and tutor id go into a Bundle tagged API_TAX_DETAILS, which retryApiCall uses to repeat
 * the call.
 */
package app.feemanagement.taxdetails;

import android.os.Bundle;

import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class TaxDetailsPresenterImpl<V extends TaxDetailsView> extends BasePresenter<V>
        implements TaxDetailsPresenter<V> {

    @Inject
    public TaxDetailsPresenterImpl(DataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateTaxDetails(FeeSettings feeSettings, int caretakerTutorId) {
        getMvpView().showProgressDialog();
        // a caretaker tutor id of -1 is sent as null
        getCompositeDisposable().add(getDataManager().updateFeeSettings(getDataManager().getAccessToken(), buildTaxParams(feeSettings), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getUiScheduler())
                .subscribe(resp -> {
                    // Returns early when the view has detached, so in that case neither the local
                    // tax cache nor the view is updated.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    // The stored tax comes from the submitted settings, not from the response, so
                    // the cache reflects what was sent.
                    getDataManager().setTutorTaxAmount(feeSettings.getTax());
                    getMvpView().showTaxDetails(feeSettings);
                }, error -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PARAM_FEE_SETTINGS", feeSettings);
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) error, bundle, "API_TAX_DETAILS");
                }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Other tags are ignored; the keys read must match those written in the error callback.
        if (apiTag.equals("API_TAX_DETAILS")) {
            updateTaxDetails(bundle.getParcelable("PARAM_FEE_SETTINGS"), bundle.getInt("CARETAKER_TUTOR_ID"));
        }
    }

    /**
     * Copies id, gstNumber, billingDetails, tax and address into a flat JSON object; no other
     * FeeSettings fields are sent.
     */
    public final JsonObject buildTaxParams(FeeSettings feeSettings) {
        JsonObject object = new JsonObject();
        object.addProperty("id", feeSettings.getId());
        object.addProperty("gstNumber", feeSettings.getGstNumber());
        object.addProperty("billingDetails", feeSettings.getBillingDetails());
        object.addProperty("tax", feeSettings.getTax());
        object.addProperty("address", feeSettings.getAddress());
        return object;
    }
}
