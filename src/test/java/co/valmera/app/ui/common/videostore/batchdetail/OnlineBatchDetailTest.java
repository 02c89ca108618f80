/*
 * Exercises the online course detail screen in many states and checks what each tap starts. The
 * courses come from CourseTestSupport builders for plain, paid and resale courses, and most tests
 * open them through openCourse. The checks cover the pager's tabs, the overview's text, and the
 * taps that start the checkout, share sheet, dialer, permissions screen, price sheets, terms
 * links, receipt download and chat. setUp starts a backend per test and registers a target so a
 * text share intent resolves. tearDown stops the backend and puts the API URL system property back
 * to its default. Payments run through pay, which drives the checkout activity and hands its
 * result to the detail screen; Checkout.answerPaid decides whether that result reports a payment.
 */
package co.valmera.app.ui.common.videostore.batchdetail;

import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.clickView;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.course;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.openCourse;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.paidCourse;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.resaleCourse;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.settle;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.tabOrder;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;

import app.course.content.ContentFragment;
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
import stubs.backend.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OnlineBatchDetailTest {

    /**
     * Mobile number every test signs in with.
     */
    static final String MOBILE = "9000000201";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // the system's share sheet, so that a share has somewhere to go
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "ShareSheet";
        shadowOf(TestSupport.app().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Restores the default API URL after each test so a changed setting does not reach later
        // tests.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    static String text(OnlineBatchDetailActivity detail, int id) {
        // Casts the found view to TextView, so the id must name a text view on the screen.
        return ((TextView) view(detail, id)).getText().toString();
    }

    /** The tapped buy button opens the checkout; its answer goes back to the course screen. */
    static void pay(OnlineBatchDetailActivity detail) {
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonOnlinePayActivity.class.getName(), checkout.getComponent().getClassName());
        // setup runs the checkout through its lifecycle. Idling the main looper then lets its
        // posted work finish, after which it must already be finishing with a result.
        CommonOnlinePayActivity pay = Robolectric.buildActivity(CommonOnlinePayActivity.class, checkout).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // Hands the checkout's result code and intent back to the detail screen as the answer to
        // the intent it started.
        shadowOf(detail).receiveResult(checkout, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    // The course's tabs come in the order its settings give, the overview first
    @Test
    public void courseTabsFollowTheirConfiguredOrder() {
        // openCourse seeds the default tab settings, which give three tabs. The screen opens on
        // index 0 and takes its title from the course name.
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));

        assertEquals(3, detail.pagerAdapter.getCount());
        assertEquals("Overview", detail.pagerAdapter.getPageTitle(0));
        assertEquals("Content", detail.pagerAdapter.getPageTitle(1));
        assertEquals("Updates", detail.pagerAdapter.getPageTitle(2));
        assertEquals("Algebra", detail.getTitle().toString());
        assertEquals(0, detail.viewPager.getCurrentItem());
    }

    @Test
    public void tabsUnknownToTheScreenAreLeftOutAndALinkOpensItsTab() {
        JsonObject algebra = backend.seedCourse(course("Algebra"));
        JsonArray tabs = CourseTestSupport.courseTabs();
        // A students tab is added at position 0, yet the count stays 3, because the screen leaves
        // out a tab it has no page for.
        tabs.add(tabOrder("Students", "students", 0));
        backend.seedCourseTabOrder(algebra.get("id").getAsInt(), tabs);
        TestSupport.logIn(backend, MOBILE, BackendStub.STUDENT);

        // a side-menu link to the course's content names the course as text
        co.valmera.app.data.model.common.deeplink.DeeplinkModel model = new co.valmera.app.data.model.common.deeplink.DeeplinkModel();
        model.screen = "COURSE_CONTENT";
        model.paramOne = algebra.get("id").getAsString();
        model.paramTwo = "Algebra";
        // The router turns the link into an intent for the detail screen, and the screen then
        // opens on the content tab instead of the overview.
        Intent link = app.constants.DeeplinkRouter.INSTANCE.buildIntent(TestSupport.app(), model, BackendStub.STUDENT);
        OnlineBatchDetailActivity detail = Robolectric.buildActivity(OnlineBatchDetailActivity.class, link).setup().get();
        TestSupport.await(() -> detail.pagerAdapter != null);

        assertEquals(3, detail.pagerAdapter.getCount());
        assertEquals("Content", detail.pagerAdapter.getPageTitle(detail.viewPager.getCurrentItem()));
    }

    @Test
    public void aCourseWithoutTabSettingsShowsTheServersMessage() {
        backend.seedCourse(course("Algebra"));
        TestSupport.logIn(backend, MOBILE, BackendStub.STUDENT);
        // Id 1 is the first seeded course, as the request counts elsewhere in this class assume.
        // No tab order is seeded for it.
        Intent intent = new Intent(TestSupport.app(), OnlineBatchDetailActivity.class).putExtra("PARAM_COURSE_ID", 1);
        OnlineBatchDetailActivity detail = Robolectric.buildActivity(OnlineBatchDetailActivity.class, intent).setup().get();

        // Without tab settings the server's message is shown as a toast and the pager adapter is
        // never created.
        TestSupport.await(() -> "course not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(detail.pagerAdapter);
    }

    // The overview shows the course, its creator and its price
    @Test
    public void overviewShowsTheCourseItsCreatorAndPrice() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));

        assertEquals("Algebra", text(detail, R.id.tv_course_name));
        assertEquals("Algebra in depth", text(detail, R.id.tv_course_desc));
        assertEquals("Duration: ", text(detail, R.id.tv_timings_label));
        assertEquals("6 months", text(detail, R.id.tv_timings));
        assertEquals("12\nVideos", text(detail, R.id.tv_num_videos));
        assertEquals("3\nFiles", text(detail, R.id.tv_num_files));
        assertEquals("2\nTests", text(detail, R.id.tv_num_tests));
        assertEquals("Ravi", text(detail, R.id.tv_faculty_name));
        assertEquals("Ravi Classes", text(detail, R.id.tv_coaching_name));
        // The price is held in the smallest unit: 47000 shows as ₹470.00 with two decimals, on the
        // label and in the buy button alike.
        assertEquals("₹470.00", text(detail, R.id.tv_final_price));
        assertEquals("Buy now for ₹470.00/-", text(detail, R.id.btn_bottom));
        assertEquals(47000L, detail.price);
        // Before any purchase the payment summary is hidden.
        assertEquals(View.GONE, view(detail, R.id.ll_payment_summary).getVisibility());
        assertEquals(View.GONE, view(detail, R.id.ll_chat).getVisibility());
        // Opening the screen fetches the course exactly once.
        assertEquals(1, backend.count("v2/course/" + 1));
    }

    @Test
    public void aClosedStoreShowsItsMessageInsteadOfTheOverview() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        // The store closes after the screen has loaded, so only the reload started by
        // onLayoutReady meets the closed store.
        backend.closeStore("The store is closed");

        detail.getOverviewFragment().onLayoutReady();
        TestSupport.await(() -> view(detail, R.id.ll_no_connection).getVisibility() == View.VISIBLE);

        assertEquals("The store is closed", text(detail, R.id.tv_no_connection_msg));
        assertEquals(View.GONE, view(detail, R.id.ll_data_present).getVisibility());
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheOverviewLoadedAgain() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        int before = backend.count("v2/course/1");
        // The awaited count of before + 2 covers the call that fails on the expired token and its
        // retry, with one token refresh between them.
        backend.expireAccessTokens();

        detail.getOverviewFragment().onLayoutReady();
        TestSupport.await(() -> backend.count("v2/course/1") == before + 2);
        settle();

        assertEquals(1, backend.count("users/refreshAccessToken"));
        assertEquals("Algebra", text(detail, R.id.tv_course_name));
    }

    // Buying: the checkout takes the payment, the server records it, the overview shows it
    @Test
    public void buyingACoursePaysAndShowsThePayment() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        // Makes the checkout report success with this payment id.
        Checkout.answerPaid("pay_1001");

        clickView(detail, R.id.btn_bottom);
        pay(detail);
        TestSupport.await(() -> view(detail, R.id.ll_payment_summary).getVisibility() == View.VISIBLE);

        RecordedRequest purchase = backend.lastRequest("v2/course/subscribe");
        // The subscribe request carries the course id, the checkout's payment id, and the total in
        // the same smallest unit as price.
        assertEquals(1, purchase.body().get("courseId").getAsInt());
        assertEquals("pay_1001", purchase.body().get("paymentTransactionId").getAsString());
        assertEquals(47000L, purchase.body().get("totalAmount").getAsLong());
        // The paid amount shows one decimal, ₹470.0, unlike the two decimals of the price label.
        assertEquals("₹470.0", text(detail, R.id.tv_amount_paid));
        assertEquals(View.GONE, view(detail, R.id.ll_bottom_btn).getVisibility());
        assertEquals(View.GONE, view(detail, R.id.ll_un_purchased).getVisibility());
        assertEquals(detail.getString(R.string.course_purchased), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidCheckoutBuysNothing() {
        // No answerPaid here, so the checkout reports no payment and the subscribe endpoint is
        // never called.
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));

        clickView(detail, R.id.btn_bottom);
        pay(detail);
        settle();

        assertEquals(0, backend.count("v2/course/subscribe"));
        assertEquals(detail.getString(R.string.payment_not_completed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(detail, R.id.ll_bottom_btn).getVisibility());
    }

    @Test
    public void aPurchaseTheServerRefusesShowsItsMessage() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        // the checkout answers paid, but for another amount than the course's
        Intent paid = new Intent().putExtra("PARAM_RAZORPAY_ID", "pay_1").putExtra("PARAM_AMOUNT", 100L);
        // The checkout is bypassed: its result is delivered directly with RESULT_OK and the extras
        // above.
        clickView(detail, R.id.btn_bottom);
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(checkout, Activity.RESULT_OK, paid);

        // The subscribe request is still sent. The refusal comes from the server, and its message
        // is what reaches the toast while the buy bar stays visible.
        TestSupport.await(() -> backend.count("v2/course/subscribe") == 1);
        TestSupport.await(() -> "The amount paid does not match the course's price".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(detail, R.id.ll_bottom_btn).getVisibility());
    }

    // A course resold at no charge is added to the library once the T&C are accepted
    @Test
    public void aResaleCourseIsAddedToTheLibraryAfterTheTermsAreAccepted() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, resaleCourse("Algebra"));
        assertEquals("Add to my Course", text(detail, R.id.btn_bottom));
        assertEquals(View.VISIBLE, view(detail, R.id.ll_price_preview).getVisibility());
        // The resale preview shows the minimum course value and the reseller's share percentage,
        // each with one decimal.
        assertEquals("₹300.0", text(detail, R.id.tv_min_course_value));
        assertEquals("20.0%", text(detail, R.id.tv_percent_resale_share));

        clickView(detail, R.id.btn_bottom);
        // While the checkbox is unticked the tap only toasts, and the library request is never
        // sent.
        assertEquals("Agree to T&C please...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("v2/course/shared/addCourseToLibrary"));

        ((CheckBox) view(detail, R.id.cb_resale_t_c)).setChecked(true);
        clickView(detail, R.id.btn_bottom);
        // A successful add hides the bottom button bar, which is what the test waits for.
        TestSupport.await(() -> view(detail, R.id.ll_bottom_btn).getVisibility() == View.GONE);

        assertEquals(1, backend.lastRequest("v2/course/shared/addCourseToLibrary").body().get("courseId").getAsInt());
        assertEquals(detail.getString(R.string.course_added_to_library), ShadowToast.getTextOfLatestToast());
    }

    // Share sends the course's link
    @Test
    public void shareSendsTheCoursesLink() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));

        clickView(detail, R.id.ll_share_course);

        // The share resolves through the target registered in setUp and carries the course's link
        // as EXTRA_TEXT.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://courses.example.org/algebra", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // The creator's number opens the dialer
    @Test
    public void theCreatorsNumberOpensTheDialer() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));
        assertEquals("9800000000", text(detail, R.id.tv_faculty_mobile));

        clickView(detail, R.id.tv_faculty_mobile);

        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets a tel: URI built from the creator's displayed number.
        assertEquals("tel:9800000000", dial.getData().toString());
    }

    // The creator's resell permissions, read-only
    @Test
    public void resellPermissionsListTheCreatorsGrants() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));

        clickView(detail, R.id.tv_view_permissions);
        CourseResellPermissionsActivity permissions = TestSupport.open(detail, CourseResellPermissionsActivity.class);
        RecyclerView list = permissions.permissionsView;
        // Measuring and laying out give the recycler a size so it binds rows; without this
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);

        assertEquals("Change the price", ((TextView) row.findViewById(R.id.tv_permission_name)).getText().toString());
        Switch granted = row.findViewById(R.id.permission_switch);
        assertTrue(granted.isChecked());
        TestSupport.click(granted);
        // The switch stays checked after the tap and a toast says the list is read-only.
        assertTrue(granted.isChecked());
        assertEquals(permissions.getString(R.string.resell_permissions_read_only), ShadowToast.getTextOfLatestToast());
        TestSupport.click(permissions.findViewById(R.id.tv_back));
        assertTrue(permissions.isFinishing());
    }

    @Test
    public void permissionsHideTheLinkWhenThereAreNone() {
        JsonObject algebra = course("Algebra");
        // An empty sharedPermissions array on the creator hides the permissions link.
        algebra.getAsJsonObject("createdBy").add("sharedPermissions", new JsonArray());
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, algebra);

        assertEquals(View.GONE, view(detail, R.id.tv_view_permissions).getVisibility());
    }

    // The price breakup sheet opens and closes
    @Test
    public void priceBreakupSheetShowsTheShares() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        assertEquals("Pricing Breakup", text(detail, R.id.tv_resale_pricing));

        clickView(detail, R.id.tv_resale_pricing);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The paid course's breakup sheet shows the viewer's share and the owner's share, each as
        // rupees with one decimal.
        assertEquals("₹ 400.0/-", ((TextView) sheet.findViewById(R.id.tv_your_share)).getText().toString());
        assertEquals("₹ 100.0/-", ((TextView) sheet.findViewById(R.id.tv_owner_share)).getText().toString());

        TestSupport.click(sheet.findViewById(R.id.btn_done));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void resalePricingSheetShowsTheResaleTerms() {
        JsonObject algebra = resaleCourse("Algebra");
        // isPreview 0 takes the resale course out of preview. The bottom bar hides and the pricing
        // label switches to Resale Pricing.
        algebra.getAsJsonObject("priceDetails").addProperty("isPreview", 0);
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, algebra);
        assertEquals("Resale Pricing", text(detail, R.id.tv_resale_pricing));
        assertEquals(View.GONE, view(detail, R.id.ll_bottom_btn).getVisibility());

        clickView(detail, R.id.tv_resale_pricing);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("₹ 300.0/-", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        // The resale sheet states the minimum selling price as a whole number.
        assertEquals("Sell it at ₹300 or more", ((TextView) sheet.findViewById(R.id.tv_discount_price_info)).getText().toString());
        TestSupport.click(sheet.findViewById(R.id.btn_done));
        assertFalse(sheet.isShowing());
    }

    // The terms link opens the course's terms
    @Test
    public void theTermsLinkOpensTheCoursesTerms() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        TextView terms = view(detail, R.id.tv_t_c);
        Spanned text = (Spanned) terms.getText();
        // The terms label is a Spanned with clickable spans, and the first covers the phrase
        // checked below.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

        assertEquals("the Terms and Conditions", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(terms);

        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://courses.example.org/terms", open.getData().toString());
    }

    @Test
    public void theResaleTermsLinkOpensThePriceTerms() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, resaleCourse("Algebra"));
        CheckBox accept = view(detail, R.id.cb_resale_t_c);
        Spanned text = (Spanned) accept.getText();

        // The first clickable span in the checkbox's label opens the resale terms as a view
        // intent.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(accept);

        assertEquals("https://courses.example.org/resale-terms", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    // The purchase receipt downloads
    @Test
    public void theReceiptOfAPurchaseDownloads() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        Checkout.answerPaid("pay_2002");
        clickView(detail, R.id.btn_bottom);
        pay(detail);
        TestSupport.await(() -> view(detail, R.id.ll_payment_summary).getVisibility() == View.VISIBLE);
        // Storage is granted up front, so the receipt tap starts the download service instead of
        // asking for permission.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        clickView(detail, R.id.ll_download_receipt);

        Intent download = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(DownloadPaymentReceiptService.class.getName(), download.getComponent().getClassName());
        Bundle bundle = download.getBundleExtra("param_bundle");
        // The receipt URL is built on the backend's own base URL plus the purchase path.
        assertEquals(backend.url() + "receipts/1", bundle.getString("param_download_url"));
        assertEquals("Receipt is being downloaded!!\nCheck notification", ShadowToast.getTextOfLatestToast());
    }

    // Chat with the course's creator
    @Test
    public void chatOpensTheCreatorsChat() {
        JsonObject algebra = course("Algebra");
        JsonObject creator = new JsonObject();
        creator.addProperty("id", 77);
        creator.addProperty("name", "Ravi");
        // chatUser names whom the chat opens with, and its id and name reach the chat window in
        // the parcelled participant.
        algebra.add("chatUser", creator);
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, algebra);
        // Granting both storage and camera lets the chat tap start the chat window directly.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        clickView(detail, R.id.tv_chat);

        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity", chat.getComponent().getClassName());
        DbParticipant participant = chat.getParcelableExtra("Participant_Parcel");
        assertEquals(77, participant.getUserId());
        assertEquals("Ravi", participant.getName());
    }

    // The overview's resources open the content tab
    @Test
    public void resourcesOpenTheContentTab() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, course("Algebra"));

        clickView(detail, R.id.ll_resources);

        // Resources switches the pager to the content tab rather than starting another screen.
        assertTrue(detail.pagerAdapter.getItem(detail.viewPager.getCurrentItem()) instanceof ContentFragment);
    }

    @Test
    public void anExpiringCourseShowsItsExpiryAndStrip() {
        JsonObject algebra = course("Algebra");
        // An expiry switches the timing label to Expires At and shows the date as day, short month
        // and year.
        algebra.addProperty("courseExpiresAt", "2027-01-31T10:00:00.000Z");
        JsonObject strip = new JsonObject();
        strip.addProperty("value", "Bestseller");
        strip.addProperty("color", "#FF0000");
        algebra.add("strip", strip);
        // A 400-character description is long enough to show the read-more link.
        algebra.addProperty("courseDescription", "x".repeat(400));
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, algebra);

        assertEquals("Expires At: ", text(detail, R.id.tv_timings_label));
        assertEquals("31 Jan 2027", text(detail, R.id.tv_timings));
        assertEquals("Bestseller", text(detail, R.id.tv_strip));
        assertEquals(View.VISIBLE, view(detail, R.id.tv_strip).getVisibility());
        assertEquals(View.VISIBLE, view(detail, R.id.tv_read_more).getVisibility());
        // A plain course has no price preview.
        assertEquals(View.GONE, view(detail, R.id.ll_price_preview).getVisibility());
    }

    @Test
    public void receiptAndChatWaitForTheirPermissions() {
        OnlineBatchDetailActivity detail = openCourse(backend, MOBILE, paidCourse("Algebra"));
        app.courses.overview.ui.OnlineOverviewFragment overview = detail.getOverviewFragment();

        // a course bought before its receipt was made
        app.courses.overview.ui.OnlineOverviewFragment.Companion.downloadReceiptFor(overview, null);
        // A receipt reference of null only toasts that no receipt exists yet.
        assertEquals("Receipt not generated yet!!", ShadowToast.getTextOfLatestToast());

        overview.onPermissionGranted(69, false);
        assertEquals("Storage permission required for downloading receipt !!", ShadowToast.getTextOfLatestToast());
        overview.onPermissionGranted(1, false);
        assertEquals("Camera and Storage permission required for Chat functionality !!", ShadowToast.getTextOfLatestToast());

        // once granted, the receipt's tap is made again
        Checkout.answerPaid("pay_4004");
        clickView(detail, R.id.btn_bottom);
        pay(detail);
        TestSupport.await(() -> view(detail, R.id.ll_payment_summary).getVisibility() == View.VISIBLE);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A granted result with code 69, after the purchase and the storage grant, repeats the
        // receipt tap, so the download service starts without another click.
        overview.onPermissionGranted(69, true);
        assertEquals(DownloadPaymentReceiptService.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedService().getComponent().getClassName());
    }
}
