/*
 * Fourth click handler that routes a tap on an OTP input view to the activity's
 * onOtpEditTextClicked.
 */
package app.otp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.otp.OtpActivity_ViewBinding;

public class OtpEditTextClickListenerD extends DebouncingOnClickListener {
    public final OtpActivity_ViewBinding binding;
    public final OtpActivity activity;

    public OtpEditTextClickListenerD(OtpActivity_ViewBinding binding, OtpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called only for clicks the debouncing base class accepts, which filters rapid repeated taps.
     */
    @Override
    public void doClick(View view) {
        activity.onOtpEditTextClicked();
    }
}
