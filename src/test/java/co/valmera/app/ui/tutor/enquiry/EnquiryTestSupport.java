package co.valmera.app.ui.tutor.enquiry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/**
 * A tutor with the institute's enquiry statuses and follow-up types, who opens the enquiries from
 * the side menu.
 */
final class EnquiryTestSupport {

    /**
     * Also the login used by openEnquiries, so the seeded tutor is the one signed in.
     */
    static final String TUTOR_MOBILE = "9100000001";

    private EnquiryTestSupport() {
    }

    /** Seeds the tutor and the statuses (1 Open, 2 Closed) and follow-up types (1 Call, 2 Visit). */
    static int seedTutor(BackendStub backend) {
        // The tests rely on these ids and names: status 2 is Closed, and follow-up type 2 is
        // Visit.
        backend.seedEnquiryStatus(1, "Open", "#ff0000");
        backend.seedEnquiryStatus(2, "Closed", "#00ff00");
        backend.seedEnquiryFollowup(1, "Call", "ic_help");
        backend.seedEnquiryFollowup(2, "Visit", "ic_add");
        return backend.seedUser(TUTOR_MOBILE, 91, BackendStub.TUTOR, "Asha");
    }

    static JsonObject enquiry(BackendStub backend, int tutorId, String name, String mobile, int status, String createdAt) {
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("mobile", mobile);
        e.addProperty("subject", "Maths");
        e.addProperty("source", "Walk-in");
        e.addProperty("status", status);
        e.addProperty("createdAt", createdAt);
        e.addProperty("sendSms", 0);
        return backend.seedEnquiry(tutorId, e);
    }

    /** Logs in from the launcher, opens the side menu's Enquiries and waits for the first page. */
    static EnquiriesActivity openEnquiries(BackendStub backend) {
        // Enquiries is the only side menu item, so it is child 0 of the drawer.
        SideMenuItems.add(backend, "Enquiries", "SCREEN_ENQUIRY");
        HomeActivity home = TestSupport.goHome(backend, TUTOR_MOBILE, HomeActivity.class).get();
        layout(home.rv_drawer_options);
        home.rv_drawer_options.getChildAt(0).performClick();
        EnquiriesActivity list = TestSupport.open(home, EnquiriesActivity.class);
        // Waits for exactly one page request and for clearOnNextPage to go false before rows are
        // read.
        TestSupport.await(() -> backend.count("v2/enquiries") == 1 && !list.clearOnNextPage);
        layout(list.rv_enquiries);
        return list;
    }

    /**
     * Robolectric does not lay views out by itself. An 800 by 20000 pixel layout makes the rows
     * exist, so findViewByPosition finds them instead of returning null.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 20000);
    }

    /** The row of a list at that position, laid out. */
    static View row(RecyclerView list, int position) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the dialog's list is ready before the caller uses it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (AlertDialog) dialog;
    }

    /** Picks the item of a list dialog (plain, single or multiple choice). */
    static void pick(AlertDialog dialog, int position) {
        // The position also serves as the item id. Idling lets the click's effects run before
        // returning.
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
