/*
 * Drives the push-token refresh service with Robolectric and checks its effect on the backend stub
 * and on the token stored by the data manager. setUp seeds a tutor, logs in and opens the home
 * screen. registered() then sets up an earlier registration on both sides, so the service has
 * something to undo. Each test starts the service through tokenChanges() and waits with
 * TestSupport.await before it asserts.
 */
package co.valmera.app.cloudmessaging.refreshtoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonObject;

import app.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * When the push token changes, the old token's device record is deleted on the backend and the
 * stored token is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    BackendStub backend;
    int userId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        userId = backend.seedUser("9100000041", 91, BackendStub.TUTOR, "Asha");
        TestSupport.goHome(backend, "9100000041", HomeActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The device registered its token with the backend earlier. */
    void registered(String token) {
        // The backend gets a device row keyed by the token for the service to delete. The data
        // manager gets the same token and a sent flag, which the service reads.
        JsonObject device = new JsonObject();
        device.addProperty("userId", userId);
        device.addProperty("deviceId", token);
        device.addProperty("active", true);
        backend.insert("devices", device);
        TestSupport.dataManager().setFcmDeviceId(token);
        TestSupport.dataManager().setFcmDeviceIdSent(true);
    }

    static FcmInstanceIDService tokenChanges() {
        // Building the service with the instance-id event intent, then calling create and a single
        // startCommand, delivers one refresh event the way the system would.
        return Robolectric.buildService(FcmInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1).get();
    }

    @Test
    public void aNewTokenDeletesTheOldDeviceAndClearsTheStoredToken() {
        registered("token-1");
        tokenChanges();
        TestSupport.await(() -> TestSupport.dataManager().getFcmDeviceId() == null);
        // find with an always-true predicate returns every device row, so an empty result means
        // the one registered device is gone.
        assertTrue(backend.find("devices", d -> true).isEmpty());
        assertFalse(TestSupport.dataManager().isFcmDeviceIdSent());
        // The unregister request carries active set to false; toString on a JSON boolean gives the
        // bare word false.
        assertEquals("false", backend.lastRequest("users/devices").body().get("active").toString());
    }

    @Test
    public void withoutAStoredTokenNothingIsSent() {
        tokenChanges();
        // With no stored token there is nothing to wait for; a count of zero shows that no
        // unregister request reached the backend.
        TestSupport.await(() -> true);
        assertEquals(0, backend.count("users/devices"));
    }

    @Test
    public void theTokenIsClearedEvenWhenTheBackendCannotBeReached() {
        registered("token-2");
        // Stopping the backend before the refresh makes the request fail, and the test checks that
        // the stored token is cleared all the same.
        backend.stop();
        tokenChanges();
        DataManager data = TestSupport.dataManager();
        TestSupport.await(() -> data.getFcmDeviceId() == null);
        assertNull(data.getFcmDeviceId());
    }
}
