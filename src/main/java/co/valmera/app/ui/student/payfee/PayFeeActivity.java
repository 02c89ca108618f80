/*
 * Takes the fee instalment passed in the intent, shows its name and amount, and sends the amount
 * to Razorpay's checkout. The checkout reports back through PaymentResultListener. On success the
 * payment id and the instalment id go to the presenter's registerPayment. The presenter answers
 * with showFeeReceipt or showPaymentError. paymentId is kept between these calls so the receipt
 * can quote it.
 */
package co.valmera.app.ui.student.payfee;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.ErrorLogger;
import app.payfee.PayFeePresenter;
import app.payfee.PayFeeView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A student (or a parent, for the child viewed) pays a due instalment online: Razorpay's checkout
 * takes the payment, then the payment is registered with the institute and the receipt shown.
 */
public class PayFeeActivity extends BaseActivity implements PayFeeView, PaymentResultListener {

    public static final String PARAM_FEE_TRANSACTION = "param_fee_transaction";

    @Inject
    public PayFeePresenter<PayFeeView> presenter;

    public TextView tv_fee_name;
    public TextView tv_amount;
    public TextView tv_status;
    public Button btn_pay;

    public FeeTransaction transaction;
    public String paymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee);
        tv_fee_name = findViewById(R.id.tv_fee_name);
        tv_amount = findViewById(R.id.tv_amount);
        tv_status = findViewById(R.id.tv_status);
        btn_pay = findViewById(R.id.btn_pay);
        getActivityComponent().injectPayFeeActivity(this);
        presenter.setView(this);
        // The presenter holds the fee as a float; pay and onPaymentSuccess both read it back from
        // there, so the amount charged and the amount registered agree.
        transaction = getIntent().getParcelableExtra(PARAM_FEE_TRANSACTION);
        presenter.setFee((float) transaction.getAmount());
        tv_fee_name.setText(transaction.getName());
        tv_amount.setText(getString(R.string.fee_amount, presenter.getFee()));
        btn_pay.setOnClickListener(v -> pay());
    }

    /** Opens the checkout for the fee, in paise. */
    public void pay() {
        try {
            JSONObject notes = new JSONObject();
            // The instalment id rides along in the checkout notes as well as in the later
            // registration.
            notes.put("instalmentId", transaction.getId());
            JSONObject prefill = new JSONObject();
            prefill.put("name", presenter.getPaymentTitle());
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", transaction.getName());
            options.put("currency", "INR");
            // The checkout takes the smallest unit: a fee of 250.75 becomes Math.round(25075.0) =
            // 25075 paise.
            options.put("amount", Math.round(presenter.getFee() * 100));
            options.put("prefill", prefill);
            options.put("notes", notes);
            new Checkout().open(this, options);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            // A failure to build the options goes down the same path as a cancelled payment, so
            // the user sees the same toast.
            onPaymentError(Checkout.PAYMENT_CANCELED, e.getMessage());
        }
    }

    /** The gateway took the money: the institute is told which instalment it pays. */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Kept so that showFeeReceipt can quote the id once registering succeeds.
        paymentId = razorpayPaymentId;
        ArrayList<Integer> instalments = new ArrayList<>();
        instalments.add(transaction.getId());
        // The same paise figure as the checkout; the instalment list always holds just this one
        // fee.
        presenter.registerPayment(Math.round(presenter.getFee() * 100), 0, presenter.onRefresh(), razorpayPaymentId, instalments);
    }

    @Override
    public void onPaymentError(int code, String response) {
        showToast(getString(R.string.payment_not_completed));
    }

    @Override
    public void showFeeReceipt() {
        btn_pay.setVisibility(View.GONE);
        tv_status.setText(getString(R.string.fee_payment_received, paymentId));
        // Tells the opening screen that this fee has been paid.
        setResult(RESULT_OK);
    }

    /** Registering failed after the gateway took the money: it is tried again (see the presenter). */
    @Override
    public void showPaymentError() {
        tv_status.setText(R.string.fee_payment_not_registered);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
