/*
 * Presenter that renews the access token and then replays the request that needed it.
 * refreshAuthToken makes a blocking Retrofit call, so it has to run off the main thread.
 */
package app.home.ui;

import android.os.Bundle;

import co.valmera.app.data.model.base.AuthTokenModel;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TokenRefreshPresenter<V extends BaseView> extends BasePresenter {

    public TokenRefreshPresenter(DataManager chatRepository, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(chatRepository, schedulerProvider, compositeDisposable);
    }

    @Override
    public void refreshAuthToken(Bundle bundle, String action) {
        // The refresh-token request body comes from the base presenter.
        Call<AuthTokenModel> call = getDataManager().refreshAccessTokenCall(getRefreshTokenBody());
        try {
            Response<AuthTokenModel> response = call.execute();
            // Only status 200 counts as success; any other code, even 201, logs the user out.
            if (response.code() == 200) {
                AuthTokenModel authTokenModel = response.body();
                // The token and its expiry are stored before the retry, so the replayed action
                // uses the new token.
                getDataManager().setAccessToken(authTokenModel.getAuthToken().getToken());
                getDataManager().setTokenExpiryTime(authTokenModel.getAuthToken().getTokenExpiryTime());
                retryApiCall(bundle, action);
            } else {
                // Both the error status and a network failure end the session.
                setLoggedIn(false);
            }
        } catch (IOException e) {
            setLoggedIn(false);
        }
    }
}
