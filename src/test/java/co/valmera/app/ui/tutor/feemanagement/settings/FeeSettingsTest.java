/*
 * Tests the payments screen's settings menu under Robolectric against a stubbed backend. Each test
 * opens payments as the seeded tutor, picks a menu item, fills the settings screen, and then
 * checks the toast, the request counts and the record the stub stored. setUp starts a fresh
 * backend, adds the Payments side-menu entry and seeds the tutor whose id the record lookups match
 * on. tearDown stops the backend so that no users, records or counts carry over to the next test.
 */
package co.valmera.app.ui.tutor.feemanagement.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsTest;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * The tutor's tax details and fee reminders, from the payments screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeSettingsTest {

    /**
     * Replaced in every setUp, so request counts and stored records always start from zero in each
     * test.
     */
    BackendStub backend;
    /**
     * Id of the seeded tutor; stored() filters on it, and the caretaker test checks that it never
     * gets a record of its own.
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

    /**
     * Logs in with the seeded tutor's number and expects the tutor home as the screen payments is
     * reached from.
     */
    PaymentsActivity payments() {
        return PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
    }

    /** The menu's settings screen, opened once the saved settings are fetched. */
    static <T extends android.app.Activity> T openSettings(PaymentsActivity payments, int item, Class<T> screen) {
        // Waiting for a queued started activity before open() makes sure the menu click has
        // actually launched a screen; the item id decides which screen that is.
        shadowOf(payments).clickMenuItem(item);
        TestSupport.await(() -> shadowOf(payments).peekNextStartedActivity() != null);
        return TestSupport.open(payments, screen);
    }

    JsonObject stored() {
        // Returns the first record with the seeded tutor's id; get(0) throws on an empty result,
        // so call it only after a save has succeeded.
        return backend.find("feeSettings", s -> s.get("tutorId").getAsInt() == tutor).get(0);
    }


    @Test
    public void taxDetailsAreSavedAndTheTaxKeptOnTheDeviceEvenAfterTheSessionIsRenewed() {
        PaymentsActivity payments = payments();
        // The tax is set on the device before the screen opens, so the field showing "18.0" proves
        // the screen reads the device copy and formats it as a float.
        TestSupport.dataManager().setTutorTaxAmount(18);
        TaxDetailsActivity tax = openSettings(payments, R.id.action_tax_details, TaxDetailsActivity.class);
        assertEquals("18.0", tax.et_tax.getText().toString());
        tax.et_gst_number.setText("29ABCDE1234F1Z5");
        tax.et_address.setText("12 MG Road");
        tax.et_tax.setText("150");
        TestSupport.click(tax.btn_save);
        // A tax of 150 is refused on the device with a toast; the count stays at 1, which is the
        // fetch made while the screen opened.
        assertEquals("The tax cannot be more than 100%", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.count("fees/settings"));

        tax.et_tax.setText("12");
        // Expired tokens make the next save be refused once; the later count of 3 is the opening
        // fetch, the refused save and the save resent after renewal.
        backend.expireAccessTokens();
        TestSupport.click(tax.btn_save);
        TestSupport.await(tax::isFinishing);
        assertEquals(3, backend.count("fees/settings"));
        assertEquals("Tax details saved", ShadowToast.getTextOfLatestToast());
        assertEquals("29ABCDE1234F1Z5", stored().get("gstNumber").getAsString());
        assertEquals("12 MG Road", stored().get("address").getAsString());
        // The server record and the device copy both hold 12, so a successful save replaces the 18
        // kept on the device.
        assertEquals(12f, stored().get("tax").getAsFloat(), 0.001);
        assertEquals(12f, TestSupport.dataManager().getTutorTaxAmount(), 0.001);
    }


    @Test
    public void remindersAreSaved() {
        PaymentsActivity payments = payments();
        PaymentNotificationsActivity reminders = openSettings(payments, R.id.action_fee_reminders, PaymentNotificationsActivity.class);
        // The seeded tutor has no stored settings yet, so day 3 starting checked is the screen's
        // default.
        assertTrue(reminders.cb_day_3.isChecked());
        reminders.cb_day_3.setChecked(false);
        TestSupport.click(reminders.btn_save);
        TestSupport.await(reminders::isFinishing);
        assertEquals("Reminders saved", ShadowToast.getTextOfLatestToast());
        // Reminders are stored as a map from day count to 1 or 0; only day 3 was unchecked, so it
        // alone holds 0.
        JsonObject notifications = stored().getAsJsonObject("notifications");
        assertEquals(1, notifications.get("1").getAsInt());
        assertEquals(0, notifications.get("3").getAsInt());
        assertEquals(1, notifications.get("7").getAsInt());
        // Saving reminders alone writes no tax field into the record.
        assertFalse(stored().has("tax"));
    }

    // a caretaker reopens the picked tutor's tax details and reminders as saved; a save updates that record
    @Test
    public void aCaretakerReopensThePickedTutorsSavedSettings() {
        // A second tutor for whom the seeded tutor handles fees; pickTutor with index 1 switches
        // payments to this tutor, as the record lookup and the fetch's tutorId below confirm.
        int rohit = backend.seedUser("9100000003", 91, BackendStub.TUTOR, "Rohit");
        backend.seedFeeCaretaker(tutor, rohit);
        PaymentsActivity payments = payments();
        PaymentsTest.pickTutor(payments, 1);
        TaxDetailsActivity tax = openSettings(payments, R.id.action_tax_details, TaxDetailsActivity.class);
        tax.et_tax.setText("5");
        tax.et_gst_number.setText("29ABCDE1234F1Z5");
        tax.et_billing_details.setText("Rohit Classes");
        tax.et_address.setText("4 Park Street");
        TestSupport.click(tax.btn_save);
        TestSupport.await(tax::isFinishing);
        PaymentNotificationsActivity reminders = openSettings(payments, R.id.action_fee_reminders, PaymentNotificationsActivity.class);
        reminders.cb_day_1.setChecked(false);
        reminders.cb_day_7.setChecked(false);
        TestSupport.click(reminders.btn_save);
        TestSupport.await(reminders::isFinishing);
        JsonObject saved = backend.find("feeSettings", s -> s.get("tutorId").getAsInt() == rohit).get(0);
        // The reminders save carried the id of the record that the tax save created, so both
        // screens update one record for the picked tutor.
        assertEquals(saved.get("id").getAsInt(), backend.lastRequest("fees/settings").body().get("id").getAsInt());

        // Reopening both screens must show the saved values, which holds only if their fetch asks
        // for the picked tutor.
        tax = openSettings(payments, R.id.action_tax_details, TaxDetailsActivity.class);
        assertEquals("5.0", tax.et_tax.getText().toString());
        assertEquals("29ABCDE1234F1Z5", tax.et_gst_number.getText().toString());
        assertEquals("Rohit Classes", tax.et_billing_details.getText().toString());
        assertEquals("4 Park Street", tax.et_address.getText().toString());
        reminders = openSettings(payments, R.id.action_fee_reminders, PaymentNotificationsActivity.class);
        assertFalse(reminders.cb_day_1.isChecked());
        assertTrue(reminders.cb_day_3.isChecked());
        assertFalse(reminders.cb_day_7.isChecked());
        assertEquals(String.valueOf(rohit), backend.lastRequest("fees/settings").query().get("tutorId"));
        // The logged-in tutor still has no record, so none of these saves went to that tutor.
        assertTrue(backend.find("feeSettings", s -> s.get("tutorId").getAsInt() == tutor).isEmpty());
    }
}
