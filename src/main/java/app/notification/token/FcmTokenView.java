/*
 * Operations of the push token presenter: send the stored token, attach the service to notify, and
 * clear the token.
 */
package app.notification.token;

import co.valmera.app.cloudmessaging.refreshtoken.FcmInstanceIDService;

import app.home.ui.MvpView;

public interface FcmTokenView extends MvpView {
    void sendTokenToServer();
    void setInstanceIdService(FcmInstanceIDService instanceIdService);
    void clearToken();
}
