/*
 * Robolectric tests for adding and removing a tutor's fee caretakers through the caretaker
 * settings screen, opened from the payments screen's options menu. setUp starts a backend, adds a
 * Payments side menu item and seeds the tutor. openCaretakers then logs in, opens payments, clicks
 * the caretakers menu item and waits for the list's adapter. The tests check toasts, the request
 * bodies and counts logged by the backend, and its stored caretaker rows.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** A tutor's fee caretakers, from the payments screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class FeeCaretakersTest {

    BackendStub backend;
    /**
     * The seeded tutor's user id. The removal test links the caretaker to this id.
     */
    int tutor;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        SideMenuItems.add(backend, "Payments", "SCREEN_PAYMENTS");
        tutor = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    CaretakerSettingsActivity openCaretakers() {
        PaymentsActivity payments = PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
        assertTrue(shadowOf(payments).clickMenuItem(R.id.action_caretakers));
        CaretakerSettingsActivity list = TestSupport.open(payments, CaretakerSettingsActivity.class);
        // Waiting for an adapter waits for the list's first load. Tests that read rows or the
        // empty label would fail before it.
        TestSupport.await(() -> list.lv_caretakers.getAdapter() != null);
        return list;
    }

    @Test
    public void tutorAddsAFeeCaretaker() {
        CaretakerSettingsActivity list = openCaretakers();
        // No caretaker is seeded in this test, so the empty label is shown.
        assertEquals(View.VISIBLE, list.tv_empty.getVisibility());
        TestSupport.click(list.b_add_caretaker);
        CownerDetailsActivity add = TestSupport.open(list, CownerDetailsActivity.class);
        add.et_name.setText("Vikram");
        add.et_mobile.setText("9100000005");
        TestSupport.click(add.b_add);
        TestSupport.await(() -> add.isFinishing());
        assertEquals("Caretaker added", ShadowToast.getTextOfLatestToast());
        // The new caretaker's mobile is sent nested under a "contact" object in the request body.
        JsonObject contact = backend.lastRequest("v2/fees/caretakers").body().getAsJsonObject("contact");
        assertEquals("9100000005", contact.get("mobile").getAsString());

        // back on the list, which loads again
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        TestSupport.await(() -> list.lv_caretakers.getAdapter().getCount() == 1);
        // Each adapter item is the caretaker's name, compared here as a String.
        assertEquals("Vikram", list.lv_caretakers.getAdapter().getItem(0));
    }

    @Test
    public void tutorRemovesAFeeCaretaker() {
        int vikram = backend.seedUser("9100000005", 91, BackendStub.TUTOR, "Vikram");
        backend.seedFeeCaretaker(vikram, tutor);
        CaretakerSettingsActivity list = openCaretakers();
        ListView rows = list.lv_caretakers;
        // Clicking row 0 opens the detail screen filled with that caretaker.
        rows.performItemClick(null, 0, 0);
        CownerDetailsActivity screen = TestSupport.open(list, CownerDetailsActivity.class);
        assertEquals("Vikram", screen.et_name.getText().toString());
        TestSupport.click(screen.b_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> screen.isFinishing());
        assertEquals(1, backend.count("v2/fees/caretakers/" + vikram));
        // After the confirmed delete, no caretaker rows are left stored.
        assertTrue(backend.find("feeCaretakers", o -> true).isEmpty());
        assertEquals("Caretaker removed", ShadowToast.getTextOfLatestToast());
    }
}
