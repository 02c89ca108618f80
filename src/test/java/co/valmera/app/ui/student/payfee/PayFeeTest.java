/*
 * A student pays a seeded, already due fee from the payments screen. openPayFee walks from the
 * student home to the unpaid tab, waits for the instalment row and the presenter to finish, lays
 * the list out and taps the row. It returns the pay screen, checked to show the amount. The tests
 * then either queue a paid checkout answer or leave none, and check the request sent and the fee's
 * stored isPaid value.
 */
package co.valmera.app.ui.student.payfee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsTest;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import d.a.a.d.f.i.unpaid.UnpaidPresenter;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * A student pays a due instalment from the unpaid tab: the checkout, then the payment registered.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFeeTest {

    /**
     * One month before today, so the fee's date is already past when the test runs.
     */
    static final String OLD = LocalDate.now().minusMonths(1).toString();

    BackendStub backend;
    int tutor;
    int kiran;
    int due;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Adds a Payments entry to the side menu, which the student's route to the payments screen
        // goes through.
        SideMenuItems.add(backend, "Payments", "SCREEN_PAYMENTS");
        tutor = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
        kiran = backend.seedUser("9100000002", 91, BackendStub.STUDENT, "Kiran");
        due = backend.seedFee(tutor, kiran, "Kiran", 1, "Term fee", 300, OLD, null).get("id").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    PayFeeActivity openPayFee() {
        PaymentsActivity payments = PaymentsTest.openPayments(backend, "9100000002", StudentHomeActivity.class);
        payments.viewPager.setCurrentItem(1);
        UnpaidFragment unpaid = (UnpaidFragment) payments.pagerAdapter.getFragment(1);
        // Waits for the row and for the loading flag together, so a late reload cannot replace the
        // row before it is tapped.
        TestSupport.await(() -> unpaid.adapter.getItemCount() == 1 && !((UnpaidPresenter<?>) unpaid.presenter).isTransactionsLoading);
        // Exact measure specs give the list a real size, so its rows are created and child 0
        // exists to be clicked.
        unpaid.rv_transactions.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        unpaid.rv_transactions.layout(0, 0, 600, 2000);
        TestSupport.click(unpaid.rv_transactions.getChildAt(0));
        PayFeeActivity pay = TestSupport.open(payments, PayFeeActivity.class);
        assertEquals("Rs 300.00", pay.tv_amount.getText().toString());
        return pay;
    }


    @Test
    public void aStudentPaysADueInstalment() {
        PayFeeActivity pay = openPayFee();
        // The queued paid answer is consumed by the checkout started from the pay button, and its
        // id comes back in the status text.
        Checkout.answerPaid("pay_123");
        TestSupport.click(pay.btn_pay);
        TestSupport.await(() -> pay.tv_status.getText().length() > 0);
        assertEquals("Payment received (pay_123)", pay.tv_status.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        JsonObject sent = backend.lastRequest("students/fees/transactions/pay").body();
        // The amount is sent in the smallest currency unit: Rs 300.00 × 100 = 30000.
        assertEquals(30000, sent.get("amount").getAsLong());
        assertEquals(due, sent.getAsJsonArray("instalments").get(0).getAsInt());
        assertEquals(String.valueOf(kiran), backend.lastRequest("students/fees/transactions/pay").query().get("studentId"));
        assertEquals(1, backend.byId("fees", due).get("isPaid").getAsInt());
    }

    @Test
    public void anUnpaidCheckoutRegistersNothing() {
        PayFeeActivity pay = openPayFee();
        // No paid answer is queued, so the checkout ends unpaid. Nothing is registered and the pay
        // button stays shown.
        TestSupport.click(pay.btn_pay);
        TestSupport.await(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.count("students/fees/transactions/pay"));
        assertTrue(pay.btn_pay.isShown());
        assertEquals(0, backend.byId("fees", due).get("isPaid").getAsInt());
    }
}
