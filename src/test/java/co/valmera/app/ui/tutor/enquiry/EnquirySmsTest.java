/*
 * Ticks one seeded enquiry and sends an SMS to it from the compose screen, first showing that an
 * empty message is refused with a toast. It then checks what the stubbed backend stored: the
 * enquiry id, its mobile and the text.
 */
package co.valmera.app.ui.tutor.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** The tutor answers chosen enquiries by SMS from the enquiry list. */
@RunWith(RobolectricTestRunner.class)
public class EnquirySmsTest {

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = EnquiryTestSupport.seedTutor(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void chosenEnquiriesGetTheSms() {
        int id = EnquiryTestSupport.enquiry(backend, tutorId, "Ravi", "9876543210", 1, "2026-01-02T10:00:00.000Z").get("id").getAsInt();
        EnquiriesActivity list = EnquiryTestSupport.openEnquiries(backend);
        TestSupport.click(EnquiryTestSupport.row(list.rv_enquiries, 0).findViewById(R.id.cb_select));
        TestSupport.click(list.findViewById(R.id.tv_send_sms));
        CreateMessageActivity compose = TestSupport.open(list, CreateMessageActivity.class);

        TestSupport.click(compose.tv_send);
        // The empty send only shows a toast; the screen stays open for the send below.
        assertEquals(compose.getString(R.string.compose_empty_message), ShadowToast.getTextOfLatestToast());

        compose.et_message.setText("Classes start Monday");
        TestSupport.click(compose.tv_send);
        // The compose screen finishes once the send succeeds, so the stored SMS can be read right
        // after.
        TestSupport.await(compose::isFinishing);
        JsonObject sms = backend.find("enquirySms", s -> true).get(0);
        assertEquals(id, sms.get("enquiryId").getAsInt());
        assertEquals("9876543210", sms.get("mobile").getAsString());
        assertEquals("Classes start Monday", sms.get("messageText").getAsString());
        assertEquals(compose.getString(R.string.compose_sms_sent), ShadowToast.getTextOfLatestToast());
        // For the tutor's own enquiry the message request carries no tutorId query parameter.
        assertTrue(backend.lastRequest("v2/enquiry/" + id + "/message").query().get("tutorId") == null);
    }
}
