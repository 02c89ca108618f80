/*
 * Drives the course page end to end against a stub backend. A student logs in, the page is opened
 * by intent with a seeded course id, and the test waits until the course name has loaded.
 * Purchases go through the payment screen, whose result the test hands back to the course page by
 * hand. The test then checks what the backend received and what the page shows afterwards. Each
 * test starts its own backend and stops it in tearDown, so no state carries from one test to the
 * next.
 */
package co.valmera.app.ui.common.videostore.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport;
import co.valmera.app.ui.student.home.StudentHomeActivity;

import app.network.api.RetrofitProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * A fresh stub is started for every test, so seeded courses, counters and the last recorded
     * requests never leak between tests.
     */
    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Puts the API URL setting back to its default, so a later test does not inherit the value
        // this one ran with.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /** A course for sale with one batch. */
    JsonObject courseWithBatch() {
        JsonObject course = CourseTestSupport.paidCourse("Algebra");
        JsonObject batch = new JsonObject();
        batch.addProperty("name", "Morning batch");
        batch.addProperty("course", "Maths");
        batch.addProperty("subject", "Algebra");
        JsonObject tutor = new JsonObject();
        tutor.addProperty("name", "Ravi");
        batch.add("tutor", tutor);
        batch.add("resources", course.get("resources"));
        JsonArray batches = new JsonArray();
        batches.add(batch);
        course.add("batches", batches);
        return course;
    }

    /**
     * A student logs in and lands on the home; the older course page is opened there by its intent
     * (no screen of the app links to it any more).
     */
    CourseDetailActivity openDetail(JsonObject course) {
        // The stub stores the course and returns it with the id it assigned, which is the only way
        // the page can find it again.
        int id = backend.seedCourse(course).get("id").getAsInt();
        StudentHomeActivity home = TestSupport.goHome(backend, "9000000301", BackendStub.STUDENT, StudentHomeActivity.class).get();
        Intent intent = new Intent(home, CourseDetailActivity.class).putExtra("PARAM_COURSE_ID", id);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // The course loads asynchronously after setup, so every assertion on the page would race
        // the network without this wait.
        TestSupport.await(() -> detail.courseNameView.length() > 0);
        return detail;
    }

    // The older course page shows the course with its batches, and buys it
    @Test
    public void theCoursePageShowsItsBatchesAndBuysTheCourse() {
        CourseDetailActivity detail = openDetail(courseWithBatch());
        assertEquals("Algebra", detail.courseNameView.getText().toString());
        // The list is not laid out in a Robolectric test until this is called, and getChildAt
        // would return null for the batch row.
        detail.batchesView.measure(0, 0);
        detail.batchesView.layout(0, 0, 1000, 1000);
        View row = detail.batchesView.getChildAt(0);
        assertEquals("Morning batch", ((android.widget.TextView) row.findViewById(R.id.tv_batch_name)).getText().toString());
        assertEquals("12\nVideo(s)", ((android.widget.TextView) row.findViewById(R.id.tv_num_videos)).getText().toString());
        assertEquals("Buy now for ₹470.00/-", detail.buyButton.getText().toString());
        // Queues a paid answer before the click, so the checkout opened by the buy button ends
        // paid with this transaction id, which the subscribe request must then carry.
        Checkout.answerPaid("pay_3003");

        TestSupport.click(detail.buyButton);
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonOnlinePayActivity.class.getName(), checkout.getComponent().getClassName());
        // The amount goes out in the currency's smallest unit: the ₹470.00 on the button becomes
        // 470.00 × 100 = 47000.
        assertEquals(47000L, checkout.getLongExtra("PARAM_AMOUNT", 0));
        CommonOnlinePayActivity pay = Robolectric.buildActivity(CommonOnlinePayActivity.class, checkout).setup().get();
        // Runs the payment screen's queued main-thread work so it has set its result before the
        // result is read on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric does not pass results between activities, so the payment screen's result
        // code and intent are delivered to the course page here.
        shadowOf(detail).receiveResult(checkout, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        TestSupport.await(() -> detail.buyButton.getVisibility() == View.GONE);

        assertEquals("pay_3003", backend.lastRequest("v2/course/subscribe").body().get("paymentTransactionId").getAsString());
        // the purchase sheet, under the page's progress dialog
        Dialog sheet = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.google.android.material.bottomsheet.BottomSheetDialog).findFirst().get();
        assertTrue(sheet.isShowing());
        TestSupport.click(sheet.findViewById(R.id.btn_done));
        assertTrue(!sheet.isShowing());
        assertEquals(View.VISIBLE, detail.receiptView.getVisibility());
        TestSupport.click(detail.receiptView);
        // The receipt link is built from the stub's base URL, and receipts/1 is the first receipt
        // on a fresh backend.
        assertEquals(backend.url() + "receipts/1", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theCoursePageSharesAndOpensItsTerms() {
        CourseDetailActivity detail = openDetail(courseWithBatch());
        // Registers an activity that handles ACTION_SEND text, so the page's share intent has a
        // target it can resolve to in the test package manager.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "ShareSheet";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(send, info);

        TestSupport.click(detail.shareView);
        assertEquals("https://courses.example.org/algebra", shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        android.text.Spanned terms = (android.text.Spanned) detail.tncView.getText();
        // Robolectric does not route touches to text spans, so the first clickable span of the
        // terms text is invoked directly.
        terms.getSpans(0, terms.length(), android.text.style.ClickableSpan.class)[0].onClick(detail.tncView);
        assertEquals("https://courses.example.org/terms", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aClosedStoreShowsItsMessageOnTheCoursePage() {
        int id = backend.seedCourse(courseWithBatch()).get("id").getAsInt();
        StudentHomeActivity home = TestSupport.goHome(backend, "9000000301", BackendStub.STUDENT, StudentHomeActivity.class).get();
        // The store closes after login but before the page opens, so the login itself is
        // unaffected and only the course request meets the closed store.
        backend.closeStore("The store is closed");
        Intent intent = new Intent(home, CourseDetailActivity.class).putExtra("PARAM_COURSE_ID", id);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();

        TestSupport.await(() -> detail.errorView.getVisibility() == View.VISIBLE);
        assertEquals("The store is closed", detail.errorView.getText().toString());
    }

    @Test
    public void anUnpaidCheckoutLeavesTheCourseUnbought() {
        CourseDetailActivity detail = openDetail(courseWithBatch());

        TestSupport.click(detail.buyButton);
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        CommonOnlinePayActivity pay = Robolectric.buildActivity(CommonOnlinePayActivity.class, checkout).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(detail).receiveResult(checkout, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Without a prepared paid answer the checkout ends unpaid. After settling, no subscribe
        // request was sent, the buy button is still shown and the not-completed toast appears.
        CourseTestSupport.settle();

        assertEquals(0, backend.count("v2/course/subscribe"));
        assertEquals(View.VISIBLE, detail.buyButton.getVisibility());
        assertEquals(detail.getString(R.string.payment_not_completed), ShadowToast.getTextOfLatestToast());
    }
}
