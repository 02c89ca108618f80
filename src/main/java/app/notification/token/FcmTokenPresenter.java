/*
 * Presenter that sends the stored FCM device id to the server and tells the attached
 * FcmInstanceIDService when that attempt ends. setInstanceIdService must be called before
 * sendTokenToServer, because both result callbacks call the service. clearToken wipes the stored
 * id and marks it as not sent.
 */
package app.notification.token;

import android.text.TextUtils;

import co.valmera.app.cloudmessaging.refreshtoken.FcmInstanceIDService;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;
import app.home.ui.TokenRefreshPresenter;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FcmTokenPresenter extends TokenRefreshPresenter implements FcmTokenView {

    public FcmInstanceIDService instanceIdService;

    @Inject
    public FcmTokenPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void sendTokenToServer() {
        String refreshedToken = getDataManager().getFcmDeviceId();
        // When no device id is stored, or it is empty, nothing is sent and the service is not
        // notified.
        if (!TextUtils.isEmpty(refreshedToken)) {
            // The request runs on the io scheduler and delivers on the ui scheduler; adding it to
            // the composite disposable lets it be disposed with the presenter's other
            // subscriptions.
            String token = getDataManager().getAccessToken();
            // The service is notified whether the request succeeds or fails
            getCompositeDisposable().add(
                    getDataManager().deleteDevice(token, buildDeviceParams(refreshedToken, false))
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(baseResponse -> this.instanceIdService.onTokenSyncFinished(), throwable -> this.instanceIdService.onTokenSyncFinished())
            );
        }
    }

    @Override
    public void setInstanceIdService(FcmInstanceIDService instanceIdService) {
        this.instanceIdService = instanceIdService;
    }

    @Override
    public void clearToken() {
        getDataManager().setFcmDeviceId(null);
        getDataManager().setFcmDeviceIdSent(false);
    }
}
