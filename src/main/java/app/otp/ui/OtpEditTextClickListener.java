/*
 * Forwards a tap on a bound OTP input view to the activity's onOtpEditTextClicked handler.
 */
package app.otp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.otp.OtpActivity_ViewBinding;

public class OtpEditTextClickListener extends DebouncingOnClickListener {
    public final OtpActivity_ViewBinding binding;
    public final OtpActivity activity;

    public OtpEditTextClickListener(OtpActivity_ViewBinding binding, OtpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The DebouncingOnClickListener base calls doClick only for clicks it lets through, so rapid
     * repeat taps do not reach the activity.
     */
    @Override
    public void doClick(View view) {
        activity.onOtpEditTextClicked();
    }
}
