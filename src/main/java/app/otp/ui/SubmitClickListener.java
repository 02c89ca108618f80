/*
 * Forwards a tap on the submit button to the activity's onSubmitClicked handler.
 */
package app.otp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.otp.OtpActivity_ViewBinding;

public class SubmitClickListener extends DebouncingOnClickListener {
    public final OtpActivity_ViewBinding binding;
    public final OtpActivity activity;

    public SubmitClickListener(OtpActivity_ViewBinding binding, OtpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class filters rapid repeat taps, so one burst submits once.
     */
    @Override
    public void doClick(View view) {
        activity.onSubmitClicked();
    }
}
