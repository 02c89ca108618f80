/*
 * Builds Razorpay checkout options from the intent extras and opens checkout in onCreate. This
 * activity is the PaymentResultListener, so success and error both return here. A JSON failure is
 * logged and routed through the same onPaymentError used for a failed payment.
 */
package co.valmera.app.ui.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.ErrorLogger;

/**
 * Takes an online payment through Razorpay's checkout: PARAM_AMOUNT (paise) for the thing that
 * PARAM_ID names under the label PARAM_ID_LABEL ("courseId"). A payment made answers RESULT_OK with
 * PARAM_RAZORPAY_ID and PARAM_AMOUNT; otherwise the screen closes with RESULT_CANCELED.
 */
public class CommonOnlinePayActivity extends BaseActivity implements PaymentResultListener {

    public long amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().injectCommonOnlinePayActivity(this);
        // Defaults to 0 when the extra is missing. The same value is sent back on success.
        amount = getIntent().getLongExtra("PARAM_AMOUNT", 0L);
        try {
            JSONObject notes = new JSONObject();
            // String.valueOf keeps the key non-null even when PARAM_ID_LABEL is absent. In that
            // case the key is the text "null".
            notes.put(String.valueOf(getIntent().getStringExtra("PARAM_ID_LABEL")), getIntent().getStringExtra("PARAM_ID"));
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("notes", notes);
            new Checkout().open(this, options);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            // PAYMENT_CANCELED is passed as the code. onPaymentError ignores both arguments, so
            // the user sees the same message either way.
            onPaymentError(Checkout.PAYMENT_CANCELED, e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // The amount returned is the one read in onCreate, not a figure from Razorpay.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("PARAM_RAZORPAY_ID", razorpayPaymentId)
                .putExtra("PARAM_AMOUNT", amount));
        finish();
    }

    @Override
    public void onPaymentError(int code, String response) {
        showToast(getString(R.string.payment_not_completed));
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
