/*
 * Covers the caretakers list reached from the enquiries screen's menu. EnquiryTestSupport seeds
 * the tutor and opens the enquiries screen, and openCaretakers then opens the list and waits for
 * its adapter. Adding and removing both go through the same details screen, and the test waits for
 * that screen to finish before checking what the backend holds.
 */
package co.valmera.app.ui.tutor.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** A tutor's enquiry caretakers, from the enquiries screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryCaretakersTest {

    BackendStub backend;
    int tutor;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutor = EnquiryTestSupport.seedTutor(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    CaretakerSettingsActivity openCaretakers() {
        EnquiriesActivity enquiries = EnquiryTestSupport.openEnquiries(backend);
        assertTrue(shadowOf(enquiries).clickMenuItem(R.id.action_caretakers));
        CaretakerSettingsActivity list = TestSupport.open(enquiries, CaretakerSettingsActivity.class);
        TestSupport.await(() -> list.lv_caretakers.getAdapter() != null);
        return list;
    }

    @Test
    public void tutorAddsAnEnquiryCaretaker() {
        CaretakerSettingsActivity list = openCaretakers();
        TestSupport.click(list.b_add_caretaker);
        CownerDetailsActivity add = TestSupport.open(list, CownerDetailsActivity.class);
        add.et_name.setText("Vikram");
        add.et_mobile.setText("9100000005");
        TestSupport.click(add.b_add);
        TestSupport.await(() -> add.isFinishing());
        // Only a mobile is typed, yet the posted contact carries country code 91.
        JsonObject contact = backend.lastRequest("v2/enquiry/caretakers").body().getAsJsonObject("contact");
        assertEquals("91", contact.get("countryCode").getAsString());
        // The backend stores the caretaker linked to this tutor.
        assertEquals(1, backend.find("caretakers", o -> o.get("tutorId").getAsInt() == tutor).size());
        // Handing the add screen's result back to the list makes it reload, now with one row.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        TestSupport.await(() -> list.lv_caretakers.getAdapter().getCount() == 1);
    }

    @Test
    public void tutorRemovesAnEnquiryCaretaker() {
        int vikram = backend.seedUser("9100000005", 91, BackendStub.TUTOR, "Vikram");
        // A link record in caretakers pairs the caretaker's user id with the tutor, and that
        // record is what the list shows.
        JsonObject link = new JsonObject();
        link.addProperty("caretakerId", vikram);
        link.addProperty("tutorId", tutor);
        backend.insert("caretakers", link);
        CaretakerSettingsActivity list = openCaretakers();
        // Clicks position 0 with no view, which opens the details of the only caretaker.
        list.lv_caretakers.performItemClick(null, 0, 0);
        CownerDetailsActivity screen = TestSupport.open(list, CownerDetailsActivity.class);
        TestSupport.click(screen.b_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> screen.isFinishing());
        // Removal calls the path ending in the caretaker's user id once and empties the backend's
        // caretakers.
        assertEquals(1, backend.count("v2/enquiry/caretakers/" + vikram));
        assertTrue(backend.find("caretakers", o -> true).isEmpty());
        assertEquals("Caretaker removed", ShadowToast.getTextOfLatestToast());
    }
}
