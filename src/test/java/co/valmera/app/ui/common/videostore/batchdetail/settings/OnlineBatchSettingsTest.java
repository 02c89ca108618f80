/*
 * Tests a tutor's online-batch settings screen: deleting the batch after a confirmation dialog,
 * showing the server's message when the delete is refused, and reordering the batch's tabs.
 * openSettings makes the path every test shares: log in, seed batch "onl7", show its card on the
 * home, open the batch screen and pick the settings item in its options menu. The batch screen is
 * handed back through a one-element array, so the delete test can pass it the settings result.
 * Each test starts a backend stub, and teardown stops it and puts the API URL setting back to its
 * default, so later tests begin from the standard address.
 */
package co.valmera.app.ui.common.videostore.batchdetail.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import app.network.api.RetrofitProvider;
import app.tutor.batches.OnlineBatchFragment;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/** A tutor's online batch: its screen's settings, deleting the batch and ordering its tabs. */
@RunWith(RobolectricTestRunner.class)
public class OnlineBatchSettingsTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // The API URL is a system property, which outlives this test class, so it is reset here.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /** The tutor logs in, taps the online batch's card on the home and opens the batch screen's settings. */
    OnlineBatchSettingsActivity openSettings(OnlineBatchDetailActivity[] detailOut) {
        HomeActivity home = TestSupport.goHome(backend, "9000000410", BackendStub.TUTOR, HomeActivity.class).get();
        // The tutor's id is read back from the users stored during login, so the batch is owned by
        // the logged-in tutor.
        int tutorId = backend.find("users", u -> u.get("mobile").getAsString().equals("9000000410")).get(0).get("id").getAsInt();
        backend.seedBatch(tutorId, "onl7", "Physics online", "Physics", "Optics", 2);
        // The batch is fetched through the app's own data manager, so the card is built from the
        // same model the app uses.
        BatchList batch = TestSupport.dataManager().getTotalBatches(TestSupport.dataManager().getAccessToken(), null)
                .blockingFirst().getTotalBatches().getOnlineBatchList().get(0);
        OnlineBatchFragment card = OnlineBatchFragment.Companion.newInstance(batch);
        // commitNow attaches the card at once, so requireView() below has a view to click.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        TestSupport.click(card.requireView());
        OnlineBatchDetailActivity detail = TestSupport.open(home, OnlineBatchDetailActivity.class);
        detailOut[0] = detail;
        // A RoboMenu lets the test create the options menu and select an item without an action
        // bar.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_online_batch_settings));
        // onOptionsItemSelected returns true when the screen handles the settings item, which here
        // starts the settings screen.
        assertTrue(detail.onOptionsItemSelected(menu.findItem(R.id.action_online_batch_settings)));
        OnlineBatchSettingsActivity settings = TestSupport.open(detail, OnlineBatchSettingsActivity.class);
        assertEquals("onl7", settings.batchCode);
        return settings;
    }

    @Test
    public void theTutorDeletesTheOnlineBatchAfterConfirmingAndItsScreensClose() {
        OnlineBatchDetailActivity[] detail = new OnlineBatchDetailActivity[1];
        OnlineBatchSettingsActivity settings = openSettings(detail);

        TestSupport.click(settings.findViewById(R.id.ll_delete_batch));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog without sending any delete request.
        TestSupport.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing());
        assertEquals(0, backend.count("batches/onl7"));

        TestSupport.click(settings.findViewById(R.id.ll_delete_batch));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(settings::isFinishing);
        assertEquals("DELETE", backend.lastRequest("batches/onl7").method());
        assertTrue(backend.find("batches", b -> b.get("batchCode").getAsString().equals("onl7")).isEmpty());
        // The settings screen finishes with RESULT_OK after a successful delete.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // The batch screen closes when the settings screen reports RESULT_OK, since the batch it
        // showed no longer exists.
        shadowOf(detail[0]).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail[0].isFinishing());
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessageAndTheScreenStays() {
        OnlineBatchSettingsActivity settings = openSettings(new OnlineBatchDetailActivity[1]);
        JsonObject batch = backend.find("batches", b -> b.get("batchCode").getAsString().equals("onl7")).get(0);
        // Moving the batch to another tutor's id makes the server refuse this tutor's delete.
        batch.addProperty("tutorId", batch.get("tutorId").getAsInt() + 100);

        TestSupport.click(settings.findViewById(R.id.ll_delete_batch));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The await waits for the request, then for an alert dialog whose message is the server's
        // refusal text.
        TestSupport.await(() -> backend.count("batches/onl7") == 1 && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null
                && "Only the batch's tutor can delete it".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // A refused delete leaves the settings screen open and the batch stored.
        assertFalse(settings.isFinishing());
        assertEquals(1, backend.find("batches", b -> b.get("batchCode").getAsString().equals("onl7")).size());
    }

    @Test
    public void theTutorMovesATabUpAndSavesTheBatchsTabOrder() {
        OnlineBatchSettingsActivity settings = openSettings(new OnlineBatchDetailActivity[1]);
        // The tabs are seeded with orders 1, 3 and 2, so the list sorted by order shows overview,
        // resources, tests.
        backend.seedBatchTab("onl7", "overview", 1);
        backend.seedBatchTab("onl7", "tests", 3);
        backend.seedBatchTab("onl7", "resources", 2);

        TestSupport.click(settings.findViewById(R.id.ll_batch_tabs_order));
        BatchTabsSettingsActivity order = TestSupport.open(settings, BatchTabsSettingsActivity.class);
        ListView list = order.findViewById(R.id.lv_batch_tabs);
        TestSupport.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("resources", list.getAdapter().getItem(1));

        // Tapping the item at position 2 moves it up one place, so "tests" moves to index 1 and
        // "resources" moves down.
        shadowOf(list).performItemClick(2);
        assertEquals("tests", list.getAdapter().getItem(1));
        TestSupport.click(order.findViewById(R.id.btn_save_tabs));
        TestSupport.await(order::isFinishing);

        List<JsonObject> saved = new java.util.ArrayList<>(backend.find("batchTabs", t -> t.get("batchCode").getAsString().equals("onl7")));
        // The stored rows are sorted by their order field, so the checks follow the saved order
        // rather than the order in which they are stored.
        saved.sort((a, b) -> a.get("order").getAsInt() - b.get("order").getAsInt());
        assertEquals("overview", saved.get(0).get("tabName").getAsString());
        assertEquals("tests", saved.get(1).get("tabName").getAsString());
        assertEquals("resources", saved.get(2).get("tabName").getAsString());
        // Saving the tab order sends nothing to the batch's own path.
        assertNull(backend.lastRequest("batches/onl7"));
    }
}
