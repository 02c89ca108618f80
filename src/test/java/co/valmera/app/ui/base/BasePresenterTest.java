/*
 * Exercises BasePresenter's error handling through a small presenter whose one request fetches
 * user details. On failure it hands the error to handleError with the tag API_USER_DETAILS.
 * retryApiCall maps that tag back to fetchDetails, and that path replays the request after a token
 * refresh. The three tests cover a refresh that succeeds, a refresh the backend refuses, and a
 * backend that cannot be reached. Each waits on backend request counts, on the loaded counter or
 * on the latest toast.
 */
package co.valmera.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;

import app.constants.AppConstants;
import app.constants.rx.AppSchedulerProvider;
import app.data.DataManager;
import app.home.ui.BaseView;
import app.network.api.RetrofitProvider;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /** A presenter with one retryable request, as the app's presenters have. */
    static class DetailsPresenter extends BasePresenter<BaseView> {
        /**
         * Counts successful responses: a refreshed and replayed request ends at 1, a request that
         * never succeeds stays at 0.
         */
        int loaded;

        DetailsPresenter(DataManager dataManager) {
            super(dataManager, new AppSchedulerProvider(), new CompositeDisposable());
        }

        void fetchDetails() {
            // The subscription is kept in the presenter's CompositeDisposable; the request runs on
            // the io scheduler and its result or error is handled on the ui scheduler.
            getCompositeDisposable().add(getDataManager().getUserDetails(getDataManager().getAccessToken())
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(details -> loaded++,
                            throwable -> handleError((RetrofitException) throwable, new Bundle(), "API_USER_DETAILS")));
        }

        @Override
        public void retryApiCall(Bundle bundle, String tag) {
            // Only the API_USER_DETAILS tag leads to a replay; any other tag is ignored.
            if ("API_USER_DETAILS".equals(tag)) {
                fetchDetails();
            }
        }
    }

    BackendStub backend;
    DetailsPresenter presenter;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        CheckUserActivity activity = TestSupport.launch().get();
        presenter = new DetailsPresenter(TestSupport.dataManager());
        // The launched activity becomes the view, and its context supplies the strings that the
        // toast assertions compare against.
        presenter.setView(activity);
    }

    @After
    public void tearDown() {
        backend.stop();
        // The API URL property is put back to its default after each test, so the next test starts
        // from that value.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() {
        TestSupport.logIn(backend, "9000000001", BackendStub.TUTOR);
        String oldToken = TestSupport.dataManager().getAccessToken();
        // After this the backend rejects the current access token, so the first details request
        // fails and leads to a refresh.
        backend.expireAccessTokens();

        presenter.fetchDetails();
        TestSupport.await(() -> presenter.loaded == 1);

        // Two details requests (the rejected one and the replay) against one refresh request.
        assertEquals(2, backend.count("users/details"));
        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertNotEquals(oldToken, TestSupport.dataManager().getAccessToken());
        // The replayed request carries the new access token, the one now stored, in its
        // x-access-token header.
        assertEquals(TestSupport.dataManager().getAccessToken(), backend.lastRequest("users/details").header("x-access-token"));
    }

    @Test
    public void refusedRefreshEndsTheSession() {
        TestSupport.logIn(backend, "9000000002", BackendStub.TUTOR);
        // Logged-in mode is set first, so the switch to logged out at the end can be seen.
        TestSupport.dataManager().setLoggedInMode(AppConstants.LoggedInMode.MODE_LOGGED_IN);
        // The backend does not know this refresh token, so it refuses the refresh and the session
        // ends: a session-expired toast, logged-out mode, and loaded still 0.
        TestSupport.dataManager().setRefreshToken("unknown");
        backend.expireAccessTokens();

        presenter.fetchDetails();
        TestSupport.await(() -> backend.count("users/refreshAccessToken") == 1 && ShadowToast.getTextOfLatestToast() != null);

        assertEquals(presenter.getMvpView().getCurrentParentChildren().getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(AppConstants.LoggedInMode.MODE_LOGGED_OUT.getType(), TestSupport.dataManager().getLoggedInMode());
        assertEquals(0, presenter.loaded);
    }

    @Test
    public void unreachableServerShowsTheNoNetworkMessage() {
        // With the backend stopped the request gets no response at all, which leads to the
        // no-internet toast instead of a refresh.
        backend.stop();
        presenter.fetchDetails();
        String noInternet = presenter.getMvpView().getCurrentParentChildren().getString(R.string.no_internet_error);
        TestSupport.await(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, presenter.loaded);
    }
}
