// Stand-in for Razorpay's Android checkout (com.razorpay:checkout), the payment sheet that takes
// the user's money. There is no payment service here: a checkout answers that the payment was not
// made, unless a test has called answerPaid() for the next one. Only the members the app calls.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;

    /** Test hook: the next checkout answers paid, with this payment id. */
    public static synchronized void answerPaid(String paymentId) {
        nextPaymentId = paymentId;
    }

    private static synchronized String takePaymentId() {
        String id = nextPaymentId;
        nextPaymentId = null;
        return id;
    }

    /** Shows the checkout for the options (amount in paise, currency, notes) to an activity that is a PaymentResultListener. */
    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        String paymentId = takePaymentId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment not completed");
            }
        });
    }
}
