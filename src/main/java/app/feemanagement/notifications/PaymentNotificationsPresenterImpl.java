/*
 * Saves a tutor's payment notification settings through the DataManager and reports the outcome to
 * the attached view. updateNotifications builds a JSON body from FeeSettings, runs saveFeeSettings
 * on the IO scheduler and handles results on the UI scheduler. On failure it packs its arguments
 * into a Bundle tagged API_NOTIF so that retryApiCall can replay the same call. The subscription
 * is held in the shared CompositeDisposable from BasePresenter.
 */
package app.feemanagement.notifications;

import android.os.Bundle;

import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PaymentNotificationsPresenterImpl<V extends PaymentNotificationsView> extends BasePresenter<V>
        implements PaymentNotificationsPresenter<V> {

    @Inject
    public PaymentNotificationsPresenterImpl(DataManager dataManager,
                                             SchedulerProvider schedulerProvider,
                                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateNotifications(FeeSettings feeSettings, int caretakerTutorId) {
        // The progress dialog shown here is dismissed in both the success and the error callback.
        getMvpView().showProgressDialog();
        // a caretaker tutor id of -1 is sent as null
        getCompositeDisposable().add(getDataManager().saveFeeSettings(getDataManager().getAccessToken(), buildNotificationsParams(feeSettings), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getUiScheduler())
                .subscribe(resp -> {
                    // The response can arrive after the view detaches, so each callback returns
                    // early rather than touching a missing view.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showUpdateSuccess();
                }, error -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PARAM_FEE_SETTINGS", feeSettings);
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    // The bundle keys must match those read back in retryApiCall for the replay to
                    // rebuild the same settings and tutor id.
                    handleError((RetrofitException) error, bundle, "API_NOTIF");
                }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Only the API_NOTIF tag is handled; any other tag does nothing.
        if (apiTag.equals("API_NOTIF")) {
            updateNotifications(bundle.getParcelable("PARAM_FEE_SETTINGS"), bundle.getInt("CARETAKER_TUTOR_ID"));
        }
    }

    /**
     * Produces a body of the form {"id": ..., "notifications": {"1": ..., "3": ..., "7": ...}},
     * copying the three values from the settings' notifications object under those keys.
     */
    public final JsonObject buildNotificationsParams(FeeSettings feeSettings) {
        JsonObject object = new JsonObject();
        object.addProperty("id", feeSettings.getId());
        JsonObject notifications = new JsonObject();
        notifications.addProperty("1", feeSettings.getNotifications().get1());
        notifications.addProperty("3", feeSettings.getNotifications().get3());
        notifications.addProperty("7", feeSettings.getNotifications().get7());
        object.add("notifications", notifications);
        return object;
    }
}
