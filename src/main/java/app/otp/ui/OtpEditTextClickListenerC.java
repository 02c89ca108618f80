package app.otp.ui;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.otp.OtpActivity_ViewBinding;

/**
 * Click handler for another OTP input field; it shares the same onOtpEditTextClicked action as its
 * siblings.
 */
public class OtpEditTextClickListenerC extends b_2 {
    public final OtpActivity_ViewBinding binding;
    public final OtpActivity activity;

    public OtpEditTextClickListenerC(OtpActivity_ViewBinding binding, OtpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onOtpEditTextClicked();
    }
}
