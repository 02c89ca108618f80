/*
 * Runs TokenRefreshPresenter.refreshAuthToken against the stub, using an anonymous subclass whose
 * retryApiCall only records the action tag it was given. A successful refresh stores a new access
 * token, makes one refresh request, and replays the tag. A refused refresh replays nothing and
 * logs the user out.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;

import co.valmera.app.TestSupport;

import app.constants.AppConstants;
import app.constants.rx.AppSchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The background services' presenters refresh an expired token themselves and replay the call
 * that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshPresenterTest {

    BackendStub backend;
    /**
     * Stays null unless retryApiCall runs, which is how the refused case proves that nothing was
     * replayed.
     */
    String replayed;
    TokenRefreshPresenter<BaseView> presenter;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        DataManager dm = TestSupport.dataManager();
        // The subclass overrides only retryApiCall, so the refresh logic under test is the
        // presenter's own.
        presenter = new TokenRefreshPresenter<BaseView>(dm, new AppSchedulerProvider(), new CompositeDisposable()) {
            @Override
            public void retryApiCall(Bundle bundle, String action) {
                replayed = action;
            }
        };
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallReplayed() {
        TestSupport.logIn(backend, "9200000001", BackendStub.TUTOR);
        String old = TestSupport.dataManager().getAccessToken();
        // The stub stops accepting the current access token, and the test then expects a different
        // token to be stored.
        backend.expireAccessTokens();
        presenter.refreshAuthToken(new Bundle(), "SEND_MESSAGE");
        assertEquals("SEND_MESSAGE", replayed);
        assertNotEquals(old, TestSupport.dataManager().getAccessToken());
        // Exactly one refresh request reached the stub.
        assertEquals(1, backend.count("users/refreshAccessToken"));
    }

    @Test
    public void refusedRefreshEndsTheSession() {
        TestSupport.dataManager().setLoggedInMode(AppConstants.LoggedInMode.MODE_LOGGED_IN);
        // The stub never issued this refresh token, so the refresh is refused.
        TestSupport.dataManager().setRefreshToken("not-issued");
        presenter.refreshAuthToken(new Bundle(), "SEND_MESSAGE");
        assertEquals(null, replayed);
        // A refused refresh ends the session by storing the logged-out mode.
        assertEquals(AppConstants.LoggedInMode.MODE_LOGGED_OUT.getType(), TestSupport.dataManager().getLoggedInMode());
    }
}
