/*
 * Reads the mobile and country code from the intent, starts the SMS retriever and asks the
 * presenter to send an OTP at once. Each of the four digit fields gets a watcher that moves focus
 * and updates submit, and fields two and three also have their own watchers. The presenter drives
 * the retry buttons and the progress dialog, and a disabled retry turns itself back on after a
 * delay. Submit returns the joined digits as PARAM_OTP with RESULT_OK.
 */
package co.valmera.app.ui.common.otp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.otp.ui.OtpFieldWatcher2;
import app.otp.ui.OtpFieldWatcher3;
import app.otp.ui.OtpMvpPresenter;
import app.otp.ui.OtpMvpView;
import app.otp.ui.SmsFailureListener;
import app.otp.ui.SmsSuccessListener;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import javax.inject.Inject;

/**
 * Sends the OTP to the mobile that the launcher hands over, lets it be sent again by SMS or call,
 * and hands the four typed digits back to the launcher.
 */
public class OtpActivity extends BaseActivity implements OtpMvpView {

    /**
     * Intent extra keys: the first two are read on start, and PARAM_OTP carries the result back.
     */
    public static final String PARAM_MOBILE = "PARAM_MOBILE";
    public static final String PARAM_COUNTRY_CODE = "PARAM_COUNTRY_CODE";
    public static final String PARAM_OTP = "PARAM_OTP";

    /**
     * How long a retry stays off after an OTP was sent.
     */
    public static final long RETRY_WAIT_MS = 30_000;

    @Inject
    public OtpMvpPresenter<OtpMvpView> presenter;

    public EditText otp1;
    public EditText otp2;
    public EditText otp3;
    public EditText otp4;
    public Button btnRetrySms;
    public Button btnRetryCall;
    public Button btnSubmit;

    public String mobile;
    public String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // The fields otp1 to otp4 and the buttons are assigned nowhere else, so this binding must
        // run before they are used below.
        setUnbinder(new OtpActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectOtpActivity(this);
        presenter.setView(this);
        mobile = getIntent().getStringExtra(PARAM_MOBILE);
        countryCode = getIntent().getStringExtra(PARAM_COUNTRY_CODE);

        otp2.addTextChangedListener(new OtpFieldWatcher2(this));
        otp3.addTextChangedListener(new OtpFieldWatcher3(this));
        // Every field, including those with their own watcher, calls onOtpChanged after each edit.
        for (EditText field : new EditText[] {otp1, otp2, otp3, otp4}) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onOtpChanged(field);
                }
            });
        }

        // Started before sendOtp so that it is already listening when the SMS arrives. Its success
        // and failure go to the two listener classes.
        SmsRetriever.getClient(this).startSmsRetriever()
                .addOnSuccessListener(new SmsSuccessListener(this))
                .addOnFailureListener(new SmsFailureListener(this));
        presenter.sendOtp(mobile);
    }

    public String getOtp() {
        // Each field is trimmed and joined in order; for example "1", "2", "" and "4" give "124",
        // of length 3.
        return otp1.getText().toString().trim() + otp2.getText().toString().trim()
                + otp3.getText().toString().trim() + otp4.getText().toString().trim();
    }

    /**
     * A digit typed in the first field moves on to the second, the last field emptied goes back to
     * the third, and submit is on only while all four digits are there.
     */
    public void onOtpChanged(EditText field) {
        // Only the edited field is checked: typing 5 into otp1 moves focus, while clearing otp2 or
        // otp3 moves nothing here.
        if (field == otp1 && otp1.length() == 1) {
            otp2.requestFocus();
        } else if (field == otp4 && otp4.length() == 0) {
            otp3.requestFocus();
        }
        // Submit depends on the total length being 4, so with one character per field every field
        // must be filled.
        setSubmitEnabled(getOtp().length() == 4);
    }

    /**
     * A tap on any digit field goes to the first empty one.
     */
    public void onOtpEditTextClicked() {
        for (EditText field : new EditText[] {otp1, otp2, otp3, otp4}) {
            // otp4 always takes focus when reached, so a tap with every field filled lands on the
            // last one.
            if (field.length() == 0 || field == otp4) {
                field.requestFocus();
                field.setCursorVisible(true);
                return;
            }
        }
    }

    public void onRetrySmsClicked() {
        // false asks for a new SMS; onRetryCallClicked passes true to ask for a call.
        presenter.requestOtp(mobile, false);
    }

    public void onRetryCallClicked() {
        presenter.requestOtp(mobile, true);
    }

    public void onSubmitClicked() {
        // The digits are returned unchecked here; submit is enabled only once four are present.
        setResult(RESULT_OK, new Intent().putExtra(PARAM_OTP, getOtp()));
        finish();
    }

    @Override
    public void setCallRetryEnabled(boolean enabled) {
        setRetryEnabled(btnRetryCall, enabled);
    }

    @Override
    public void setSmsRetryEnabled(boolean enabled) {
        setRetryEnabled(btnRetrySms, enabled);
    }

    /**
     * A retry that is turned off comes back on after RETRY_WAIT_MS.
     */
    public void setRetryEnabled(View retry, boolean enabled) {
        retry.setEnabled(enabled);
        if (!enabled) {
            // The re-enable is posted on the button itself. Two disabling calls post two
            // re-enables, and a later true does not cancel one that is pending.
            retry.postDelayed(() -> retry.setEnabled(true), RETRY_WAIT_MS);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public void showError(int resId) {
        onError(resId);
    }

    @Override
    public void showToast(int resId) {
        // Resolves the resource and uses the String overload of the base class.
        showToast(getString(resId));
    }
}
