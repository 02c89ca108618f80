/*
 * Forwards a tap on the retry-by-SMS button to the activity's onRetrySmsClicked handler.
 */
package app.otp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.otp.OtpActivity_ViewBinding;

public class RetrySmsClickListener extends DebouncingOnClickListener {
    public final OtpActivity_ViewBinding binding;
    public final OtpActivity activity;

    public RetrySmsClickListener(OtpActivity_ViewBinding binding, OtpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Only clicks that pass the base class's debouncing arrive here, so quick repeats start one
     * SMS retry.
     */
    @Override
    public void doClick(View view) {
        activity.onRetrySmsClicked();
    }
}
