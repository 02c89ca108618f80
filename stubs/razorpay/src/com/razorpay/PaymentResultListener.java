// Stand-in for Razorpay's checkout result callback (com.razorpay:checkout); see Checkout.
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
